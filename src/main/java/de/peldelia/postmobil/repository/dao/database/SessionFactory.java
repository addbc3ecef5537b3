/*
 * Supplies a DatabaseSession from DatabaseModule.provideSession, which builds a new
 * CupboardDatabaseSession on each call. A null result throws NullPointerException with a fixed
 * message, and create is a static shorthand for the constructor.
 */
package de.peldelia.postmobil.repository.dao.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<DatabaseSession> {
  private final DatabaseModule module;

  public SessionFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DatabaseSession get() {
    return provide();
  }

  public DatabaseSession provide() {
    return Preconditions.checkNotNull(
        module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionFactory create(DatabaseModule module) {
    return new SessionFactory(module);
  }
}
