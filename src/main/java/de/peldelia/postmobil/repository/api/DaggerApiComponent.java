/*
 * Wires ApiModule into the ApiComponent interface. The builder supplies a module, creating a
 * default ApiModule when none was set. initialize then wraps three factories in DoubleCheck
 * providers, so each client is requested from the module at most once and then cached.
 * getApiClient reads from the main provider.
 */
package de.peldelia.postmobil.repository.api;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.swagger.client.api.PostfinderApi;

public final class DaggerApiComponent implements ApiComponent {
  private Provider<io.swagger.client.api.PostfinderApi> mainApiProvider;

  private Provider<io.swagger.client.api.LetterShipmentApi> dateTimeApiProvider;

  private Provider<io.swagger.client.api.ParcelShipmentApi> auxDateTimeApiProvider;

  private DaggerApiComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result with double-checked locking, so concurrent callers share
    // one instance.
    this.mainApiProvider = DoubleCheck.provider(MainApiFactory.create(builder.module));

    this.dateTimeApiProvider = DoubleCheck.provider(DateTimeApiFactory.create(builder.module));

    this.auxDateTimeApiProvider = DoubleCheck.provider(AuxDateTimeApiFactory.create(builder.module));
  }

  @Override
  public PostfinderApi getApiClient() {

    return mainApiProvider.get();
  }

  public static final class Builder {
    private ApiModule module;

    private Builder() {}

    public ApiComponent build() {

      // Without setModule, build constructs an ApiModule, which sets up all the HTTP clients. The
      // module then stays on the builder, so a later build reuses it.
      if (module == null) {
        this.module = new ApiModule();
      }
      return new DaggerApiComponent(this);
    }

    public Builder setModule(ApiModule module) {

      // Rejects a null module with NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
