/*
 * Supplies a new StateHandlerImpl each time provideHandler is called.
 */
package de.peldelia.postmobil.repository.service.state;

import javax.inject.Singleton;

public class StateModule {
	@Singleton
	StateHandler provideHandler() {
		return new StateHandlerImpl();
	}
}
