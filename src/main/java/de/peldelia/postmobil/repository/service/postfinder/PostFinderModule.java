/*
 * Supplies a new PostFinderServiceImpl each time provideService is called.
 */
package de.peldelia.postmobil.repository.service.postfinder;

import javax.inject.Singleton;

public class PostFinderModule {
	@Singleton
	PostFinderService provideService() {
		return new PostFinderServiceImpl();
	}
}
