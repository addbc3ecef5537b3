package de.peldelia.postmobil.postfinder.map;

import android.view.View;

import de.peldelia.postmobil.postfinder.list.BottomSheet;

/**
 * Interface for map screens providing their bottom sheet and root view.
 */
public interface PostFinderLayoutHolder {

    /**
     * Returns the bottom sheet of the view.
     * @return BottomSheet widget
     */
    BottomSheet getBottomSheet();

    /**
     * Returns the root layout of the view.
     * @return root view layout
     */
    View getRootView();

    /**
     * Returns the button that locates the user, or null if the layout has none.
     * @return location button
     */
    View getLocationButton();
}
