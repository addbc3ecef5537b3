/*
 * Pairs the overview view and presenter interfaces: the presenter loads data and handles taps,
 * then calls the view methods, which show content, navigate or track.
 */
package de.peldelia.postmobil.startseite.overview;

import de.peldelia.postmobil.startseite.model.UserActivityItem;

import java.util.List;

/**
 * Contract defining the view and presenter interface
 */
interface StartseiteOverviewContract {
    interface View2 extends de.peldelia.postmobil.sharedui.presenter.View2 {

        void showRecentActivities();

        void openHistory();

        void showHistoryItem(UserActivityItem item);

        void showItems(List<UserActivityItem> items);

        void openPorto();

        void openCatalog();

        void openPostfinder();

        void openShipments();

        /**
         * amountOfProducts is the number of cart entries and totalCartSum the total calculated by
         * CartPriceCalculator.
         */
        void trackEvent(int amountOfProducts, int totalCartSum);

        void showShutdownBanner(String text);

        void hideShutdownBanner();
    }

    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View2> {

        void openHistory();

        void onHistoryItemSelected(UserActivityItem item);

        void openPorto();

        void loadOverview();

        void openPostfinder();

        void openShipments();
    }
}
