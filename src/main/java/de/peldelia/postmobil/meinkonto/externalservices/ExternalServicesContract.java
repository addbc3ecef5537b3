package de.peldelia.postmobil.meinkonto.externalservices;

import de.peldelia.postmobil.sharedui.presenter.Presenter;
import de.peldelia.postmobil.sharedui.presenter.View2;

/**
 * MVP Contract for {@link MeinKontoExternalServicesActivity}
 */
public interface ExternalServicesContract {

    /**
     * Each click is passed to the view, which decides how the target opens.
     */
    interface ExternalServicesPresenter extends Presenter<ExternalServicesView> {

        /**
         * Open link for the online shop
         */
        void onPostOnlineShopClicked();

        /**
         * Open link for redirection service
         */
        void onRedirectionServiceClicked();

        /**
         * Open link for storage service
         */
        void onStorageServiceClicked();

        /**
         * The view answers this with showEPost.
         */
        void onEPostClicked();

        /**
         * The view answers this with showDhl.
         */
        void onDHLClicked();
    }

    /**
     * The first three methods open external URLs behind a confirmation dialog; the last two use
     * shared navigation.
     */
    interface ExternalServicesView extends View2 {

        /**
         * Open online shop web page with warning
         */
        void showPostOnlineShop();

        /**
         * Open redirection service web page with warning
         */
        void showRedirectionService();

        /**
         * Open storage service web page with warning
         */
        void showStorageService();

        /**
         * Open the target of the corresponding external service link
         */
        void showEPost();

        /**
         * Open the target of the corresponding external service link
         */
        void showDhl();
    }

}
