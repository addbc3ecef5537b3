/*
 * Maps a layout group for add-on services to a cupboard row holding its title, its index and its
 * items. Each domain item is converted into a CupboardPortoAddonServiceLayoutItem through that
 * class's package-private constructor, which this group constructor calls once per item.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutGroup;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ORM-Representation of the {@link de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutGroup} domain class.
 *
 * @see PortoAddonServiceLayoutGroup
 */
public class CupboardPortoAddonServiceLayoutGroup extends AbstractCupboardEntity {
    private String mGroupTitle;

    private int mIndex;

    private List<CupboardPortoAddonServiceLayoutItem> mItems;


    public CupboardPortoAddonServiceLayoutGroup() {
    }

    public CupboardPortoAddonServiceLayoutGroup(PortoAddonServiceLayoutGroup portoAddonServiceLayoutGroup) {
        mGroupTitle = portoAddonServiceLayoutGroup.getGroupTitle();
        mIndex = portoAddonServiceLayoutGroup.getIndex();
        mItems = new ArrayList<>();
        // Converts the items in domain order. A single item with an unhandled layout makes the
        // whole conversion throw IllegalArgumentException, and a null item list throws
        // NullPointerException.
        for (PortoAddonServiceLayoutItem item : portoAddonServiceLayoutGroup.getItems()) {
            mItems.add(new CupboardPortoAddonServiceLayoutItem(item));
        }
    }

    public String getGroupTitle() {
        return mGroupTitle;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Returns a new list each time, but the item objects in it are shared with the stored list.
     */
    public List<CupboardPortoAddonServiceLayoutItem> getItems() {
        return new ArrayList<>(mItems);
    }
}
