/*
 * Static setters that put a presenter, navigator and history adapter into the given
 * ShipmentSearchActivity's fields, one setter per dependency.
 */
package de.peldelia.postmobil.shipments.search;

import de.peldelia.postmobil.shipments.history.HistoryRecyclerAdapter;
import de.peldelia.postmobil.shipments.navigation.ShipmentNavigator;

public final class ShipmentSearchActivityInjector {
  /**
   * Each setter only assigns the field, so calling it again replaces the earlier value.
   */
  public static void injectPresenter(ShipmentSearchActivity target, ShipmentSearchContract.ShipmentSearchPresenter presenter) {
    target.presenter = presenter;
  }

  public static void injectNavigator(ShipmentSearchActivity target, ShipmentNavigator navigator) {
    target.navigator = navigator;
  }

  public static void injectHistoryAdapter(ShipmentSearchActivity target, HistoryRecyclerAdapter historyAdapter) {
    target.historyAdapter = historyAdapter;
  }
}
