/*
 * Checks two features the app's screens share: the bottom navigation bar and the privacy hint. A
 * tab click is checked through the intent the start screen fires. The target screen is then built
 * from that same intent to see which tab it marks as active. The hint is checked through its
 * visibility and through the preference its OK button writes, which a later screen reads.
 */
package de.peldelia.postmobil.sharedui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.meinkonto.pettycash.MeinKontoPettyCashActivity;
import de.peldelia.postmobil.porto.categorybrowser.CategoryBrowserActivity;
import de.peldelia.postmobil.postfinder.map.PostFinderActivity;
import de.peldelia.postmobil.sharedui.webview.ShuiWebViewActivity;
import de.peldelia.postmobil.shipments.search.ShipmentSearchActivity;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class AbstractBaseActivityTest {

    @Test
    public void eachBottomTabOpensItsScreen() {
        // The order follows the bottom bar: the tab child at index i must open screens[i].
        Class<?>[] screens = {StartseiteOverviewActivity.class, CategoryBrowserActivity.class, PostFinderActivity.class,
                ShipmentSearchActivity.class, MeinKontoPettyCashActivity.class};
        for (int tab = 0; tab < screens.length; tab++) {
            // A new home screen for each tab, since clicking a tab finishes the screen it was
            // clicked on.
            Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
            tabs(home).getChildAt(tab).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // Only the component class name is compared, so extras in the intent are not checked
            // here.
            assertEquals(screens[tab].getName(), next.getComponent().getClassName());
            assertTrue(home.isFinishing());

            // Building the target from the fired intent hands it whatever extras the tab set.
            // asSubclass narrows Class<?> to an Activity type for buildActivity.
            Activity screen = Robolectric.buildActivity(screens[tab].asSubclass(Activity.class), next).setup().get();
            // Runs work posted to the main looper during setup before the tab's text color is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = tabs(screen).getChildAt(tab).findViewById(R.id.bn_item_title);
            // On the opened screen, the tab that opened it must use the active text color.
            assertEquals(ContextCompat.getColor(screen, R.color.bn_navigation_text_active), title.getCurrentTextColor());
        }
    }

    @Test
    public void privacyHintShowsUntilDismissedAndItsInfoOpensTheWebView() {
        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        // With fresh preferences the hint shows on the first start.
        assertEquals(View.VISIBLE, home.findViewById(R.id.shui_privacy_hint).getVisibility());

        home.findViewById(R.id.shui_privacy_hint_btn_info).performClick();
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(ShuiWebViewActivity.class.getName(), info.getComponent().getClassName());
        // The info button passes the address from string resources under EXTRA_URL.
        assertEquals(home.getString(R.string.shui_privacy_hint_info_url), info.getStringExtra("EXTRA_URL"));

        home.findViewById(R.id.shui_privacy_hint_btn_ok).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.shui_privacy_hint).getVisibility());
        // Dismissal is stored in the default shared preferences under this key, and that flag is
        // what keeps the hint hidden later.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("shui_pref_privacy_hint_dismissed", false));

        Activity next = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        // A new home screen reads the stored flag and never shows the hint.
        assertEquals(View.GONE, next.findViewById(R.id.shui_privacy_hint).getVisibility());
    }

    /**
     * The bottom navigation view, whose direct children are the tabs in bar order.
     */
    private static ViewGroup tabs(Activity screen) {
        return screen.findViewById(R.id.shui_bottom_navigation);
    }
}
