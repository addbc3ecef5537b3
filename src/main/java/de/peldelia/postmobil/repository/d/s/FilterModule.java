package de.peldelia.postmobil.repository.d.s;

import javax.inject.Singleton;

/**
 * Dagger Module, das Zugriff auf die Liste von Filtereinstellungen bereitstellt.
 */
public class FilterModule {

    /**
     * Each call builds a new DefaultFilterSource; only the component's DoubleCheck wrapper makes
     * it a single instance.
     */
    @Singleton
    FilterSource provideFilterSource() {
        return new DefaultFilterSource();
    }

}
