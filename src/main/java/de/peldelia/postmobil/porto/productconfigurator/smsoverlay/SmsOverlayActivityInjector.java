/*
 * Assigns the activity's presenter by cast; an object that is not a presenter throws
 * ClassCastException.
 */
package de.peldelia.postmobil.porto.productconfigurator.smsoverlay;

public final class SmsOverlayActivityInjector {
  public static void injectPresenter(SmsOverlayActivity activity, Object object) {
    activity.presenter = (SmsOverlayContract.Presenter) object;
  }
}
