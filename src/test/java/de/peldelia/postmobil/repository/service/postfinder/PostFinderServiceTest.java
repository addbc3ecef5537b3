/*
 * Loads location details through the notification component's service and checks how opening and
 * collection times are parsed. The result is a map from weekday (0 for Monday to 6 for Sunday) to
 * lists of times in minutes since midnight. Each test first finds a location with the location
 * search and then calls loadDetails. loadDetails answers by posting an event that PostedEvents
 * waits for: a details holder for a known location, or the item itself for one the backend does
 * not know.
 */
package de.peldelia.postmobil.repository.service.postfinder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import de.peldelia.postmobil.repository.PostedEvents;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItemDetails;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.repository.util.model.PostFinderItemDetailsHolder;
import de.peldelia.postmobil.repository.util.model.PostFinderItemHolder;
import de.peldelia.postmobil.repository.util.model.PostFinderSearchResult;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class PostFinderServiceTest {

    private RepoComponentSource source;
    private PostedEvents events;

    @Before
    public void setUp() {
        source = new RepoComponentSource();
        // Created before any call so that every event posted afterwards can be awaited.
        events = new PostedEvents();
    }

    @Test
    public void detailsOfAFoundLocationHaveTheirOpeningHoursParsed() {
        PostFinderItem postbank = found(StandortType.postbank);
        source.getNotificationComponent().getService().loadDetails(postbank);
        PostFinderItemDetails details = events.await(PostFinderItemDetailsHolder.class).getDetails();

        assertEquals("Postbank Finanzcenter", details.getDetailedTitle());
        assertTrue(details.isHasHandicappedAccess());
        assertFalse(details.isHasParkingArea());
        Map<Integer, ArrayList<Integer[]>> hours = details.getOpeningHours();
        // Mo-Fr 09:30-13:00 and (same days) 14:00-18:00, Sa 10:00-13:00, closed on Sunday
        assertArrayEquals(new Integer[][] {{570, 780}, {840, 1080}}, hours.get(4).toArray());
        assertArrayEquals(new Integer[][] {{600, 780}}, hours.get(5).toArray());
        // Sunday has no entry at all, rather than an empty list.
        assertNull(hours.get(6));
        // kept and recorded as recent activity
        assertEquals(postbank.getAddress(),
                source.getPreferenceStore().getDatabaseAccess().findByIdAndType(5001, StandortType.postbank).getAddress());
        // loadDetails also recorded one activity.
        assertEquals(1, ((App) RuntimeEnvironment.getApplication()).getRepoComponent().getSyncRepository().getAllActivities().size());

        // daily 08:00-12:00 and (the same days) 14:00-18:00
        AppTestRunner.BACKEND.data().getAsJsonObject("locationTypes").getAsJsonObject("stampDispenser").add("timeInfo",
                JsonParser.parseString("[{\"days\": \"täglich\", \"hours\": \"08:00-12:00\"}, {\"days\": \"\", \"hours\": \"14:00-18:00\"}]"));
        source.getNotificationComponent().getService().loadDetails(found(StandortType.stampDispenser));
        // Daily includes Sunday, key 6: 08:00 is 480 minutes, 12:00 is 720, 14:00 is 840 and 18:00
        // is 1080.
        assertArrayEquals(new Integer[][] {{480, 720}, {840, 1080}},
                events.await(PostFinderItemDetailsHolder.class).getDetails().getOpeningHours().get(6).toArray());
    }

    @Test
    public void collectionTimesRoundTheClockAndUnknownLocations() {
        source.getNotificationComponent().getService().loadDetails(found(StandortType.mailBox));
        Map<Integer, ArrayList<Integer[]>> mailBox = events.await(PostFinderItemDetailsHolder.class).getDetails().getOpeningHours();
        // A mailbox has single collection times rather than ranges: 1065 is 17:45 on Monday, and
        // 720 is 12:00 on Saturday.
        assertArrayEquals(new Integer[][] {{1065}}, mailBox.get(0).toArray());
        assertArrayEquals(new Integer[][] {{720}}, mailBox.get(5).toArray());

        source.getNotificationComponent().getService().loadDetails(found(StandortType.packstation));
        Map<Integer, ArrayList<Integer[]>> packstation = events.await(PostFinderItemDetailsHolder.class).getDetails().getOpeningHours();
        // Round the clock is stored as 0 to 1439, that is, midnight to 23:59.
        assertArrayEquals(new Integer[][] {{0, 1439}}, packstation.get(6).toArray());

        // The test backend has no location with this id.
        PostFinderItem gone = new PostFinderItem(9999, StandortType.branch, "Poststraße 1, 53111, Bonn ", 0,
                "001-branch", new Location("EMMI"), "Filiale");
        source.getNotificationComponent().getService().loadDetails(gone);
        // For an unknown location the service posts back the very item it was given, inside a
        // PostFinderItemHolder, instead of details.
        assertSame(gone, events.await(PostFinderItemHolder.class).getItem());
    }

    /** The nearest location of the type to Bonn, Poststraße, as the location search finds it. */
    private PostFinderItem found(StandortType type) {
        source.getSettingsComponent().getSearchService().searchNearby(50.7336, 7.0977, Arrays.asList(type), false);
        // Takes the first item of the result; a search with no hits would make get(0) throw.
        return events.await(PostFinderSearchResult.class).getItems().get(0);
    }
}
