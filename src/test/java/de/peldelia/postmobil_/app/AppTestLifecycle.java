package de.peldelia.postmobil_.app;

import android.support.v4.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.DefaultTestLifecycle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Each test is a new start of the app, but its classes stay loaded between tests: after a test,
 * the app-wide EventBus (with its sticky events and the subscribers of screens that were never
 * closed) is dropped, butterknife's click debouncing (a switch that a click turns off until the
 * main looper runs) is turned on again, and FileProvider forgets the folders of the test's app, as a
 * new process would have them. The backend stand-in, which runs for all tests, gets back its
 * starting data, unpaid wallets and real clock, so a test changes them without undoing it.
 */
public class AppTestLifecycle extends DefaultTestLifecycle {

    @Override
    public void afterTest(Method method) {
        super.afterTest(method);
        AppTestRunner.BACKEND.reset(AppTestRunner.BACKEND_DATA);
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
            Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicksEnabled.setAccessible(true);
            clicksEnabled.set(null, true);
            Field fileProviderPaths = FileProvider.class.getDeclaredField("sCache");
            fileProviderPaths.setAccessible(true);
            ((Map<?, ?>) fileProviderPaths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
