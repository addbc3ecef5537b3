/*
 * Supplies the DatabaseHelper from DatabaseHelperModule.provideHelper and throws a
 * NullPointerException with a fixed message if the module returns null. get delegates to provide,
 * and create wraps the constructor.
 */
package de.peldelia.postmobil.repository.dao.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperFactory implements Factory<DatabaseHelper> {
  private final DatabaseHelperModule module;

  public HelperFactory(DatabaseHelperModule module) {
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    return provide();
  }

  public DatabaseHelper provide() {
    return Preconditions.checkNotNull(
        module.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelperFactory create(DatabaseHelperModule module) {
    return new HelperFactory(module);
  }
}
