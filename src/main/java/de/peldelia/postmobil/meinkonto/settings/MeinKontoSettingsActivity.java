/*
 * Hosts the settings screen. onCreate injects the dependencies, inflates and binds the layout, and
 * then attaches the presenter, which immediately fills the tracking switch and the account section
 * through the SettingsView methods. User actions are first reported to the tracker and then
 * forwarded to the presenter, which answers by calling back into this view. The order of steps in
 * onCreate matters, because each step relies on fields set by the one before it.
 */
package de.peldelia.postmobil.meinkonto.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.meinkonto.AbstractMeinKontoActivity;
import de.peldelia.postmobil.meinkonto.AppResources;
import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.tracking.TrackingEvents;

import javax.inject.Inject;

public class MeinKontoSettingsActivity extends AbstractMeinKontoActivity implements SettingsContract.SettingsView {

	@BindView(AppResources.AppId.tracking_toggle)
	SwitchCompat mTrackingToggle;

	@BindView(AppResources.AppId.acc_info_container)
	View mAccountInfoContainer;

	@BindView(AppResources.AppId.bottom_button_label)
	TextView mBottomButtonLabel;

	@BindView(AppResources.AppId.bottom_button)
	View mBottomButton;

	@BindView(AppResources.AppId.email)
	TextView mEmail;

	@Inject
	SettingsContract.SettingsPresenter presenter;

	@Inject
	Navigator navigator;

	public static Intent newIntent(Context context) {
		return new Intent(context, MeinKontoSettingsActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The presenter and navigator fields stay null until this runs, so it must come before any
		// use of them.
		getMeinKontoComponent().injectSettingsActivity(this);
		setContentView(AppResources.AppLayout.activity_settings);
		setToolbarTitleRes(AppResources.AppString.mk_settings_title);

		// Binding looks the views up in the inflated layout, so it has to follow setContentView.
		ButterKnife.bind(this);

		// Attaching has to wait for binding, because SettingsPresenterImpl.onViewAttached at once
		// calls setTrackingToggle and showAccountInfo or hideAccountInfo, and those write to the
		// bound views.
		presenter.attach(this);

		// The listener is set only after attach, so the initial setChecked from the presenter
		// neither tracks the change nor writes the setting back.
		mTrackingToggle.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// This runs for every later change of the switch, including changes caused
						// by tapping the row container.
						getTracker().trackAnonymousStatistics(isChecked);
						presenter.setTrackingEnabled(isChecked);
					}
				}
		);
	}

	@OnClick(AppResources.AppId.logout)
	void onLogoutClicked() {
		getTracker().trackMkEinstellungen(TrackingEvents.SettingsEvent.TAP_AUF_ABMELDEN_BUTTON);
		presenter.logout();
	}

	@OnClick(AppResources.AppId.bottom_button)
	void onBottomButtonClicked() {
		getTracker().trackMkEinstellungen(TrackingEvents.SettingsEvent.TAP_AUF_EMAIL_ODER_PASSWORT_AENDERN);
		presenter.requestAccountChange();
	}

	/**
	 * Tapping the whole row flips the switch, which then goes through the checked-change listener
	 * above.
	 */
	@OnClick(AppResources.AppId.tracking_toggle_container)
	void onTrackingToggleContainerClicked() {
		mTrackingToggle.toggle();
	}

	@Override
	protected void onDestroy() {
		presenter.destroy();
		super.onDestroy();
	}

	@Override
	public void setTrackingToggle(boolean on) {
		mTrackingToggle.setChecked(on);
	}

	@Override
	public void showAccountInfo(String email) {
		mAccountInfoContainer.setVisibility(View.VISIBLE);
		mBottomButton.setVisibility(View.VISIBLE);
		mBottomButtonLabel.setText(AppResources.AppString.mk_settings_changeEMailPwdLink);
		mEmail.setText(email);
	}

	@Override
	public void hideAccountInfo() {
		mAccountInfoContainer.setVisibility(View.GONE);
		mBottomButton.setVisibility(View.GONE);
		// The email is cleared so that no address is left behind in the hidden section after
		// logout.
		mEmail.setText("");
	}

	@Override
	public void openCustomerAccount() {
		navigator.openCustomerAccount((Context) this);
	}
}
