package de.peldelia.postmobil.meinkonto.settings;

import de.peldelia.postmobil.sharedui.presenter.Presenter;
import de.peldelia.postmobil.sharedui.presenter.View2;

/**
 * MVP contract of the settings screen: the view and presenter
 * interfaces used by this activity.
 */
public interface SettingsContract {

	interface SettingsView extends View2 {

		void setTrackingToggle(boolean trackEnabled);

		void showAccountInfo(String customerEmail);

		/**
		 * In the settings screen this hides account info and clears the email.
		 */
		void hideAccountInfo();

		/**
		 * In the settings screen this opens the customer account.
		 */
		void openCustomerAccount();
	}

	interface SettingsPresenter extends Presenter<SettingsView> {

		void setTrackingEnabled(boolean enabled);

		void logout();

		void requestAccountChange();
	}
}
