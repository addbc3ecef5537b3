/*
 * Wraps LocationModule.provideNavigator and throws with a message if it returns null. The instance
 * form uses the module given to the constructor, while the static form takes the module as an
 * argument and is the one DaggerLocationComponent calls. Both apply the same null check.
 */
package de.peldelia.postmobil.postfinder.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The instance get uses the module given to the constructor.
 */
public final class LocationModuleProvideNavigatorFactory implements Factory<LocationNavigator> {
    private LocationModule module;

    public LocationModuleProvideNavigatorFactory(LocationModule module) {
        this.module = module;
    }

    @Override
    public LocationNavigator get() {
        return provideNavigator();
    }

    public LocationNavigator provideNavigator() {
        return Preconditions.checkNotNull(this.module.provideNavigator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LocationNavigator provideNavigator(LocationModule module) {
        return Preconditions.checkNotNull(module.provideNavigator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
