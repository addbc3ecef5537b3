package de.peldelia.postmobil.startseite.history;

import android.content.Context;

import de.peldelia.postmobil.repository.activity.UserActivityRepository;
import de.peldelia.postmobil.repository.fachklassen.UserActivity;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;
import de.peldelia.postmobil.startseite.model.UserActivityItem;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter used to show the activity history
 */
public class HistoryPresenter extends BasePresenter<StartseiteHistoryContract.View>
        implements StartseiteHistoryContract.Presenter {

    private final UserActivityRepository activityRepository;

    @Inject
    public HistoryPresenter(UserActivityRepository activityRepository) {
        this.activityRepository = activityRepository;
    }

    @Override
    public void onViewReady() {
        // Null or empty repository results leave the view untouched, so it keeps whatever it
        // already shows.
        List<UserActivity> items = activityRepository.getAllActivities();

        if (items != null && !items.isEmpty()) {
            // map user activities to item
            // The view is cast to Context, so any view attached here must itself be a Context, such
            // as an activity.
            List<UserActivityItem> userActivityItems =
                    UserActivityItem.fromUserActivities(items, (Context) getView());
            getView().showItems(userActivityItems);
        }
    }

    @Override
    public void onItemSelected(UserActivityItem item) {
        getView().openActivityDetails(item);
    }
}
