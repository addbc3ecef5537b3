/*
 * Supplies a Cupboard from DatabaseModule.provideCupboard and fails with a NullPointerException
 * carrying a fixed message when the module returns null. get delegates to provide, and create is a
 * static shorthand for the constructor.
 */
package de.peldelia.postmobil.repository.dao.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.qbusict.cupboard.Cupboard;

public final class CupboardFactory implements Factory<Cupboard> {
  private final DatabaseModule module;

  public CupboardFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Cupboard get() {
    return provide();
  }

  public Cupboard provide() {
    return Preconditions.checkNotNull(
        module.provideCupboard(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CupboardFactory create(DatabaseModule module) {
    return new CupboardFactory(module);
  }
}
