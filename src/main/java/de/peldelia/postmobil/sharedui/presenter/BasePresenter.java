package de.peldelia.postmobil.sharedui.presenter;

/**
 * This class implements the {@link Presenter} interface and keeps track of the attached view.
 */
public abstract class BasePresenter<T extends View2> implements Presenter<T> {

    /**
     * Holds at most one view; replaced on every attach and cleared by destroy or by detaching that
     * same view.
     */
    private T view;

    @Override
    public final void attach(T t) {
        view = t;
        onViewAttached(t);
    }

    @Override
    public final void destroy() {
        // Unlike detach, clears unconditionally and always fires onViewDetached, even when no view
        // was attached.
        view = null;
        onViewDetached();
    }

    @Override
    public final void detach(T t) {
        // Reference comparison, so a late detach from an older view does not clear a newer one
        // that is already attached.
        if (view == t) {
            view = null;
            onViewDetached();
        }
    }

    /**
     * Call this method to get a reference to the current view. This may return null,
     * so always check the latest return value before calling view methods and never store a
     * reference.
     * @return The current view or null
     */
    protected T getView() {
        return view;
    }

    /**
     * Returns whether a view is currently attached to the presenter. If this method
     * returns true, a call to {@link #getView()} will return a non-null reference.
     * @return true if a view is attached to this presenter
     */
    protected boolean hasView() {
        return view != null;
    }

    /**
     * @see Presenter#attach(View2)
     * @param view The view that is being attached
     */
    public void onViewAttached(T view) {
    }

    /**
     * @see Presenter#detach(View2)
     */
    public void onViewDetached() {
    }
}
