package de.peldelia.postmobil.repository.dao.database;

public final class SessionFactory implements a.a.b_2<DatabaseSession> {
  private final DatabaseModule module;

  public SessionFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DatabaseSession get() {
    return provide();
  }

  /**
   * A null session from the module is rejected with the given message.
   */
  public DatabaseSession provide() {
    return a.a.c_2.a(
        module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionFactory create(DatabaseModule module) {
    return new SessionFactory(module);
  }
}
