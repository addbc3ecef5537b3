/*
 * Records user activity and reads it back through a single UserActivityDao. As a shipment listener
 * and post finder listener it turns each non-null callback item into a UserActivity, tagged with
 * the matching type and the current time, and saves it. The read methods pass straight through to
 * the same DAO. The DAO is configured once in the constructor before any save or load can reach
 * it.
 */
package de.peldelia.postmobil.repository.activity;

import de.peldelia.postmobil.repository.dao.UserActivityDao;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.UserActivity;
import de.peldelia.postmobil.repository.fachklassen.UserActivityType;
import de.peldelia.postmobil.repository.service.postfinder.PostFinderItemListener;
import de.peldelia.postmobil.repository.service.state.StateListener;
import de.peldelia.postmobil.repository.status.ShipmentListener;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class UserActivityRepositoryImpl implements
        PostFinderItemListener,
        StateListener,
        ShipmentListener,
        UserActivityRepository {

    private final UserActivityDao userActivityDao;

    @Inject
    UserActivityRepositoryImpl(UserActivityDao userActivityDao) {
        this.userActivityDao = userActivityDao;
        // The limit is set before the instance is returned, so every later save and load sees a
        // value of 100.
        this.userActivityDao.setLimit(100);
    }

    @Override
    public void onShipmentChanged(ShipmentItem shipmentItem) {
        // A null item is silently ignored, so no activity entry is written for it.
        if (shipmentItem != null) {
            // The timestamp is taken when the callback runs, not from the shipment's own data.
            userActivityDao.save(
                    new UserActivity(UserActivityType.SHIPMENTITEM, shipmentItem, new DateTime()));
        }
    }

    @Override
    public void onDetailsLoaded(PostFinderItem item) {
        if (item != null) {
            userActivityDao.save(new UserActivity(UserActivityType.POSTFINDERITEM, item, new DateTime()));
        }
    }

    @Override
    public List<UserActivity> getRecentActivities(int limit) {
        // The limit is handed to the DAO unchanged; how it treats zero or negative values is
        // decided there.
        return userActivityDao.loadRecent(limit);
    }

    @Override
    public List<UserActivity> getAllActivities() {
        return userActivityDao.loadAll();
    }

}
