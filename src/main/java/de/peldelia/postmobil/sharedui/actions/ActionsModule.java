/*
 * Provides the ActionHandler by building a new ActionHandlerImpl, marked as singleton scope.
 */
package de.peldelia.postmobil.sharedui.actions;

import javax.inject.Singleton;

public class ActionsModule {

    @Singleton
    ActionHandler provideActionHandler() {
        return new ActionHandlerImpl();
    }
}
