/*
 * Seeds the database for the home screen tests. All DAOs share one session; the product goes in
 * through that session directly, the location and both shipments through their DAOs. The four user
 * activities are saved last because they refer to the stored records. Their timestamps lie one to
 * four minutes before now, product oldest and parcel newest, and that order decides how the
 * screens list them. Callers get the shipment ids back to compare with the ids that taps pass on.
 */
package de.peldelia.postmobil.startseite;

import android.location.Location;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.TreeMap;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.PostFinderItemDao;
import de.peldelia.postmobil.repository.dao.ProductDao;
import de.peldelia.postmobil.repository.dao.ShipmentItemDao;
import de.peldelia.postmobil.repository.dao.UserActivityDao;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardProduct;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.Product;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.repository.fachklassen.UserActivity;
import de.peldelia.postmobil.repository.fachklassen.UserActivityType;

/**
 * Records a product, a location and two shipments as the user's activities, oldest first, in the
 * app's database through its own DAOs.
 */
public final class RecordedActivities {

    private RecordedActivities() {
    }

    /** Returns the shipments' database ids, older first. */
    public static long[] record() {
        DatabaseSession session = new RepoComponentSource().getDatabaseFactory().session();
        ShipmentItemDao shipments = new ShipmentItemDao(session);
        PostFinderItemDao locations = new PostFinderItemDao(session);
        // The activity DAO is built on the same session and on the same location and shipment DAOs
        // used for the saves below.
        UserActivityDao activities = new UserActivityDao(session, new ProductDao(), locations, shipments);

        final Product product = new Product("P42", "Standardbrief", 140, 235, 90, 125, 0, 5, 20, 0,
                null, null, null, null, 85, 0, "letter", null);
        // The product is stored by putting a CupboardProduct into the session, while the location
        // and shipments use their DAOs' save.
        session.execute(compartment -> compartment.put(new CupboardProduct(product)));
        Location position = new Location("");
        position.setLatitude(50.73452);
        position.setLongitude(7.10003);
        // The id 1001 is what the history test expects a tap on the location row to pass as its id
        // extra.
        PostFinderItem location = new PostFinderItem(1001, StandortType.branch, "Münsterplatz 17, 53111 Bonn", 0, "branch", position, "Filiale Bonn");
        locations.save(location);
        // A null id lets save assign one, which it returns. The letter is stored as delivered and
        // the parcel as pending, which the history list shows as their subtitles.
        long letter = shipments.save(new ShipmentItem(null, "RR123456785DE", ShipmentType.BRIEF, DeliveryStatus.DELIVERED,
                new ArrayList<DateTime>(), new TreeMap<DateTime, String>(), new DateTime(), null, new DateTime(), new DateTime(), null));
        long parcel = shipments.save(new ShipmentItem(null, "JJD000390007882613", ShipmentType.PAKET, DeliveryStatus.DELIVERY_PENDING,
                new ArrayList<DateTime>(), new TreeMap<DateTime, String>(), new DateTime(), null, new DateTime(), new DateTime(), null));

        // One base time for all four activities keeps their spacing at exactly one minute.
        DateTime now = new DateTime();
        activities.save(new UserActivity(UserActivityType.BASISPRODUKT, product, now.minusMinutes(4)));
        activities.save(new UserActivity(UserActivityType.POSTFINDERITEM, location, now.minusMinutes(3)));
        // Shipments are read back by id, so each activity refers to the stored item, which carries
        // its assigned id.
        activities.save(new UserActivity(UserActivityType.SHIPMENTITEM, shipments.findById(letter), now.minusMinutes(2)));
        activities.save(new UserActivity(UserActivityType.SHIPMENTITEM, shipments.findById(parcel), now.minusMinutes(1)));
        return new long[]{letter, parcel};
    }
}
