/*
 * Tests the kill switch. Once the backend's minimum API version rises above the app's, the session
 * cache's check stores the app's version. A later check then posts the sticky KillSwitchDefaults
 * event from that stored version alone.
 */
package de.peldelia.postmobil.repository.killswitch;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.sharedui.killswitch.KillSwitchDefaults;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class KillSwitchCheckerTest {

    @Test
    public void goneApiVersionIsStoredAndTheNextCheckPostsTheKillSwitch() {
        RepoComponent repo = ((App) RuntimeEnvironment.getApplication()).getRepoComponent();
        AppSettings settings = repo.getContext();
        // the start's own calls are answered before the backend drops this version
        Background.untilStartUpFetched();
        assertNull(EventBus.getDefault().getStickyEvent(KillSwitchDefaults.class));

        // Raising the minimum above the app's API version 2.2.0 makes the backend's next answer
        // reject that version.
        AppTestRunner.BACKEND.data().addProperty("minApiVersion", "2.3.0");
        repo.getSessionCache().check();
        // The check is answered in the background, so the test waits until the rejected version is
        // stored.
        Background.until(() -> "2.2.0".equals(settings.getLastKillswitchedVersion()));
        // the gone version's answer posted one already; the next check posts it from the stored
        // version, without asking the backend
        AppTestRunner.BACKEND.reset(AppTestRunner.BACKEND_DATA);
        EventBus.getDefault().removeStickyEvent(KillSwitchDefaults.class);
        repo.getSessionCache().check();
        // This is asserted right after check with no wait. With a version stored, the event is
        // posted while check runs, even though the backend was reset to accept the version.
        assertNotNull(EventBus.getDefault().getStickyEvent(KillSwitchDefaults.class));
    }
}
