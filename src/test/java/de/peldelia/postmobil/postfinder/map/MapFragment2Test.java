/*
 * Tests the post-location finder end to end: each test starts at the home screen, follows its link
 * into the finder and then searches, drags the map, locates the device, filters, opens details or
 * starts a route. The checks read the map's markers, the result list, the filter chips and the
 * shown dialogs through helpers; rows binds every list item itself, while row looks only at
 * children on screen. Searches and map updates finish asynchronously, so each check that follows
 * one waits with untilAdvancingClock. Permissions, location providers, installed apps and the
 * network path are set through Robolectric's shadows or JVM proxy properties before the step that
 * needs them.
 */
package de.peldelia.postmobil.postfinder.map;

import static de.peldelia.postmobil.porto.PortoSteps.collectTexts;
import static de.peldelia.postmobil.porto.PortoSteps.tap;
import static de.peldelia.postmobil.porto.PortoSteps.tapButton;
import static de.peldelia.postmobil_.app.Background.untilAdvancingClock;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.lang.reflect.Method;
import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.peldelia.postmobil.postfinder.R;
import de.peldelia.postmobil.postfinder.viewmodel.MapItem;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.AppTestRunner;

/**
 * The location finder's jobs, each from the app's start (the home screen's link to the locations
 * tab), against the backend stand-in and the map stand-in.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MapFragment2Test {
    /**
     * The two location permissions in the order the finder requests them; the check at start
     * compares this exact array, order included.
     */
    private static final String[] LOCATION = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };

    @Test
    public void searchByTextShowsMarkersAndTheListNearestFirstWithDistance() {
        PostFinderActivity activity = openLocationsTab();

        search(activity, "Bonn");

        // One distance per result row; the list and the markers must agree, 14 each.
        List<String> distances = texts(activity, R.id.st_bottomsheet_list, R.id.st_post_finder_item_distance);
        assertEquals(14, distances.size());
        assertEquals(distances.size(), markers(activity).size());
        assertEquals("Münsterplatz 2, 53111, Bonn Zentrum", texts(activity, R.id.st_bottomsheet_list, R.id.st_post_finder_item_address).get(0));
        // The list runs nearest first: 319 m for the first row, 18.47 km for the last, short
        // distances in metres and longer ones in kilometres with two decimals.
        assertEquals("319 m", distances.get(0));
        assertEquals("18.47 km", distances.get(13));
    }

    @Test
    public void movingTheMapSearchesTheVisibleAreaWhenTheCameraStops() {
        // The tab opens on all of Germany and searches at its centre.
        PostFinderActivity activity = openLocationsTab();
        // Even before any search, the tab has searched around its starting view.
        assertTrue(shows(activity, "Bohlweg 10, 38100, Braunschweig"));
        search(activity, "Bonn");
        assertFalse(shows(activity, "Breite Straße 80, 50667, Köln"));

        // Drags the map northwards, from Bonn to Cologne.
        while (map(activity).getCameraPosition().target.latitude < 50.9) {
            // Each drag moves the finger 150 px down from the centre, pulling the map south and
            // its camera north; it repeats until the camera passes 50.9° latitude.
            drag(activity.findViewById(R.id.maps_view), 0, 150);
        }

        // The search of the visible area runs only once the camera stops, and it adds the Cologne
        // marker that the Bonn search lacked.
        untilAdvancingClock(() -> shows(activity, "Breite Straße 80, 50667, Köln"));
    }

    @Test
    public void locateMeAsksForThePermissionThenCentresTheMapOnTheDeviceAndSearchesThere() {
        PostFinderActivity activity = openLocationsTab();
        // Opening the tab asks for both location permissions in one request.
        assertArrayEquals(LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Once refused, Android lets the app explain: the location button shows the code's hint.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // With the rationale flag set, the location button shows the explanation dialog.
        tap(activity.findViewById(R.id.st_location_button));
        assertTrue(dialogTexts().contains(activity.getString(R.string.st_map_requestLocationPermissionRationale)));

        grantPermissionAndLocateInCologne(activity);

        // The fix in Cologne moves the camera there and searches around it.
        untilAdvancingClock(() -> shows(activity, "Breite Straße 12, 50667, Köln"));
        LatLng centre = map(activity).getCameraPosition().target;
        // The camera target matches the simulated fix to within 0.001 degrees.
        assertEquals(50.9387, centre.latitude, 0.001);
        assertEquals(6.9530, centre.longitude, 0.001);
    }

    @Test
    public void locatingWithoutALiveFixUsesTheLastKnownLocationOrShowsTheLocationUnknownDialog() {
        // Granted up front, so the finder starts locating without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both providers off there is no way to get a fix.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        // No provider on: the dialog leads to the location settings.
        PostFinderActivity activity = openLocationsTab();
        // The dialog appears without any tap, from the locating that the tab starts on its own.
        untilAdvancingClock(() -> dialogTexts().contains("Standort unbekannt"));
        tapButton(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
        // Its positive button opens the system's location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // GPS on, but no fix within 15 seconds: the last known location is used.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location last = new Location(LocationManager.GPS_PROVIDER);
        last.setLatitude(52.5185);
        last.setLongitude(13.3883);
        // A last known fix in Berlin is the only location there is, so the tap has to fall back on
        // it.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        tap(activity.findViewById(R.id.st_location_button));
        // The search then runs around Berlin.
        untilAdvancingClock(() -> shows(activity, "Friedrichstraße 112, 10117, Berlin"));
    }

    @Test
    public void filtersNarrowTheResultsByTypeAndOpenNow() {
        PostFinderActivity activity = openLocationsTab();
        search(activity, "Bonn");
        // Four filter types are on by default, one chip each.
        assertEquals("[Filialen, Briefkästen, Packstationen, Paketshops]", textsOf(activity, R.id.filter_chip_container).toString());

        // In the filter list: none, then the Postbank; closing the list (its label, or Back) searches with them.
        activity.findViewById(R.id.filter_label).performClick();
        // The "none" control clears every type, after which one type is chosen.
        tap(row(activity, R.id.filter_list, "Alle abwählen").findViewById(R.id.st_filter_none));
        tap(row(activity, R.id.filter_list, "Postbank Finanzcenter"));
        assertEquals("[Postbank Finanzcenter]", textsOf(activity, R.id.filter_chip_container).toString());
        activity.findViewById(R.id.filter_label).performClick();
        // One marker only, whose address starts with the given prefix.
        untilAdvancingClock(() -> markers(activity).size() == 1 && shows(activity, "Poststraße 8, 53111"));

        activity.findViewById(R.id.filter_label).performClick();
        tap(row(activity, R.id.filter_list, "Alle auswählen").findViewById(R.id.st_filter_all));
        // All eight types are selected, one chip each.
        assertEquals(8, ((ViewGroup) activity.findViewById(R.id.filter_chip_container)).getChildCount());
        activity.onBackPressed();
        // Back closes the list and searches with all eight types: 20 markers.
        untilAdvancingClock(() -> markers(activity).size() == 20);

        // A chip's tap removes its filter and searches again.
        tap(row(activity, R.id.filter_chip_container, "Packstationen"));
        // Removing the Packstationen chip leaves 17 markers, so 3 of the 20 were Packstationen.
        untilAdvancingClock(() -> markers(activity).size() == 17);

        // Saturday 15:00: of the rest, only the packet shops and the machines are open.
        ZoneId berlin = ZoneId.of("Europe/Berlin");
        // The backend's clock decides what counts as open now, so it is fixed to a Saturday
        // afternoon in Berlin's zone.
        AppTestRunner.BACKEND.setClock(Clock.fixed(ZonedDateTime.of(2024, 6, 1, 15, 0, 0, 0, berlin).toInstant(), berlin));
        ((CompoundButton) activity.findViewById(R.id.st_bottomsheet_still_open)).setChecked(true);
        // The open-now switch searches again: 7 of the 17 remain.
        untilAdvancingClock(() -> markers(activity).size() == 7);

        // The selection is kept for the next start of the tab.
        assertEquals(7, ((ViewGroup) openLocationsTab().findViewById(R.id.filter_chip_container)).getChildCount());
    }

    @Test
    public void anAmbiguousAddressShowsTheCandidatesAndPickingOneSearchesIt() {
        PostFinderActivity activity = openLocationsTab();

        search(activity, "Hauptstraße");

        View candidates = activity.findViewById(R.id.st_ambiguous_addresses);
        // The candidate list appears asynchronously after the search.
        untilAdvancingClock(() -> candidates.getVisibility() == View.VISIBLE);
        // One text per candidate: street, number range where there is one, postcode and place.
        assertEquals("[Hauptstraße 1 - 120 53639 Königswinter Altstadt, Hauptstraße 1 - 150 50996 Köln Rodenkirchen, Hauptstraße 53604 Bad Honnef ]",
            textsOf(activity, R.id.st_ambiguous_addresses).toString());
        tap(row(activity, R.id.st_ambiguous_address_list, "Bad Honnef"));

        untilAdvancingClock(() -> shows(activity, "Hauptstraße 7, 53604, Bad Honnef"));
        // The first row is the location at the chosen address.
        assertEquals("Hauptstraße 7, 53604, Bad Honnef ", texts(activity, R.id.st_bottomsheet_list, R.id.st_post_finder_item_address).get(0));
    }

    @Test
    public void pickingAResultShowsItsDetailsAndTheHomeScreensHistoryOpensThemAgain() {
        PostFinderActivity activity = openLocationsTab();
        search(activity, "Bonn");

        // Tapping a result opens its details in the bottom sheet.
        tap(row(activity, R.id.st_bottomsheet_list, "Münsterplatz 17"));

        List<String> details = details(activity);
        assertEquals("Filiale", details.get(0));
        assertTrue(details.containsAll(Arrays.asList("Münsterplatz 17, 53111, Bonn Zentrum",
            "Befindet sich in: Im Kaufhaus, Erdgeschoss", "Parkplätze vorhanden", "Barrierefreier Zugang",
            "Angebote anzeigen", "Jetzt Feedback geben")));
        // Opening hours read as the day, a tab and the times, each day ending with a newline.
        assertTrue(details.toString().contains("Montag\t09:00 – 18:00 Uhr\n"));
        // The days run in order, and Sonntag reads Geschlossen.
        assertTrue(details.toString().contains("Samstag\t09:00 – 13:00 Uhr\nSonntag\tGeschlossen"));
        // The services open from their row.
        ((RecyclerView) activity.findViewById(R.id.st_bottomsheet_details)).scrollToPosition(6);
        // row looks only at shown children, so the list was scrolled to position 6 first to bring
        // this row onto the screen.
        tap(row(activity, R.id.st_bottomsheet_details, "Angebote anzeigen"));
        // The row opens the services, read as one text with blank lines between them.
        untilAdvancingClock(() -> textsOf(activity, R.id.st_bottomsheet_details).contains("Briefmarken\n\nEinschreiben\n\nPakete\n\nPostfach"));

        // Opened again from the home screen's history, without the location permission.
        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        // A freshly built home screen lists the location just viewed; tapping it starts the finder
        // again.
        tap(row(home, de.peldelia.postmobil.startseite.R.id.sl_overview_recycler_view, "Münsterplatz 17"));
        PostFinderActivity again = Robolectric.buildActivity(PostFinderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The reopened finder shows the same details as before.
        assertEquals(details, details(again));
        // The permission granted then and a fix in Cologne leave the map on the selected location.
        LatLng selected = map(again).getCameraPosition().target;
        // A fix that arrives after the permission does not pull the camera away from the selected
        // location.
        grantPermissionAndLocateInCologne(again);
        assertEquals(selected.latitude, map(again).getCameraPosition().target.latitude, 0.001);
    }

    @Test
    public void theRouteButtonStartsTheMapsAppOrSaysThatItIsMissing() {
        PostFinderActivity activity = openLocationsTab();
        search(activity, "Bonn");
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, so the first route tap meets a missing maps app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        tap(row(activity, R.id.st_bottomsheet_list, "Münsterplatz 2").findViewById(R.id.st_post_finder_item_navigate));
        // The finder answers a missing maps app with a toast.
        assertEquals(activity.getString(R.string.st_map_googleMapsNotInstalled), ShadowToast.getTextOfLatestToast());

        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        // Registers the maps app's activity with a filter for http VIEW intents, so the next route
        // intent resolves.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(maps, view);
        tap(row(activity, R.id.st_bottomsheet_list, "Münsterplatz 2").findViewById(R.id.st_post_finder_item_navigate));
        Intent route = shadowOf(activity).getNextStartedActivity();
        // The route is an http URL with the location's coordinates as destination, addressed to
        // the maps package.
        assertEquals("http://maps.google.com/maps?daddr=50.735,7.1006", route.getDataString());
        assertEquals("com.google.android.apps.maps", route.getPackage());
    }

    @Test
    public void searchErrorsShowTheCodesDialogs() throws IOException {
        // The requests go through a gateway that has no answer from the backend, then through none.
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The server listens on a free loopback port chosen by the system; every request gets
        // status 503 and, with -1 as length, no body.
        gateway.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        gateway.start();
        // JVM proxy properties send the app's HTTP requests through this server; an empty
        // nonProxyHosts lets no host, loopback ones included, bypass it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        PostFinderActivity activity;
        try {
            activity = openLocationsTab();
            // A 503 from the proxy shows the no-answer dialog.
            assertEquals("Keine Antwort", dialogTexts().get(0));
            // With the server stopped, the next request finds nothing at the proxy port and cannot
            // connect.
            gateway.stop(0);
            // The positive button tries the search again.
            tapButton(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
            untilAdvancingClock(() -> dialogTexts().contains("Keine Verbindung"));
        } finally {
            // Stopping again and clearing the properties happens even when an assertion fails, so
            // later requests go to the backend directly.
            gateway.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
        // This retry, now without the proxy, succeeds and fills the map.
        tapButton(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
        untilAdvancingClock(() -> !markers(activity).isEmpty());

        search(activity, "Atlantis");
        // A search without results shows its own dialog.
        assertEquals("Keine Ergebnisse", dialogTexts().get(0));
    }

    // ---- helpers

    private static void grantPermissionAndLocateInCologne(Activity activity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Delivers the grant of both permissions as the answer to the finder's request.
        activity.onRequestPermissionsResult(4932, LOCATION, new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(50.9387);
        device.setLongitude(6.9530);
        device.setAccuracy(20);
        // simulateLocation passes the fix to the registered location listeners; idling the main
        // looper runs the work that follows from it.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(device);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app's home screen, follows its link to the locations tab and waits for its first search. */
    private static PostFinderActivity openLocationsTab() {
        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        // The finder is reached through the home screen's link, so it starts with the intent the
        // app itself builds.
        home.findViewById(de.peldelia.postmobil.startseite.R.id.sl_overview_link_postfinder).performClick();
        PostFinderActivity activity = Robolectric.buildActivity(PostFinderActivity.class,
            shadowOf(home).getNextStartedActivity()).setup().get();
        // The first search ends in markers or in a dialog; the error test starts with a dialog and
        // no markers.
        untilAdvancingClock(() -> !markers(activity).isEmpty() || !dialogTexts().isEmpty());
        return activity;
    }

    private static void search(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.st_search_bar_text)).setText(text);
        activity.findViewById(R.id.st_search_bar_button).performClick();
        View progress = activity.findViewById(R.id.st_search_bar_progress);
        // The search is done once the progress indicator is no longer shown.
        untilAdvancingClock(() -> progress.getVisibility() != View.VISIBLE);
    }

    private static void drag(View view, float dx, float dy) {
        // All three events share one down time, making one gesture; move and up follow 10 ms and
        // 20 ms later.
        long time = SystemClock.uptimeMillis();
        // The gesture starts at the view's centre, so a moderate offset keeps it inside the view.
        float x = view.getWidth() / 2F;
        float y = view.getHeight() / 2F;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Runs the map's reaction to the gesture before the caller reads the camera.
        ShadowLooper.idleMainLooper();
    }

    private static GoogleMap map(Activity activity) {
        // The array lets the callback lambda hand the map out; the callback runs on the main
        // looper, which is idled before the map is read.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.maps_view)).getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    /** The markers that the map stand-in holds. */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(Activity activity) {
        try {
            // The markers come from GoogleMap's non-public getMarkers method, reached by
            // reflection; any reflection failure fails the test as an AssertionError.
            Method markers = GoogleMap.class.getDeclaredMethod("getMarkers");
            markers.setAccessible(true);
            return (List<Marker>) markers.invoke(map(activity));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the map shows a marker for a location at the address. */
    private static boolean shows(Activity activity, String address) {
        for (Marker marker : markers(activity)) {
            // Each marker's tag holds its MapItem; a prefix match lets callers pass only the start
            // of an address, such as "Poststraße 8, 53111".
            if (((MapItem) marker.getTag()).getAddress().startsWith(address)) {
                return true;
            }
        }
        return false;
    }

    /** All rows of a list, each bound as the list binds it, whether shown or not. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(Activity activity, int list) {
        RecyclerView recycler = activity.findViewById(list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
        List<View> rows = new ArrayList<>();
        // A fresh view holder is created and bound for each position, so rows out of view are
        // included; these views are not the ones on screen, so row is used for taps.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(row.itemView);
        }
        return rows;
    }

    /** The texts with the given id in all rows of a list. */
    private static List<String> texts(Activity activity, int list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity, list)) {
            // Every row must hold a TextView with this id, or the cast fails.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The shown child of a list or a layout that shows the text. */
    private static View row(Activity activity, int list, String text) {
        ViewGroup parent = activity.findViewById(list);
        View[] found = new View[1];
        // Retries until a shown child matches, advancing the clock so that a list still loading
        // can fill.
        untilAdvancingClock(() -> {
            for (int i = 0; i < parent.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collectTexts(parent.getChildAt(i), texts);
                // The row's texts are joined into one string, so the text may be a part of one of
                // them, as "Münsterplatz 17" is of a full address.
                if (texts.toString().contains(text)) {
                    // The first matching child wins.
                    found[0] = parent.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The details in the bottom sheet, once loaded: the title, then the texts of all rows. */
    private static List<String> details(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.st_bottomsheet_details);
        // The adapter is set only once the details have loaded.
        untilAdvancingClock(() -> rows.getAdapter() != null);
        List<String> texts = new ArrayList<>();
        // Title first, then each row's texts in order.
        texts.add(((TextView) activity.findViewById(R.id.st_bottomsheet_details_title)).getText().toString());
        for (View row : rows(activity, R.id.st_bottomsheet_details)) {
            collectTexts(row, texts);
        }
        return texts;
    }

    private static List<String> textsOf(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(id), texts);
        return texts;
    }

    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is shown; otherwise the list is empty,
        // which openLocationsTab relies on.
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }
}
