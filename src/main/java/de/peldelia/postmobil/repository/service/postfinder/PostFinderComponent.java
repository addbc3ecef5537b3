/*
 * Dagger component contract that hands out the post finder service.
 */
package de.peldelia.postmobil.repository.service.postfinder;

import javax.inject.Singleton;

@Singleton
public interface PostFinderComponent {
	PostFinderService getService();
}
