/*
 * Singleton injection component whose one method hands out the shared ActionHandler.
 */
package de.peldelia.postmobil.sharedui.actions;

import javax.inject.Singleton;

@Singleton
public interface ActionsComponent {
    ActionHandler getActionHandler();
}
