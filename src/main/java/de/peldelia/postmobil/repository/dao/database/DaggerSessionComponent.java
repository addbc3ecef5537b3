/*
 * Builds a SessionComponent from one DatabaseModule and exposes a DatabaseSession and a Cupboard
 * through SessionFactory and CupboardFactory. Both providers are wrapped in DoubleCheck, so a
 * component creates at most one session and one Cupboard and returns them on every later call.
 */
package de.peldelia.postmobil.repository.dao.database;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.qbusict.cupboard.Cupboard;

public final class DaggerSessionComponent implements SessionComponent {
  private Provider<DatabaseSession> sessionProvider;

  private Provider<Cupboard> cupboardProvider;

  private DaggerSessionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.sessionProvider = DoubleCheck.provider(SessionFactory.create(builder.module));

    this.cupboardProvider = DoubleCheck.provider(CupboardFactory.create(builder.module));
  }

  @Override
  public DatabaseSession session() {
    return sessionProvider.get();
  }

  @Override
  public Cupboard cupboard() {
    return cupboardProvider.get();
  }

  public static final class Builder {
    private DatabaseModule module;

    private Builder() {}

    public SessionComponent build() {
      // A module must be set with setModule before build, otherwise build throws
      // IllegalStateException. setModule itself rejects null.
      if (module == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSessionComponent(this);
    }

    public Builder setModule(DatabaseModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
