/*
 * InitOperation posts true after loadAll completes and false when loadAll throws IOException.
 */
package de.peldelia.postmobil.repository.service.events;

public class SuccessEvent {

	private final boolean success;

	public SuccessEvent(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

}
