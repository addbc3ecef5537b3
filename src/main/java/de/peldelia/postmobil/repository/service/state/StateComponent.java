/*
 * Dagger component contract that hands out the state handler.
 */
package de.peldelia.postmobil.repository.service.state;

import javax.inject.Singleton;

@Singleton
public interface StateComponent {
	StateHandler getHandler();
}
