package de.peldelia.postmobil.sharedui.presenter;

/**
 * Marker interface for views that can be attached to a {@link Presenter}.
 */
public interface View2 {
}
