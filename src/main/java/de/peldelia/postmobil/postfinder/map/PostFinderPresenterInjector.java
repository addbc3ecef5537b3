/*
 * Finishes presenter setup by calling attachToViews once the object is constructed.
 */
package de.peldelia.postmobil.postfinder.map;

public final class PostFinderPresenterInjector {
    public static void injectMembers(PostFinderPresenterImpl instance) {
        instance.attachToViews();
    }
}
