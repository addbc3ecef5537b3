/*
 * Exposes a LocationNavigator built from a LocationModule.
 */
package de.peldelia.postmobil.postfinder.location;

import javax.inject.Singleton;

@Singleton
public interface LocationComponent {

    LocationNavigator navigator();
}
