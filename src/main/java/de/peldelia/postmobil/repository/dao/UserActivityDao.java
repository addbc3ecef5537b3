/*
 * Keeps a capped history of user activities, each pointing at a product, shipment item or post
 * finder item by a string key, and turns it back into UserActivity objects by loading those
 * targets through the other DAOs. save inserts a new activity or refreshes the timestamp of an
 * identical one, then trims rows beyond the limit, keeping the newest by creation time. Loading
 * resolves each row's key; a row whose target can no longer be found is deleted on the spot and
 * left out, so reads also prune the table.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardUserActivity;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession.Work;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.Product;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.repository.fachklassen.UserActivity;
import de.peldelia.postmobil.repository.fachklassen.UserActivityType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nl.qbusict.cupboard.DatabaseCompartment;

import org.joda.time.DateTime;

public class UserActivityDao {

    private final DatabaseSession database;
    private final ProductDao productDao;
    private final PostFinderItemDao postFinderDao;
    private final ShipmentItemDao shipmentItemDao;
    /**
     * Number of newest activities that save keeps; loadRecent takes its own count instead.
     */
    private int limit = 100;

    @Inject
    public UserActivityDao(final DatabaseSession database,
                           final ProductDao productDao,
                           final PostFinderItemDao postFinderDao,
                           final ShipmentItemDao shipmentItemDao) {
        this.database = database;
        this.productDao = productDao;
        this.postFinderDao = postFinderDao;
        this.shipmentItemDao = shipmentItemDao;
    }

    public void setLimit(final int limit) {
        this.limit = limit;
    }

    /**
     * Returns every row, newest first, minus those whose target is gone.
     */
    public List<UserActivity> loadAll() {
        return toActivities(database.execute(new Work<List<CupboardUserActivity>>() {
            @Override
            public List<CupboardUserActivity> perform(final DatabaseCompartment cupboard) {
                return cupboard.query(CupboardUserActivity.class)
                    .orderBy("mCreatedAt DESC")
                    .list();
            }
        }));
    }

    /**
     * The parameter shadows the field, so this cap applies only to this read.
     */
    public List<UserActivity> loadRecent(final int limit) {
        return toActivities(database.execute(new Work<List<CupboardUserActivity>>() {
            @Override
            public List<CupboardUserActivity> perform(final DatabaseCompartment cupboard) {
                return cupboard.query(CupboardUserActivity.class)
                    .orderBy("mCreatedAt DESC")
                    .limit(limit)
                    .list();
            }
        }));
    }

    public void save(final UserActivity userActivity) {
        final CupboardUserActivity entity = toEntity(userActivity);
        // check existence of an identical activity
        final CupboardUserActivity existing = findEntity(entity.getUserActivityType(), entity.getObject());

        database.execute(new Work<Void>() {
            @Override
            public Void perform(final DatabaseCompartment cupboard) {
                if (existing == null) {
                    cupboard.put(entity);
                } else {
                    // touch the timestamp
                    existing.resetCreatedAt();
                    cupboard.put(existing);
                }

                // delete excessive rows
                final List<CupboardUserActivity> excludes = cupboard.query(CupboardUserActivity.class)
                    .orderBy("mCreatedAt DESC")
                    .limit(limit).offset(limit)
                    .list();
                // Ranked by creation time descending, offset and limit pick the rows past the
                // first limit: with limit 100 and 101 rows, the oldest one is deleted.
                for (CupboardUserActivity e : excludes) {
                    cupboard.delete(e);
                }

                return null;
            }
        });
    }

    private CupboardUserActivity toEntity(final UserActivity activity) {
        final String objectId;
        // Builds the stored key from a product's id, a shipment item's id as text, or a post
        // finder item's id and type joined by '#'; for example, id 42 and type T give "42#T". Any
        // other type stores null.
        switch (activity.getUserActivityType()) {
            case BASISPRODUKT:
                objectId = ((Product) activity.getObject()).getId();
                break;
            case SHIPMENTITEM:
                objectId = String.valueOf(((ShipmentItem) activity.getObject()).getId());
                break;
            case POSTFINDERITEM:
                final PostFinderItem item = (PostFinderItem) activity.getObject();
                objectId = item.getId() + "#" + item.getType();
                break;
            default:
                objectId = null;
        }
        // Creation time is stored as epoch milliseconds taken from the activity's DateTime.
        return new CupboardUserActivity(activity.getUserActivityType(), objectId, activity.getCreatedAt().getMillis());
    }

    private List<UserActivity> toActivities(final List<CupboardUserActivity> entities) {
        final List<UserActivity> result = new ArrayList<>();
        for (CupboardUserActivity entity : entities) {
            // Null entities are skipped, and toActivity returns null for rows it has just deleted,
            // so those are dropped too.
            if (entity != null) {
                final UserActivity activity = toActivity(entity);
                if (activity != null) {
                    result.add(activity);
                }
            }
        }
        return result;
    }

    private UserActivity toActivity(final CupboardUserActivity entity) {
        final String objectId = entity.getObject();
        final Object object;
        switch (entity.getUserActivityType()) {
            case BASISPRODUKT:
                object = productDao.findById(objectId);
                break;
            case SHIPMENTITEM:
                object = shipmentItemDao.findById(Long.valueOf(objectId));
                break;
            case POSTFINDERITEM:
                // Undoes the '#' key: "42#T" splits into id 42 and the enum constant named T.
                final String[] parts = objectId.split("#");
                final long id = Long.parseLong(parts[0]);
                final StandortType type = StandortType.valueOf(parts[1]);
                object = postFinderDao.findByIdAndType(id, type);
                break;
            default:
                object = null;
        }

        // The target no longer exists, so the activity row is removed from the table and null
        // tells toActivities to drop it.
        if (object == null) {
            database.execute(new Work<CupboardUserActivity>() {
                @Override
                public CupboardUserActivity perform(final DatabaseCompartment cupboard) {
                    cupboard.delete(entity);
                    return null;
                }
            });

            return null;
        }

        return new UserActivity(entity.getUserActivityType(), object, new DateTime(entity.getCreatedAt()));
    }

    /**
     * Matches on the String.valueOf form of the type and on the object key, returning the first
     * hit or null.
     */
    private CupboardUserActivity findEntity(final UserActivityType type, final String objectId) {
        return database.execute(new Work<CupboardUserActivity>() {
            @Override
            public CupboardUserActivity perform(final DatabaseCompartment cupboard) {
                return cupboard.query(CupboardUserActivity.class)
                    .withSelection("mUserActivityType = ? and mObject = ?", String.valueOf(type), objectId)
                    .get();
            }
        });
    }
}
