package de.peldelia.postmobil_.app;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import de.peldelia.postmobil.repository.settings.AppSettings;

/**
 * Lets the app's background work finish in a test: network calls run on their own threads, and
 * what they hand to the main looper runs only when Robolectric is asked to run it.
 */
public final class Background {

    private Background() {
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("background work did not finish");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like {@link #until}, with the main looper's clock going on 200 ms a round (delayed posts run too). */
    public static void untilAdvancingClock(BooleanSupplier condition) {
        until(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Waits until the app's start has fetched and stored the four shutdown dialog configurations. */
    public static void untilStartUpFetched() {
        AppSettings settings = ((App) RuntimeEnvironment.getApplication()).getRepoComponent().getContext();
        until(() -> settings.getStartDialogConfig() != null && settings.getLoginDialogConfig() != null
                && settings.getHandyportoDialogConfig() != null && settings.getForeignCountryDialogConfig() != null);
    }
}
