/*
 * Stores tracked shipment items and keeps their table bounded. save first removes every other
 * pending item, then writes the item, and for a new item trims the rows beyond the configured
 * limit, ranked by most recent user interaction. Reads map CupboardShipmentItem rows to
 * ShipmentItem, turning stored millisecond timestamps into Joda DateTime values. The limit field
 * is shared by findByIds and the trimming step, so setLimit changes both.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardShipmentItem;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession.Work;
import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import nl.qbusict.cupboard.DatabaseCompartment;
import nl.qbusict.cupboard.DatabaseCompartment.QueryBuilder;

import org.joda.time.DateTime;

import timber.log.Timber;

public class ShipmentItemDao {

    /**
     * Selects every row whose status is anything other than pending; findByIds uses it when it
     * gets no ids.
     */
    private static final String NOT_PENDING_WHERE = "mStatus <> '"
        + DeliveryStatus.STATUS_PENDING.name() + "'";
    /**
     * Selects pending rows except the one whose id is bound to the single placeholder.
     */
    private static final String PENDING_EXCLUDING_ID_WHERE = "mStatus = '"
        + DeliveryStatus.STATUS_PENDING.name() + "' AND _id <> ?";
    private final DatabaseSession database;
    /**
     * Cap on the rows returned by findByIds and on the rows kept after a new item is saved.
     */
    private int limit = 100;

    @Inject
    public ShipmentItemDao(final DatabaseSession database) {
        this.database = database;
    }

    public void setLimit(final int limit) {
        this.limit = limit;
    }

    /**
     * Each id adds an OR-joined "_id = ?" term, so ids {4, 9} give "_id = ? OR _id = ?" with
     * arguments "4" and "9"; results come newest interaction first and are capped at limit.
     */
    public List<ShipmentItem> findByIds(final long[] ids) {
        final StringBuilder where = new StringBuilder();
        final String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            if (where.length() > 0) {
                where.append(" OR ");
            }
            where.append("_id = ?");
            args[i] = String.valueOf(ids[i]);
        }

        return toShipmentItems(database.execute(new Work<List<CupboardShipmentItem>>() {
            @Override
            public List<CupboardShipmentItem> perform(final DatabaseCompartment cupboard) {
                final QueryBuilder<CupboardShipmentItem> query = cupboard.query(CupboardShipmentItem.class)
                    .limit(limit)
                    .orderBy("mLastUserInteraction DESC");

                // With no ids the call lists recent non-pending items instead of nothing.
                if (ids.length > 0) {
                    query.withSelection(where.toString(), args);
                } else {
                    query.withSelection(NOT_PENDING_WHERE, new String[0]);
                }

                return query.list();
            }
        }));
    }

    public ShipmentItem findById(final long id) {
        return toShipmentItem(database.execute(new Work<CupboardShipmentItem>() {
            @Override
            public CupboardShipmentItem perform(final DatabaseCompartment cupboard) {
                return cupboard.query(CupboardShipmentItem.class)
                    .withSelection("_id = ?", new String[]{String.valueOf(id)}).get();
            }
        }));
    }

    /**
     * Matches the shipment id and the exact shipment date in milliseconds; a null date needs IS
     * NULL, since an equality test against null never matches.
     */
    public ShipmentItem findByShipmentIdAndDate(final String shipmentId, final Date date) {
        return toShipmentItem(database.execute(new Work<CupboardShipmentItem>() {
            @Override
            public CupboardShipmentItem perform(final DatabaseCompartment cupboard) {
                final List<String> args = new ArrayList<>();
                final StringBuilder where = new StringBuilder("mShipmentID = ?");
                args.add(shipmentId);
                if (date != null) {
                    where.append(" AND ").append("mShipmentDate").append(" = ?");
                    args.add(String.valueOf(date.getTime()));
                } else {
                    where.append(" AND ").append("mShipmentDate").append(" IS NULL");
                }

                return cupboard.query(CupboardShipmentItem.class)
                    .withSelection(where.toString(), args.toArray(new String[args.size()])).get();
            }
        }));
    }

    public ShipmentItem findByShipmentId(final String shipmentId) {
        return toShipmentItem(database.execute(new Work<CupboardShipmentItem>() {
            @Override
            public CupboardShipmentItem perform(final DatabaseCompartment cupboard) {
                return cupboard.query(CupboardShipmentItem.class)
                    .withSelection("mShipmentID = ?", new String[]{shipmentId}).get();
            }
        }));
    }

    public void delete(final ShipmentItem item) {
        database.execute(new Work<CupboardShipmentItem>() {
            @Override
            public CupboardShipmentItem perform(final DatabaseCompartment cupboard) {
                cupboard.delete(CupboardShipmentItem.class, item.getId());
                return null;
            }
        });
    }

    public Long save(final ShipmentItem item) {
        // Runs before the put, so afterwards no pending row other than this item remains.
        final Long cleanedUp = deleteOtherPending(item);
        Timber.d("Cleaned up %s pending items.", cleanedUp);

        final Long id = database.execute(new Work<Long>() {
            @Override
            public Long perform(final DatabaseCompartment cupboard) {
                // Returns the id reported by put for the entity built from the item.
                return cupboard.put(new CupboardShipmentItem(item));
            }
        });

        // Trimming runs only for an item that arrived without an id, so updates to stored items
        // never drop rows.
        if (item.getId() == null) {
            deleteOldest(limit);
        }

        return id;
    }

    /**
     * Delete all shipment items which exist in the database and are PENDING but are not <code>exception</code> ones.
     */
    private Long deleteOtherPending(final ShipmentItem exception) {
        return database.execute(new Work<Long>() {
            @Override
            public Long perform(final DatabaseCompartment cupboard) {
                // With no id, -1 is bound, so the delete matches all pending rows except one with
                // id -1.
                final String id = exception.getId() != null ? exception.getId().toString() : "-1";
                return (long) cupboard.delete(CupboardShipmentItem.class, PENDING_EXCLUDING_ID_WHERE, id);
            }
        });
    }

    /**
     * The parameter shadows the field. Rows are sorted by most recent interaction, the first limit
     * rows are skipped and up to limit more are deleted: with limit 100 and 130 rows, rows 101 to
     * 130 go.
     */
    private void deleteOldest(final int limit) {
        database.execute(new Work<Void>() {
            @Override
            public Void perform(final DatabaseCompartment cupboard) {

                List<CupboardShipmentItem> oldest = cupboard.query(CupboardShipmentItem.class)
                    .orderBy("mLastUserInteraction DESC")
                    .limit(limit).offset(limit)
                    .list();

                for (final CupboardShipmentItem item : oldest) {
                    cupboard.delete(item);
                }
                return null;
            }
        });
    }

    private List<ShipmentItem> toShipmentItems(final List<CupboardShipmentItem> cupboardShipmentItems) {
        final List<ShipmentItem> result = new ArrayList<>();
        for(final CupboardShipmentItem item : cupboardShipmentItems) {
            result.add(toShipmentItem(item));
        }
        return result;
    }

    /**
     * Null in, null out. A missing shipment date stays null, while the request and interaction
     * timestamps are always wrapped in DateTime; status code and display text are set after
     * construction.
     */
    private ShipmentItem toShipmentItem(final CupboardShipmentItem cs) {
        if(cs == null)
            return null;
        ShipmentItem item = new ShipmentItem(
                cs.getId(),
                cs.getShipmentID(),
                cs.getType(),
                cs.getStatus(),
                toDateTimes(cs.getDeliveryDateTimeSpan()),
                toDateTimeMap(cs.getEvents()),
                (cs.getShipmentDate() == null) ? null : new DateTime(cs.getShipmentDate()),
                cs.getImageID(),
                new DateTime(cs.getLastUpdateRequest()),
                new DateTime(cs.getLastUserInteraction()),
                cs.getDeliveryLocation());
        item.setStatusCode(cs.getStatusCode());
        item.setStatusDisplayText(cs.getStatusDisplayText());
        return item;
    }

    /**
     * The TreeMap orders events by time, since DateTime compares by instant.
     */
    private TreeMap<DateTime, String> toDateTimeMap(final Map<Long, String> eventMap) {
        final TreeMap<DateTime, String> result = new TreeMap<>();
        for(Map.Entry<Long, String> entry : eventMap.entrySet()) {
            result.put(new DateTime(entry.getKey()), entry.getValue());
        }
        return result;
    }

    /**
     * Keeps the stored order of the timestamps.
     */
    private List<DateTime> toDateTimes(final List<Long> timestamps) {
        final List<DateTime> result = new ArrayList<>();
        for(final Long entry : timestamps) {
            result.add(new DateTime(entry));
        }
        return result;
    }
}
