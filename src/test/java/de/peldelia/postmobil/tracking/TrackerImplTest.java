package de.peldelia.postmobil.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.sharedui.settings.FlurrySettings;
import de.peldelia.postmobil.sharedui.settings.PreferenceStore;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class TrackerImplTest {

    @Test
    public void eventReachesFlurryUnderItsMappedNameUnlessTheUserTurnedTrackingOff() {
        App app = (App) RuntimeEnvironment.getApplication();
        FlurrySettings settings = new FlurrySettings(app, new PreferenceStore(app));
        FlurryAgent.EVENTS.clear();

        app.getTracker().trackDashboardActivity("Sendung");

        assertEquals(1, FlurryAgent.EVENTS.size());
        assertEquals("Dashboard - Tap Auf Aktivitaet", FlurryAgent.EVENTS.get(0).name);
        assertEquals(Collections.singletonMap(app.getString(R.string.tracking_dashboard_useractivity_type), "Sendung"),
                FlurryAgent.EVENTS.get(0).parameters);

        try {
            settings.setFlurryEnabled(false);
            app.getTracker().trackDashboardActivity("Sendung");
            assertEquals(1, FlurryAgent.EVENTS.size());
        } finally {
            settings.setFlurryEnabled(true);
        }
        app.getTracker().trackDashboardActivity("Standort");
        assertEquals(2, FlurryAgent.EVENTS.size());
        assertTrue(FlurryAgent.EVENTS.get(1).parameters.containsValue("Standort"));
    }
}
