package de.peldelia.postmobil.repository.dao.database;

public final class CupboardFactory implements a.a.b_2<nl.a.a.c_2> {
  private final DatabaseModule module;

  public CupboardFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public nl.a.a.c_2 get() {
    return provide();
  }

  /**
   * A null result from the module is rejected with the given message.
   */
  public nl.a.a.c_2 provide() {
    return a.a.c_2.a(
        module.provideCupboard(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CupboardFactory create(DatabaseModule module) {
    return new CupboardFactory(module);
  }
}
