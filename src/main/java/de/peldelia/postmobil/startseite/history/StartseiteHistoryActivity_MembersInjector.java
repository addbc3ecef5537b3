/*
 * Static setters that store injected dependencies into the activity's fields. The presenter
 * arrives as Object and is cast, so a value of another type throws ClassCastException.
 */
package de.peldelia.postmobil.startseite.history;

import de.peldelia.postmobil.startseite.navigator.StartseiteNavigator;

public final class StartseiteHistoryActivity_MembersInjector {
  public static void injectPresenter(StartseiteHistoryActivity instance,
      Object presenter) {
    instance.presenter = (StartseiteHistoryContract.Presenter) presenter;
  }

  public static void injectAdapter(StartseiteHistoryActivity instance,
      HistoryRecyclerAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNavigator(StartseiteHistoryActivity instance,
      StartseiteNavigator navigator) {
    instance.navigator = navigator;
  }
}
