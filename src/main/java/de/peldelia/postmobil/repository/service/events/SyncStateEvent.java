/*
 * Immutable: the flag is fixed at construction, true as the load starts and false once it ends.
 */
package de.peldelia.postmobil.repository.service.events;

/**
 * Posted sticky when the start-up data load begins (syncing) and when it ends (not syncing).
 */
public class SyncStateEvent {

	private final boolean syncing;

	public SyncStateEvent(boolean syncing) {
		this.syncing = syncing;
	}

	public boolean isSyncing() {
		return syncing;
	}

}
