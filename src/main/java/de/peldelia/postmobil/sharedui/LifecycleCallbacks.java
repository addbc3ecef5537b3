/*
 * Declares two callbacks that signal moving to the foreground and to the background.
 */
package de.peldelia.postmobil.sharedui;

public interface LifecycleCallbacks {

    void onForeground();

    void onBackground();
}
