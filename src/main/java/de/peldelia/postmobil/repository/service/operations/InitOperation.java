/*
 * Loads all backend data through DataLoader.loadAll and reports progress as sticky EventBus
 * events. Start and running-state markers go out before loading, then a SuccessEvent with the
 * outcome, and completion markers follow in every case.
 */
package de.peldelia.postmobil.repository.service.operations;

import android.content.Context;

import de.peldelia.postmobil.repository.component.RepoComponentFactory;
import de.peldelia.postmobil.repository.component.RepoInjectionTarget;
import de.peldelia.postmobil.repository.service.events.StartedEvent;
import de.peldelia.postmobil.repository.service.events.SuccessEvent;
import de.peldelia.postmobil.repository.service.events.SyncCompletedEvent;
import de.peldelia.postmobil.repository.service.events.SyncStateEvent;
import de.peldelia.postmobil.repository.service.checkout.StepKeyProvider;

import java.io.IOException;

import javax.inject.Inject;

import app.log.Logger;

import org.greenrobot.eventbus.EventBus;

public class InitOperation implements Operation {

    @Inject
    EventBus eventBus;

    @Inject
    DataLoader dataLoader;


    @Override
    public void execute(Context context, StepKeyProvider request, RepoComponentFactory componentFactory) {
        // The application object must implement RepoInjectionTarget, or this cast throws.
        RepoInjectionTarget holder = (RepoInjectionTarget) context.getApplicationContext();
        // Populates eventBus and dataLoader, which stay null until this call.
        holder.getRepoComponent().inject(this);

        try {
            eventBus.postSticky(new StartedEvent());
            // Drops the completion marker of any earlier run, so subscribers do not treat the sync
            // as finished while this run is loading.
            eventBus.removeStickyEvent(SyncCompletedEvent.class);
            eventBus.postSticky(new SyncStateEvent(true));

            dataLoader.loadAll();
            eventBus.postSticky(new SuccessEvent(true));
        } catch (IOException e) {
            eventBus.postSticky(new SuccessEvent(false));
            Logger.error(e, "Error initializing data from backend");
        } finally {
            // Runs even when loadAll throws an unchecked exception, so the started marker is
            // cleared and completion plus SyncStateEvent(false) are still posted. Only
            // SuccessEvent is skipped in that case.
            eventBus.removeStickyEvent(StartedEvent.class);
            eventBus.postSticky(new SyncCompletedEvent());
            eventBus.postSticky(new SyncStateEvent(false));
        }
    }
}
