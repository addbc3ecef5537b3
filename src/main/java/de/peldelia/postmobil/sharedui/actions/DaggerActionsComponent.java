/*
 * Builds the ActionsComponent. The Builder supplies an ActionsModule and falls back to a fresh one
 * when none was set. initialize wraps the module's factory in DoubleCheck, so getActionHandler
 * returns one cached ActionHandler for the component's lifetime.
 */
package de.peldelia.postmobil.sharedui.actions;

import javax.inject.Provider;

public final class DaggerActionsComponent implements ActionsComponent {
  private Provider<ActionHandler> actionHandlerProvider;

  private DaggerActionsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.actionHandlerProvider = dagger.internal.DoubleCheck.provider(ActionsModule_ProvideActionHandlerFactory.create(builder.actionsModule));
  }

  @Override
  public ActionHandler getActionHandler() {
    return actionHandlerProvider.get();
  }

  public static final class Builder {
    private ActionsModule actionsModule;

    private Builder() {
    }

    public ActionsComponent build() {
      if (actionsModule == null) {
        this.actionsModule = new ActionsModule();
      }
      return new DaggerActionsComponent(this);
    }

    public Builder setActionsModule(ActionsModule actionsModule) {
      // A null module fails here at once, before build could swap in the default.
      this.actionsModule = dagger.internal.Preconditions.checkNotNull(actionsModule);
      return this;
    }
  }
}
