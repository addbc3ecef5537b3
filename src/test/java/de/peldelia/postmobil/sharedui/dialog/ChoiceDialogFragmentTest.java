/*
 * Tests the rating prompt shown through ChoiceDialogFragment and the feedback-request counter in
 * AppSettings. The prompt is looked up by its fragment tag after the main looper is idled, because
 * a dialog fragment is added through a posted transaction. Each prompt shown is expected to raise
 * the counter by one. Other choice dialogs leave the counter alone.
 */
package de.peldelia.postmobil.sharedui.dialog;

import static de.peldelia.postmobil.porto.PortoSteps.tapButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.settings.PreferencesSettings;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ChoiceDialogFragmentTest {

    /**
     * Taken from the running app so the test reads the same settings the screens update.
     */
    private final AppSettings settings = ((App) RuntimeEnvironment.getApplication()).getRepoComponent().getContext();

    @Test
    public void aFrequentUsersHomeScreenAsksForARatingOnceAndRateNowOpensTheFeedbackPage() {
        ((PreferencesSettings) settings).setAppStarts(10);
        StartseiteOverviewActivity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ChoiceDialogFragment prompt = ratingPrompt(home);
        // Showing the prompt counted one feedback request.
        assertEquals(1, settings.getFeedbackRequestCount());

        // The positive button is the rate-now choice and opens the feedback page as ACTION_VIEW.
        tapButton(prompt.getDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent feedback = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals("https://www.mail-service.example/mobile/feedback.html", feedback.getDataString());

        // The next start of the same day does not ask again.
        StartseiteOverviewActivity next = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ratingPrompt(next));
        // No second prompt was shown, so the count stays at one.
        assertEquals(1, settings.getFeedbackRequestCount());
    }

    @Test
    public void onlyTheRatingPromptCountsAndLaterOpensNothing() {
        StartseiteOverviewActivity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        // A choice dialog from the same class for an external link must not count as a feedback
        // request.
        ChoiceDialogFragment.showExternalLink(home, "https://shop.mail-service.example/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, settings.getFeedbackRequestCount());

        // The negative button is the rate-later choice. Showing the prompt counted one request,
        // and the click starts no activity, so there is no next intent.
        tapButton(showRatingPrompt(home).getDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, settings.getFeedbackRequestCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static ChoiceDialogFragment showRatingPrompt(StartseiteOverviewActivity home) {
        // Builds the prompt by hand from the rating title, message and button texts, so this test
        // does not depend on when the home screen decides to ask.
        ChoiceDialogFragment.showChoice(home, home.getString(R.string.shui_fb_alert_title), home.getString(R.string.shui_fb_alert_message),
                home.getString(R.string.shui_fb_alert_rate_now_button), home.getString(R.string.shui_fb_alert_rate_later), 2);
        shadowOf(Looper.getMainLooper()).idle();
        return ratingPrompt(home);
    }

    /** The rating prompt that the activity shows, or null. */
    public static ChoiceDialogFragment ratingPrompt(AppCompatActivity activity) {
        // Looks up the fragment under the rating prompt's tag. It returns null when none is there,
        // and the cast throws if a fragment of another type holds the tag.
        return (ChoiceDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PostmobilFeedbackDialogFragment");
    }
}
