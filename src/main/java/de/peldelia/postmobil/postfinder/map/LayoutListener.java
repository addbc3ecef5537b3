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
    private final View view;
    private int height;

    LayoutListener(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        View searchBar = view.findViewById(R.id.st_view_searchbar);
        Rect visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        int[] location = new int[2];
        searchBar.getLocationInWindow(location);
        int available = visibleFrame.bottom - location[1] - searchBar.getHeight();
        // Only a changed height is set, as setting one lays the screen out again.
        if (available > 0 && available != height) {
            height = available;
            ((AmbiguousAddressList) view.findViewById(R.id.st_ambiguous_addresses)).setHeight(available);
        }
    }
}
