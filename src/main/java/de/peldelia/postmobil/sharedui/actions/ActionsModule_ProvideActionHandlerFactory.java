/*
 * Dagger factory that asks its ActionsModule for an ActionHandler on each get call and turns a
 * null result into a NullPointerException carrying the shown message.
 */
package de.peldelia.postmobil.sharedui.actions;

public final class ActionsModule_ProvideActionHandlerFactory implements dagger.internal.Factory<ActionHandler> {
  private final ActionsModule module;

  public ActionsModule_ProvideActionHandlerFactory(ActionsModule module) {
    this.module = module;
  }

  @Override
  public ActionHandler get() {  
    return dagger.internal.Preconditions.checkNotNull(
        module.provideActionHandler(), "Cannot return null from a non-@Nullable @Provides method");
 }

  public static ActionsModule_ProvideActionHandlerFactory create(ActionsModule module) {  
    return new ActionsModule_ProvideActionHandlerFactory(module);
  }
}
