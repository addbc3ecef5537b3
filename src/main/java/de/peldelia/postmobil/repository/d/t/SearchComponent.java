package de.peldelia.postmobil.repository.d.t;

import javax.inject.Singleton;

/**
 * Dagger Component, das die PostfinderService-Quelle injectable zurückgibt.
 */
@Singleton
public interface SearchComponent {

    PostFinderService getSearchService();
}
