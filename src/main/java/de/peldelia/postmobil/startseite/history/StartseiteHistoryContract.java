/*
 * Pairs the history screen with its presenter. The view shows item lists and opens details, while
 * the presenter reacts to the view becoming ready and to item selection.
 */
package de.peldelia.postmobil.startseite.history;

import de.peldelia.postmobil.startseite.model.UserActivityItem;

import java.util.List;

interface StartseiteHistoryContract {

    interface View extends de.peldelia.postmobil.sharedui.presenter.View2 {
        void showItems(List<UserActivityItem> dtos);
        void openActivityDetails(UserActivityItem item);
    }

    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<StartseiteHistoryContract.View> {

        void onViewReady();

        void onItemSelected(UserActivityItem item);
    }
}
