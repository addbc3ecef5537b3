/*
 * Binds the settings activity's view fields by resource id and connects three views to its click
 * handlers, while keeping those views so that unbind can detach them again. Utils.findRequiredView
 * and findRequiredViewAsType fail when an id is missing or has the wrong type, and the description
 * string names the field or method in that error.
 */
package de.peldelia.postmobil.meinkonto.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.meinkonto.AppResources;

public class MeinKontoSettingsActivity_ViewBinding implements Unbinder {
	private MeinKontoSettingsActivity target;

	/**
	 * These references exist only so that unbind can remove the listeners later.
	 */
	private View bottomButtonView;
	private View logoutView;
	private View trackingToggleContainerView;

	public MeinKontoSettingsActivity_ViewBinding(final MeinKontoSettingsActivity target, View source) {
		this.target = target;

		target.mTrackingToggle = Utils.findRequiredViewAsType(source, AppResources.AppId.tracking_toggle, "field 'mTrackingToggle'", SwitchCompat.class);
		target.mAccountInfoContainer = Utils.findRequiredView(source, AppResources.AppId.acc_info_container, "field 'mAccountInfoContainer'");
		target.mBottomButtonLabel = Utils.findRequiredViewAsType(source, AppResources.AppId.bottom_button_label, "field 'mBottomButtonLabel'", TextView.class);

		// The bottom button is both a bound field and a click target, so a single lookup serves
		// both.
		bottomButtonView = Utils.findRequiredView(source, AppResources.AppId.bottom_button, "field 'mBottomButton' and method 'onBottomButtonClicked'");

		target.mBottomButton = bottomButtonView;

		// DebouncingOnClickListener drops rapid repeated clicks, so one tap does not start the
		// handler twice.
		bottomButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {

				target.onBottomButtonClicked();
			}
		});

		target.mEmail = Utils.findRequiredViewAsType(source, AppResources.AppId.email, "field 'mEmail'", TextView.class);

		logoutView = Utils.findRequiredView(source, AppResources.AppId.logout, "method 'onLogoutClicked'");

		logoutView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {

				target.onLogoutClicked();
			}
		});

		trackingToggleContainerView = Utils.findRequiredView(source, AppResources.AppId.tracking_toggle_container, "method " + "'onTrackingToggleContainerClicked'");

		trackingToggleContainerView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {

				target.onTrackingToggleContainerClicked();
			}
		});
	}

	@Override
	public void unbind() {
		// Clearing target first makes a second unbind throw instead of clearing the bindings
		// twice.
		MeinKontoSettingsActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mTrackingToggle = null;
		target.mAccountInfoContainer = null;
		target.mBottomButtonLabel = null;
		target.mBottomButton = null;
		target.mEmail = null;

		// Removing the listeners stops these views from keeping the activity reachable after it is
		// unbound.
		bottomButtonView.setOnClickListener(null);
		bottomButtonView = null;
		logoutView.setOnClickListener(null);
		logoutView = null;
		trackingToggleContainerView.setOnClickListener(null);
		trackingToggleContainerView = null;
	}
}
