package de.peldelia.postmobil.repository.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.component.RepoInjectionTarget;
import de.peldelia.postmobil.sharedui.app.AppHost;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class PreferencesSettingsTest {

    @Test
    public void settingsPersistAcrossANewPreferencesSettings() {
        final AppSettings settings = ((RepoInjectionTarget) RuntimeEnvironment.getApplication()).getRepoComponent().getContext();
        final long before = System.currentTimeMillis();
        settings.setIfModifiedSince(PortoTable.PORTO_COUNTRY);
        settings.setStayLoggedIn(true);
        // The HTTP client notes a kill-switched version in the settings of the data layer.
        new RepoComponentSource().getUtil().getRepository().setLastKillswitchedVersion("2.2.0");
        // Each feedback dialog counts one request.
        final AppHost host = new SharedUIComponentSource().getAppComponent().getHost();
        host.clearSession();
        host.clearSession();

        final PreferencesSettings next = new PreferencesSettings();
        assertTrue(next.getIfModifiedSince(PortoTable.PORTO_COUNTRY) >= before);
        assertEquals(0, next.getIfModifiedSince(PortoTable.PORTO_SALESPRODUCT));
        assertTrue(next.isStayLoggedIn());
        assertEquals("2.2.0", next.getLastKillswitchedVersion());
        assertEquals(2, next.getFeedbackRequestCount());
        // The app's start counted itself.
        assertEquals(1, next.getAppStarts());
    }
}
