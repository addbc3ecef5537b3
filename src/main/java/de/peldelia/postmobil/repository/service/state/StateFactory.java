/*
 * Dagger factory that asks StateModule for a new handler on each get and throws a
 * NullPointerException if the module returns null; caching is left to the component.
 */
package de.peldelia.postmobil.repository.service.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class StateFactory implements Factory<StateHandler> {
	private final StateModule module;

	public StateFactory(StateModule module) {
		this.module = module;
	}

	@Override
	public StateHandler get() {
		return provide();
	}

	public StateHandler provide() {
		return Preconditions.checkNotNull(module.provideHandler(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static StateFactory create(StateModule module) {
		return new StateFactory(module);
	}
}
