/*
 * Recomputes, on every global layout, the room between the bottom edge of the search bar and the
 * bottom of the window's visible frame, which shrinks while the keyboard is up. It hands that room
 * to the candidate address list. The last height set is cached, so repeated layouts with the same
 * room do nothing.
 */
package de.peldelia.postmobil.postfinder.map;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import de.peldelia.postmobil.postfinder.R;
import de.peldelia.postmobil.postfinder.list.AmbiguousAddressList;

/**
 * Gives the list of candidate addresses the height from below the search bar to the bottom of the
 * visible window, so the list ends above the keyboard.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private final View searchBar;
    private final AmbiguousAddressList ambiguousAddressList;
    /**
     * The last height given to the list; it starts at 0, so the first positive room is always set.
     */
    private int height;

    /**
     * The view is the inflated map screen, which already holds the search bar and the list.
     */
    LayoutListener(Activity activity, View view) {
        this.activity = activity;
        this.searchBar = view.findViewById(R.id.st_view_searchbar);
        this.ambiguousAddressList = (AmbiguousAddressList) view.findViewById(R.id.st_ambiguous_addresses);
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        int[] location = new int[2];
        searchBar.getLocationInWindow(location);
        // Both values are in window coordinates. Example: visible bottom 1200, search bar top 200
        // and bar height 100 give 900 px. A zero or negative room, such as before layout, is
        // skipped.
        int available = visibleFrame.bottom - location[1] - searchBar.getHeight();
        // Only a changed height is set, as setting one lays the screen out again.
        if (available > 0 && available != height) {
            height = available;
            ambiguousAddressList.setHeight(available);
        }
    }
}
