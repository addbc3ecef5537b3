package de.peldelia.postmobil_.gui.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.gui.webview.WebViewActivity;

@RunWith(AppTestRunner.class)
public class InformationActivityTest {

    @Test
    public void showsTheVersionAndTheLibrariesUsed() {
        App app = (App) RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class).setup().get();
        app.getNavigator().openHelp(home);
        Activity information = Robolectric.buildActivity(InformationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        information.findViewById(R.id.menu_version_number).performClick();
        Intent versionIntent = shadowOf(information).getNextStartedActivity();
        Activity version = Robolectric.buildActivity(VersionActivity.class, versionIntent).setup().get();
        ViewGroup content = version.findViewById(R.id.main_content_container);
        assertEquals("Version 2.2.0", ((TextView) content.getChildAt(0)).getText().toString());

        information.findViewById(R.id.menu_used_libraries).performClick();
        Intent libraries = shadowOf(information).getNextStartedActivity();
        assertEquals("Verwendete Bibliotheken", libraries.getStringExtra("title"));
        Activity webView = Robolectric.buildActivity(WebViewActivity.class, libraries).setup().get();
        assertEquals("https://www.mail-service.example/mobile/libraries-android.html",
                shadowOf((WebView) webView.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
