/*
 * Carries out the shipment navigation actions with platform intents and the shared
 * AlertDialogFragment. Rating actions are delegated to an ActionHandler taken from the shared UI
 * component when the navigator is constructed. The class is package-private and is built through
 * its @Inject constructor, which the generated factory calls.
 */
package de.peldelia.postmobil.shipments.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.sharedui.actions.ActionHandler;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.dialog.AlertDialogFragment;
import de.peldelia.postmobil.shipments.ShipmentResources;
import de.peldelia.postmobil.shipments.details.ShipmentDetailsActivity;
import de.peldelia.postmobil.shipments.search.ShipmentSearchContract;
import de.peldelia.postmobil.shipments.search.datepicker.DatePickerActivity;

import javax.inject.Inject;

class ShipmentNavigatorImpl implements ShipmentNavigator {

	/**
	 * Resolved during construction, so the shared UI component must already be available when the
	 * navigator is created.
	 */
	private final ActionHandler ratingHelper = (new SharedUIComponentSource())
			.getHelpComponent().getActionHandler();

	@Inject
	ShipmentNavigatorImpl() { }

	@Override
	public void openShipmentDetails(Context context, long shipmentItemId) {

		timber.log.Timber.d("gotoShipmentDetails");
		Intent intent = ShipmentDetailsActivity.createIntent(context, shipmentItemId);
		context.startActivity(intent);
	}

	@Override
	public void openDatePicker(FragmentActivity activity, String date, ShipmentSearchContract.SearchTrigger searchTrigger) {
		Intent intent = DatePickerActivity.createIntent(activity, date, searchTrigger);
		// The chosen date comes back through the activity's onActivityResult under request code 1.
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void showMessage(FragmentActivity activity, int message, int title) {
		AlertDialogFragment.show(activity,
				message,
				title,
				ShipmentResources.String.se_okBtn);
	}

	@Override
	public void showShipmentCodeNotSupported(FragmentActivity activity) {
		AlertDialogFragment.show(activity,
				ShipmentResources.String.se_shipmentCodeNotSupported,
				ShipmentResources.String.se_okBtn);
	}

	@Override
	public void callHotline(Activity activity) {
		// ACTION_DIAL only opens the dialer with the number filled in, from the hotline URI
		// resource; it places no call and needs no call permission.
		activity.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse(activity.getString(ShipmentResources.String.se_helpAndContact_hotline_nr_uri))));
	}

	@Override
	public void showRatingDialog(AppCompatActivity activity) {
		// Showing the rating dialog is left entirely to the shared action handler.
		this.ratingHelper.onFlagChanged(activity, false);
	}

	@Override
	public void showRatingPrompt(Context context) {
		this.ratingHelper.openFeedback(context);
	}
}
