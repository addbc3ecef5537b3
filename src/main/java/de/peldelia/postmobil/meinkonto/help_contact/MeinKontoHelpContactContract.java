package de.peldelia.postmobil.meinkonto.help_contact;

import de.peldelia.postmobil.sharedui.presenter.Presenter;
import de.peldelia.postmobil.sharedui.presenter.View2;

/**
 * Contract between the help and contact screen and its presenter.
 */
public interface MeinKontoHelpContactContract {

    interface MeinKontoHelpContactView extends View2 {
        /**
         * Dials the hotline.
         */
        void dialHotline();

        /**
         * Opens the FAQ.
         */
        void openFaq();

        void openDataProtection();

        void openImprint();

        void openAbout();

        void openCustomerService();
    }

    interface MeinKontoHelpContactPresenter extends Presenter<MeinKontoHelpContactView> {
        void onCallHotlineClick();

        void onSendEmailClick();

        void onFaqClick();

        void onDataProtectionClick();

        void onImprintClick();

        void onAboutClick();
    }
}
