/*
 * Builds a component whose getService returns one PostFinderService per component instance. The
 * builder supplies a default PostFinderModule, and initialize wraps that module's factory in
 * DoubleCheck. The first get then creates the service, and later calls return that same instance.
 */
package de.peldelia.postmobil.repository.service.postfinder;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PostFinderComponentImpl implements PostFinderComponent {
	private Provider<PostFinderService> serviceProvider;

	private PostFinderComponentImpl(PostFinderComponentBuilder builder) {
		initialize(builder);
	}

	public static PostFinderComponentBuilder builder() {
		return new PostFinderComponentBuilder();
	}

	private void initialize(final PostFinderComponentBuilder builder) {
		this.serviceProvider =
				DoubleCheck.provider(PostFinderFactory.create(builder.module));
	}

	@Override
	public PostFinderService getService() {
		return serviceProvider.get();
	}

	public static final class PostFinderComponentBuilder {
		private PostFinderModule module;

		private PostFinderComponentBuilder() {
		}

		public PostFinderComponent build() {
			// A fresh builder has no module set, so a default one is created here.
			if (module == null) {
				this.module = new PostFinderModule();
			}
			return new PostFinderComponentImpl(this);
		}
	}
}
