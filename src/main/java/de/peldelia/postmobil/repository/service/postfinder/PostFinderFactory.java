/*
 * Dagger factory that asks PostFinderModule for a new service on every get and throws a
 * NullPointerException if the module returns null; the component wraps it so the service is
 * created only once.
 */
package de.peldelia.postmobil.repository.service.postfinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class PostFinderFactory implements Factory<PostFinderService> {
	private final PostFinderModule module;

	public PostFinderFactory(PostFinderModule module) {
		this.module = module;
	}

	@Override
	public PostFinderService get() {
		return provide();
	}

	public PostFinderService provide() {
		return Preconditions.checkNotNull(module.provideService(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static PostFinderFactory create(PostFinderModule module) {
		return new PostFinderFactory(module);
	}
}
