/*
 * Declares the navigation and dialog actions of the shipment screens; the details activity
 * receives an implementation by injection and never builds one itself.
 */
package de.peldelia.postmobil.shipments.navigation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.shipments.search.ShipmentSearchContract;

public interface ShipmentNavigator {

	void openShipmentDetails(Context context, long shipmentItemId);

	void openDatePicker(FragmentActivity activity, String date, ShipmentSearchContract.SearchTrigger searchTrigger);

	void showMessage(FragmentActivity activity, int message, int title);

	void showShipmentCodeNotSupported(FragmentActivity activity);

	/**
	 * Takes an Activity because the implementation starts the dialer from it.
	 */
	void callHotline(Activity activity);

	void showRatingDialog(AppCompatActivity activity);

	void showRatingPrompt(Context context);
}
