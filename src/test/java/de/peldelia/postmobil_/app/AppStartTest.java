package de.peldelia.postmobil_.app;

import static de.peldelia.postmobil.porto.PortoSteps.collectTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import de.peldelia.postmobil.startseite.overview.StartseiteOverviewActivity;

/**
 * The app's start, as a phone's launcher does it: the manifest's Application, then the launcher
 * activity. Prints the texts that the home screen shows and saves a picture of it to
 * target/start.png (the README's start command runs this test alone).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void appStartsAndShowsTheHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof App);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartseiteOverviewActivity.class.getName(), launch.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(StartseiteOverviewActivity.class, launch).setup().get();
        View screen = home.getWindow().getDecorView();
        Background.until(() -> true);

        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        System.out.println("Home screen shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture saved to target/start.png");

        assertTrue(texts.contains("Porto kaufen"));
        assertTrue(texts.contains("Standorte finden"));
        assertTrue(texts.contains("Sendung verfolgen"));
    }
}
