/*
 * Searches for locations through the search service and checks the event it posts. That event is a
 * PostFinderSearchResult with items in order, a SortedParamsHolder of address suggestions, or a
 * ConnectionErrorHolder that tells an empty answer from a missing one. The search calls return
 * nothing, so every answer is taken from PostedEvents, which setUp creates before any search. The
 * tests change the test runner's backend, its clock and its data, to shape the answers.
 */
package de.peldelia.postmobil.repository.d.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import de.peldelia.postmobil.repository.PostedEvents;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.repository.util.model.ConnectionErrorHolder;
import de.peldelia.postmobil.repository.util.model.ConnectionErrorHolder.ConnectionError;
import de.peldelia.postmobil.repository.util.model.PostFinderSearchResult;
import de.peldelia.postmobil.repository.util.model.SortedParamsHolder;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class PostFinderServiceTest {

    /**
     * An empty type list, used where a search is not narrowed by type. The address search with it
     * still returns mailbox 2001.
     */
    private static final List<StandortType> ALL = Collections.emptyList();

    private PostFinderService search;
    private PostedEvents events;

    @Before
    public void setUp() {
        search = new RepoComponentSource().getSettingsComponent().getSearchService();
        events = new PostedEvents();
    }

    @Test
    public void locationsAreFoundNearAPointAndByAddress() {
        // Bonn, Münsterplatz: the branches within reach, nearest first
        search.searchNearby(50.7345, 7.1000, Arrays.asList(StandortType.branch), false);
        // The ids must match in this exact order, nearest first.
        assertEquals(Arrays.asList(1001L, 1002L, 1003L), ids(events.await(PostFinderSearchResult.class)));

        // on a Monday at 17:00 the letter box emptied only at 09:00 is left out
        AppTestRunner.BACKEND.setClock(Clock.fixed(ZonedDateTime.of(2025, 3, 10, 17, 0, 0, 0,
                ZoneId.of("Europe/Berlin")).toInstant(), ZoneId.of("Europe/Berlin")));
        // With true, only locations still usable at the backend's fixed time are returned. On that
        // Monday evening, four mailboxes remain.
        search.searchNearby(50.7345, 7.1000, Arrays.asList(StandortType.mailBox), true);
        List<Long> open = ids(events.await(PostFinderSearchResult.class));
        // containsAll together with a size of 4 checks the set without fixing its order.
        assertTrue(open.containsAll(Arrays.asList(2001L, 2002L, 2003L, 2005L)));
        assertEquals(4, open.size());

        search.searchByText("Poststraße 8, Bonn", ALL, false);
        // An address search resolves the text to a point, which the result reports as its
        // latitude, and sorts from that point, so 2001 comes first.
        PostFinderSearchResult byAddress = events.await(PostFinderSearchResult.class);
        assertEquals(50.7336, byAddress.getLatitude(), 1e-6);
        assertEquals(2001L, byAddress.getItems().get(0).getId());

        // A street that matches several places yields suggestions instead of locations, compared
        // here in the order of the holder's map values.
        search.searchByText("Hauptstraße", ALL, false);
        assertEquals(Arrays.asList("Hauptstraße 1 - 120 53639 Königswinter Altstadt",
                "Hauptstraße 1 - 150 50996 Köln Rodenkirchen", "Hauptstraße 53604 Bad Honnef "),
                new ArrayList<>(events.await(SortedParamsHolder.class).getParams().values()));
    }

    @Test
    public void noResultsAndNoAnswerAreToldApart() {
        search.searchByText("Atlantis", ALL, false);
        // An unknown place name and a point with nothing within reach both give NO_RESULTS_FOUND.
        assertEquals(ConnectionError.NO_RESULTS_FOUND, events.await(ConnectionErrorHolder.class).getError());
        // Hamburg: nothing within reach
        search.searchNearby(53.55, 9.99, ALL, false);
        assertEquals(ConnectionError.NO_RESULTS_FOUND, events.await(ConnectionErrorHolder.class).getError());

        // Changing the backend data's interfaceKey makes both kinds of search end in
        // NO_SERVER_RESPONSE. It comes last because it alters the backend for the rest of the
        // test.
        AppTestRunner.BACKEND.data().addProperty("interfaceKey", "revoked");
        search.searchByText("Bonn", ALL, false);
        assertEquals(ConnectionError.NO_SERVER_RESPONSE, events.await(ConnectionErrorHolder.class).getError());
        search.searchNearby(50.7345, 7.1000, ALL, false);
        assertEquals(ConnectionError.NO_SERVER_RESPONSE, events.await(ConnectionErrorHolder.class).getError());
    }

    private static List<Long> ids(PostFinderSearchResult result) {
        // Keeps the result's order, so that list assertions also check the sorting.
        List<Long> ids = new ArrayList<>();
        for (PostFinderItem item : result.getItems()) {
            ids.add(item.getId());
        }
        return ids;
    }
}
