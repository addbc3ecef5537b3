/*
 * Reads the four dialog configurations through the repositories that serve them, and checks that
 * phases the backend sends no date for are stored as null. setUp waits for the start-up fetch, so
 * the stored values are in place before each test reads them.
 */
package de.peldelia.postmobil.repository.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.fachklassen.StartDialogConfig;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.sharedui.BackendData;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

/** The four shutdown dialog configurations, which App.onCreate fetches at every start. */
@RunWith(AppTestRunner.class)
public class DialogConfigurationTest {

    private RepoComponent repo;
    private AppSettings settings;

    @Before
    public void setUp() {
        repo = ((App) RuntimeEnvironment.getApplication()).getRepoComponent();
        // AppSettings holds the stored configurations; the second test clears one there to force a
        // new fetch.
        settings = repo.getContext();
        Background.untilStartUpFetched();
    }

    @Test
    public void theFourConfigurationsAreFetchedStoredAndRead() {
        // Each configuration comes from a different repository, and the expected values are the
        // ones the test backend sends.
        StartDialogConfig start = repo.getSessionRepository().getStartDialogConfig();
        assertEquals(new DateTime(2099, 7, 1, 0, 0), start.getActive3Since());
        assertEquals("Die App wird nicht mehr unterstützt.", start.getDescription3());
        assertEquals("Diese App wird eingestellt", start.getBannerText());
        assertEquals("Die Portokasse ist in dieser App nicht mehr verfügbar.",
                repo.getLocationRepository().getLoginDialogConfig().getDescription2());
        assertEquals(new DateTime(2099, 1, 1, 0, 0), repo.getDeviceRepository().getHandyportoDialog().getActiveSince());
        assertEquals(Uri.parse("https://www.mail-service.example/de/d/app/umstellung.html"),
                repo.getErrorRepository().getForeignCountryDialog().getLinkTarget());
    }

    @Test
    public void phasesWithoutDateStayUnset() {
        // Replaces the start dialog's activeSinceDates in the backend answer with an array of one
        // entry.
        BackendData.replace("[\"2024-01-01\"]", "dialog", "startDialog", "activeSinceDates");
        // With the stored value cleared, the getter has to fetch again. That fetch finishes in the
        // background, so the test waits until the settings hold a value.
        settings.setStartDialogConfig(null);
        repo.getSessionRepository().getStartDialogConfig();
        Background.until(() -> settings.getStartDialogConfig() != null);
        StartDialogConfig start = settings.getStartDialogConfig();
        // The single date fills phase 1; phases 2 and 3 get none and stay null.
        assertEquals(new DateTime(2024, 1, 1, 0, 0), start.getActive1Since());
        assertNull(start.getActive2Since());
        assertNull(start.getActive3Since());
    }
}
