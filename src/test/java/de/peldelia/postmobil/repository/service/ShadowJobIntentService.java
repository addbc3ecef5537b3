/*
 * Test shadow for JobIntentService. enqueueWork only records the intent in a static queue.
 * runQueuedWork later hands each intent, oldest first, to a newly created DpagIntentServiceOreo on
 * the calling thread.
 */
package de.peldelia.postmobil.repository.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's JobScheduler keeps a job but drops its work, and runs nothing: this shadow keeps
 * the work that the app queues, and {@link #runQueuedWork()} hands it to the app's job service, as
 * the system would.
 */
@Implements(JobIntentService.class)
public class ShadowJobIntentService {

    /**
     * The queue is static and shared across the run; the resetter clears it between tests so that
     * queued work does not leak from one test into the next.
     */
    private static final List<Intent> QUEUED = new ArrayList<>();

    @Implementation
    protected static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        // context, cls and jobId are ignored, and every queued intent later goes to
        // DpagIntentServiceOreo.
        QUEUED.add(work);
    }

    @Resetter
    public static void reset() {
        QUEUED.clear();
    }

    /** Runs the queued work, in order, in a new DpagIntentServiceOreo; returns how much ran. */
    public static int runQueuedWork() {
        int count = 0;
        // The loop runs until the queue is empty rather than over a snapshot, so work that
        // onHandleWork queues itself also runs and is counted.
        while (!QUEUED.isEmpty()) {
            // Each intent gets its own service instance, which Robolectric builds and creates
            // before onHandleWork is called.
            Robolectric.buildService(DpagIntentServiceOreo.class).create().get().onHandleWork(QUEUED.remove(0));
            count++;
        }
        return count;
    }
}
