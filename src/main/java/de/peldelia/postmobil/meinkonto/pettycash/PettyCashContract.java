package de.peldelia.postmobil.meinkonto.pettycash;

import de.peldelia.postmobil.sharedui.presenter.View2;

/**
 * Contract between the account screen and its presenter.
 */
public interface PettyCashContract {

    interface View extends View2 {
        void openMyOrders();

        void openMoreFromThePostalWorld();

        void openHelpAndContact();

        void openSettings();

        void openRegistration();

        void openLogin();

        void openRechargeCredit();

        void showCreditValue(int cents);

        void showLoggedOutState();
    }

    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View> {
        void onLoginClicked();

        void onRegisterClicked();

        void onMyOrdersClicked();

        void onHelpAndContactClicked();

        void onSettingsClicked();

        void onMoreFromThePostalWorldClicked();

        void onRechargeCreditClicked();

        void onResume();
    }
}
