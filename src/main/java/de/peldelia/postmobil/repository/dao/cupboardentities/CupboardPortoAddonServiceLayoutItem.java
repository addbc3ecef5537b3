/*
 * Mirrors a domain layout item for add-on services: an id, a layout kind, a selection group title
 * and a list of options, where each option pairs a title with a set of add-on service ids. The
 * nested Layout enum and Option class stand in for the matching domain types inside the stored
 * record. Instances are built from domain objects through the package-private constructor, which
 * CupboardPortoAddonServiceLayoutGroup calls for each of its items.
 */
package de.peldelia.postmobil.repository.dao.cupboardentities;

import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class that represents help table to {@link CupboardPortoAddonServiceLayoutGroup}
 */
public class CupboardPortoAddonServiceLayoutItem implements Serializable {
    /**
     * ORM-Representation of the {@link de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem.Layout}
     * domain class.
     *
     * @see de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem.Layout
     */
    public enum Layout {
        /**
         * The converting constructor maps each domain constant to the constant with the same name
         * here. A constant added on the domain side without a matching case there ends in
         * IllegalArgumentException.
         */
        RADIO,
        SELECTION,
        TOGGLE
    }

    /**
     * ORM-Representation of the {@link de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem.Option}
     * domain class.
     *
     * @see de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem.Option
     */
    public static class Option implements Serializable {

        private final String mTitle;
        private final Set<Long> mAddonServiceIds;

        /**
         * Copies the id set, so later changes to the caller's set do not reach the option.
         * Duplicate ids collapse, as in any HashSet, and no order is kept.
         */
        public Option(String title, Set<Long> addonServiceIds) {
            mTitle = title;
            mAddonServiceIds = new HashSet<>(addonServiceIds);
        }

        public String getTitle() {
            return mTitle;
        }

        /**
         * Returns a fresh copy, so the stored set cannot be changed from outside.
         */
        public Set<Long> getAddonServiceIds() {
            return new HashSet<>(mAddonServiceIds);
        }
    }

    private long mId;

    private Layout mLayout;

    private String mSelectionGroupTitle;

    private List<Option> mOptions;


    public CupboardPortoAddonServiceLayoutItem() {
    }

    /**
     * Constructor for a CupboardPortoAddonServiceLayoutItem with a PortoAddonServiceLayoutItem
     * domain object
     *
     * @param portoAddonServiceLayoutItem The PortoAddonServiceLayoutItem domain object.
     */
    CupboardPortoAddonServiceLayoutItem(PortoAddonServiceLayoutItem portoAddonServiceLayoutItem) {
        mId = portoAddonServiceLayoutItem.getId();
        // Switching on a null layout throws NullPointerException before any case runs.
        switch (portoAddonServiceLayoutItem.getLayout()) {
            case RADIO:
                mLayout = Layout.RADIO;
                break;
            case SELECTION:
                mLayout = Layout.SELECTION;
                break;
            case TOGGLE:
                mLayout = Layout.TOGGLE;
                break;
            // Reached only when the domain layout is not one of the three constants handled above.
            default:
                throw new IllegalArgumentException("Unknown layout");
        }
        mSelectionGroupTitle = portoAddonServiceLayoutItem.getSelectionGroupTitle();
        mOptions = new ArrayList<>();
        // Rebuilds each option from its title and id set, so the stored list holds only this
        // class's Option objects, in domain order.
        for (PortoAddonServiceLayoutItem.Option option : portoAddonServiceLayoutItem.getOptions()) {
            mOptions.add(new Option(option.getTitle(), option.getAddonServiceIds()));
        }
    }

    public long getId() {
        return mId;
    }

    public Layout getLayout() {
        return mLayout;
    }

    public String getSelectionGroupTitle() {
        return mSelectionGroupTitle;
    }

    /**
     * Copies the list but shares the Option objects. Their fields are final and their id getter
     * returns a copy, so sharing them does not expose the stored sets.
     */
    public List<Option> getOptions() {
        return new ArrayList<>(mOptions);
    }
}
