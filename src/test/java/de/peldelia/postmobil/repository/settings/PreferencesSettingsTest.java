/*
 * Checks that the counters in PreferencesSettings outlast the instance that wrote them. Two
 * clearSession calls on the app host are expected to show up as two feedback requests, and the one
 * app start as a single start.
 */
package de.peldelia.postmobil.repository.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import de.peldelia.postmobil.sharedui.app.AppHost;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class PreferencesSettingsTest {

    @Test
    public void feedbackRequestsAndAppStartsAreCounted() {
        // Each feedback dialog counts one request.
        final AppHost host = new SharedUIComponentSource().getAppComponent().getHost();
        host.clearSession();
        host.clearSession();

        // A new instance is built after the calls, so it can only see the counts through storage
        // it reads, not through fields of the host's instance.
        final PreferencesSettings next = new PreferencesSettings();
        assertEquals(2, next.getFeedbackRequestCount());
        // The app's start counted itself.
        assertEquals(1, next.getAppStarts());
    }
}
