package de.peldelia.postmobil.repository.d.s;

import javax.inject.Singleton;

/**
 * Dagger Component, das die PostfinderFilter-Quelle injectable zurückgibt.
 */
@Singleton
public interface FilterComponent {

    FilterSource getFilterSource();
}
