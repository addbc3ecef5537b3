/*
 * Backs the settings screen by storing the tracking flag in the tracking settings and reading the
 * login state from the repository's PettyCash. When a view attaches, the presenter sets the switch
 * and either shows the account email or hides the account section. Logout clears the login through
 * the repository and then hides the account section.
 */
package de.peldelia.postmobil.meinkonto.settings;

import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.fachklassen.PettyCash;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;
import de.peldelia.postmobil.sharedui.settings.FlurrySettings;

import javax.inject.Inject;

/**
 * {@link SettingsContract.SettingsPresenter} implementation with dependency injection.
 * It makes use of the {@link LoginRepository} and {@link FlurrySettings}.
 */
public class SettingsPresenterImpl extends BasePresenter<SettingsContract.SettingsView> implements SettingsContract.SettingsPresenter {

	private final FlurrySettings trackingSettings;
	private final LoginRepository repository;

	@SuppressWarnings("WeakerAccess")
	@Inject
	public SettingsPresenterImpl(FlurrySettings settings, LoginRepository repository) {
		this.trackingSettings = settings;
		this.repository = repository;
	}

	@Override
	public void setTrackingEnabled(boolean enabled) {
		trackingSettings.setFlurryEnabled(enabled);
	}

	@Override
	public void logout() {
		repository.logout();
		getView().hideAccountInfo();
	}

	@Override
	public void requestAccountChange() {
		// If there is no PettyCash or it is not logged in, the request does nothing and the tap is
		// ignored.
		PettyCash petty = repository.getPettyCash();
		if (petty != null && petty.isLoggedIn())
			getView().openCustomerAccount();
	}

	@Override
	public void onViewAttached(SettingsContract.SettingsView view) {

		super.onViewAttached(view);
		view.setTrackingToggle(trackingSettings.isFlurryEnabled());

		PettyCash petty = repository.getPettyCash();
		// This is the same check as in requestAccountChange, so the change button is shown only
		// when tapping it can open the account.
		if (petty != null && petty.isLoggedIn())
			view.showAccountInfo(petty.getEmail());
		else
			view.hideAccountInfo();
	}
}
