package de.peldelia.postmobil.repository.d.t;

import javax.inject.Singleton;

/**
 * Dagger-Modul das {@link PostFinderService} bereitstellt.
 */
public class SearchModule {

    /**
     * Liefert den Postfinderservice als Injectable.
     */
    @Singleton
    PostFinderService provideService() {
        // A new instance on every call; sharing comes only from the component's DoubleCheck
        // wrapper.
        return new PostFinderServiceImpl();
    }

}
