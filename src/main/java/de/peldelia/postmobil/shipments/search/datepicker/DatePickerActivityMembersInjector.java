/*
 * Static setters for the activity's two injected fields; injectPresenter casts its Object argument
 * and throws ClassCastException for anything that is not a DatePickerContract.Presenter.
 */
package de.peldelia.postmobil.shipments.search.datepicker;

import de.peldelia.postmobil.shipments.navigation.ShipmentNavigator;

public final class DatePickerActivityMembersInjector {
    public static void injectPresenter(
            DatePickerActivity instance, Object presenter) {
        instance.presenter = (DatePickerContract.Presenter) presenter;
    }

    public static void injectDialogs(
            DatePickerActivity instance, ShipmentNavigator dialogs) {
        instance.dialogs = dialogs;
    }
}
