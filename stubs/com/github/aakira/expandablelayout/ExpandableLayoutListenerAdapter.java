package com.github.aakira.expandablelayout;

/**
 * Stand-in for the expandable layout widget's listener adapter (the widget library is served by
 * no registry): callbacks before and after an ExpandableLinearLayout opens or closes; each does
 * nothing unless overridden.
 */
public abstract class ExpandableLayoutListenerAdapter {

    /**
     * This stub has no onAnimationStart or onAnimationEnd, unlike the library's adapter.
     */
    public void onPreOpen() {
    }

    public void onPreClose() {
    }

    public void onOpened() {
    }

    public void onClosed() {
    }
}
