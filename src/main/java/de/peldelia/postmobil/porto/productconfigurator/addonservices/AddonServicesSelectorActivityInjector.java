package de.peldelia.postmobil.porto.productconfigurator.addonservices;

import de.peldelia.postmobil.porto.navigation.PortoNavigator;

/**
 * Assigns injected dependencies to the activity's package-visible fields.
 */
public final class AddonServicesSelectorActivityInjector {
  /**
   * Inject presenter to activity.
   *
   * @param target AddonServicesSelectorActivity
   * @param presenter AddonServicesContract.Presenter
   */
  public static void injectPresenter(AddonServicesSelectorActivity target,
        Object presenter) {
    // The presenter arrives as Object and is cast, so a wrong type fails here with
    // ClassCastException.
    target.presenter = (AddonServicesContract.Presenter) presenter;
  }

  /**
   * Inject navigator to activity.
   * @param target AddonServicesSelectorActivity
   * @param navigator PortoNavigator
   */
  public static void injectNavigator(AddonServicesSelectorActivity target, PortoNavigator
          navigator) {
    target.navigator = navigator;
  }
}
