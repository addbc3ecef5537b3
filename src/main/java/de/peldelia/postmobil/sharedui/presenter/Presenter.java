/*
 * Declares how a view of type View2 is attached, detached and released.
 */
package de.peldelia.postmobil.sharedui.presenter;

public interface Presenter<T extends View2> {
    void attach(T view);

    void detach(T view);

    void destroy();
}
