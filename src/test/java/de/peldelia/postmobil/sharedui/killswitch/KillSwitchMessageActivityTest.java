/*
 * Checks the kill switch. Once the backend's minimum API version is raised to 9.0.0, a session
 * check records the app's version 2.2.0 as kill-switched. The next screen opened is then expected
 * to redirect to KillSwitchMessageActivity and finish, and that screen's button opens the store
 * page.
 */
package de.peldelia.postmobil.sharedui.killswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.sharedui.BackendData;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class KillSwitchMessageActivityTest {

    @Test
    public void nextScreenAfterAGoneApiShowsTheKillSwitchWhoseButtonOpensTheStore() {
        RepoComponent repo = ((App) RuntimeEnvironment.getApplication()).getRepoComponent();
        // The old value is kept so it can be put back once the switch has been recorded.
        String minApiVersion = BackendData.replace("\"9.0.0\"", "minApiVersion");
        // The check runs in the background, so the test polls the settings until they hold 2.2.0
        // as the last kill-switched version.
        repo.getSessionCache().check();
        Background.until(() -> "2.2.0".equals(repo.getContext().getLastKillswitchedVersion()));
        // The redirect still happens after the old minimum is restored. So the stored version, not
        // the backend value at that moment, drives it.
        BackendData.replace(minApiVersion, "minApiVersion");

        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        Intent killSwitch = shadowOf(home).getNextStartedActivity();
        assertEquals(KillSwitchMessageActivity.class.getName(), killSwitch.getComponent().getClassName());
        assertTrue(home.isFinishing());

        Activity message = Robolectric.buildActivity(KillSwitchMessageActivity.class, killSwitch).setup().get();
        // The activity's root layout is the first child of android.R.id.content, and the view
        // clicked is that layout's child at index 2.
        ViewGroup content = (ViewGroup) ((ViewGroup) message.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(2).performClick();
        Intent store = shadowOf(message).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store button opens the app's store page as ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=de.peldelia.postmobil", store.getDataString());
    }
}
