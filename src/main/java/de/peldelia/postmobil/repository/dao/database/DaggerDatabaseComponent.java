/*
 * Builds a DatabaseComponent whose helper comes from a DatabaseHelperModule through HelperFactory.
 * The provider is wrapped in DoubleCheck, so the first helper created is cached and every later
 * helper call returns that same instance.
 */
package de.peldelia.postmobil.repository.dao.database;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDatabaseComponent implements DatabaseComponent {
  private Provider<DatabaseHelper> helperProvider;

  private DaggerDatabaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.helperProvider = DoubleCheck.provider(HelperFactory.create(builder.module));
  }

  @Override
  public DatabaseHelper helper() {
    return helperProvider.get();
  }

  public static final class Builder {
    private DatabaseHelperModule module;

    private Builder() {}

    public DatabaseComponent build() {
      // setModule must be called before build, otherwise build throws IllegalStateException naming
      // the module class. setModule itself rejects null.
      if (module == null) {
        throw new IllegalStateException(DatabaseHelperModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDatabaseComponent(this);
    }

    public Builder setModule(DatabaseHelperModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
