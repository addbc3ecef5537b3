package de.peldelia.postmobil_.app;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.DefaultTestLifecycle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Each test is a new start of the app, but its classes stay loaded between tests: after a test,
 * the app-wide EventBus (with its sticky events and the subscribers of screens that were never
 * closed) is dropped, as a new process would drop it.
 */
public class AppTestLifecycle extends DefaultTestLifecycle {

    @Override
    public void afterTest(Method method) {
        super.afterTest(method);
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
