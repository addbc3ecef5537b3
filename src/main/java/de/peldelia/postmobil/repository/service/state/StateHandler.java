/*
 * Contract for a state handler that only accepts a listener.
 */
package de.peldelia.postmobil.repository.service.state;

public interface StateHandler {
	void setListener(StateListener listener);
}
