/*
 * A titled, indexed group of layout items. The item list is copied on construction and on every
 * getItems call, so the group's contents cannot be changed from outside. Passing a null list
 * throws a NullPointerException from the ArrayList copy constructor.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.util.ArrayList;
import java.util.List;

public class PortoAddonServiceLayoutGroup {

    private final String mGroupTitle;
    private final int mIndex;
    private final List<PortoAddonServiceLayoutItem> mItems;

    public PortoAddonServiceLayoutGroup(String groupTitle, int index, List<PortoAddonServiceLayoutItem> items) {
        mGroupTitle = groupTitle;
        mIndex = index;
        mItems = new ArrayList<>(items);
    }

    public String getGroupTitle() {
        return mGroupTitle;
    }

    public int getIndex() {
        return mIndex;
    }

    public List<PortoAddonServiceLayoutItem> getItems() {
        return new ArrayList<>(mItems);
    }
}
