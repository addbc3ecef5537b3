/*
 * Builds a component whose getHandler returns one StateHandler per component instance. build
 * supplies a default StateModule, since nothing else sets the builder's module. DoubleCheck makes
 * the factory create the handler on the first get and reuse it afterwards.
 */
package de.peldelia.postmobil.repository.service.state;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class StateComponentImpl implements StateComponent {
	private Provider<StateHandler> handlerProvider;

	private StateComponentImpl(StateComponentBuilder builder) {
		initialize(builder);
	}

	public static StateComponentBuilder builder() {
		return new StateComponentBuilder();
	}

	private void initialize(final StateComponentBuilder builder) {
		this.handlerProvider =
				DoubleCheck.provider(StateFactory.create(builder.module));
	}

	@Override
	public StateHandler getHandler() {
		return handlerProvider.get();
	}

	public static final class StateComponentBuilder {
		private StateModule module;

		private StateComponentBuilder() {
		}

		public StateComponent build() {
			if (module == null) {
				this.module = new StateModule();
			}
			return new StateComponentImpl(this);
		}
	}
}
