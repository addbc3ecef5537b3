/*
 * Collects every event posted on the default EventBus into a list, so that a test can wait for an
 * event of a wanted type and consume it. It subscribes in its constructor, so it has to exist
 * before the action whose events are awaited. await waits through Background.until and removes the
 * event it returns.
 */
package de.peldelia.postmobil.repository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import de.peldelia.postmobil_.app.Background;

/**
 * Keeps every event that is posted on the app's EventBus after it is created, as the screens that
 * listen for the repository's events would receive them.
 */
public class PostedEvents {

    /**
     * Copy-on-write, because events may be added while await iterates and removes.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    public PostedEvents() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** Waits for the first event of the type that matches, and takes it (a later await waits for the next). */
    public <T> T await(Class<T> type, Predicate<T> matches) {
        Background.until(() -> find(type, matches) != null);
        T event = find(type, matches);
        // Removes the first equal element, so that a later await for the same type finds the next
        // such event.
        events.remove(event);
        return event;
    }

    public <T> T await(Class<T> type) {
        return await(type, event -> true);
    }

    private <T> T find(Class<T> type, Predicate<T> matches) {
        for (Object event : events) {
            if (type.isInstance(event) && matches.test(type.cast(event))) {
                return type.cast(event);
            }
        }
        return null;
    }
}
