/*
 * Builds a LocationComponent around one LocationModule: call builder(), then optionally setModule,
 * then build(). If no module was set, build uses a new default LocationModule. Each navigator()
 * call goes through the factory to the module, which creates a new GoogleMapsNavigator every time.
 */
package de.peldelia.postmobil.postfinder.location;

import dagger.internal.Preconditions;

public final class DaggerLocationComponent implements LocationComponent {
    private LocationModule module;

    private DaggerLocationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.module = builder.module;
    }

    @Override
    public LocationNavigator navigator() {
        return LocationModuleProvideNavigatorFactory.provideNavigator(this.module);
    }

    public static final class Builder {
        private LocationModule module;

        private Builder() {
        }

        public LocationComponent build() {
            if (this.module == null) {
                this.module = new LocationModule();
            }

            return new DaggerLocationComponent(this);
        }

        public Builder setModule(LocationModule module) {
            // A null module throws here, so the default in build applies only when setModule was
            // never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
