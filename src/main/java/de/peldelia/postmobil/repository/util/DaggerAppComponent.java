/*
 * Implements AppComponent by wrapping each AppModule provider in a factory and, for all but the
 * init latch, in DoubleCheck. DoubleCheck creates the object on the first request and returns that
 * same instance afterwards. Objects are built lazily, so Picasso's HTTP client is assembled only
 * on the first getPicasso call. A Builder must receive a module before build, or construction
 * fails.
 */
package de.peldelia.postmobil.repository.util;

import com.squareup.picasso.Picasso;

import java.util.concurrent.CountDownLatch;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import de.pelvanix.keystore.password.PasswordVault;
import de.peldelia.postmobil.repository.settings.AppSettings;

public final class DaggerAppComponent implements AppComponent {
  private Provider<AesCrypto> cryptoProvider;

  private AppModule module;

  private Provider<NetworkChecker> networkCheckerProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<PasswordVault> storageProvider;

  private Provider<AppSettings> repositoryProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only providers are created here; no module method runs until a getter is first called.
   */
  private void initialize(final Builder builder) {

    this.networkCheckerProvider = DoubleCheck.provider(NetworkCheckerFactory.create(builder.module));

    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builder.module));

    this.cryptoProvider = DoubleCheck.provider(CryptoFactory.create(builder.module));

    this.storageProvider = DoubleCheck.provider(StorageFactory.create(builder.module));

    // Kept directly because getInitLatch bypasses provider caching and calls the module every
    // time.
    this.module = builder.module;

    this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(builder.module));
  }

  @Override
  public NetworkChecker getNetworkChecker() {
    return networkCheckerProvider.get();
  }

  @Override
  public AppSettings getRepository() {
    return repositoryProvider.get();
  }

  @Override
  public AesCrypto getCrypto() {
    return cryptoProvider.get();
  }

  @Override
  public PasswordVault getStorage() {
    return storageProvider.get();
  }

  @Override
  public CountDownLatch getInitLatch() {
    // Not cached: every call returns a new CountDownLatch, so two callers that each fetch one do
    // not share a latch.
    return InitLatchFactory.createInitLatch(module);
  }

  @Override
  public Picasso getPicasso() {
    return picassoProvider.get();
  }

  public static final class Builder {
    private AppModule module;

    private Builder() {
    }

    public AppComponent build() {
      // module() already rejects null, so this check catches a builder on which module() was never
      // called.
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder module(AppModule module) {
      // Rejects null right away with NullPointerException instead of failing later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
