/*
 * Describes one layout entry: an id, a Layout kind, a title for its selection group, and a list of
 * options, each naming a set of add-on service ids. Lists and sets are copied on the way in and
 * out, so the item and its options stay unchanged after construction. Null collections fail in the
 * copy constructors.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PortoAddonServiceLayoutItem {

    private final long mId;
    private final Layout mLayout;
    private final String mSelectionGroupTitle;
    private final List<Option> mOptions;


    public PortoAddonServiceLayoutItem(long id, Layout layout, String selectionGroupTitle, List<Option> options) {
        mId = id;
        mLayout = layout;
        mSelectionGroupTitle = selectionGroupTitle;
        mOptions = new ArrayList<>(options);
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

    public List<Option> getOptions() {
        return new ArrayList<>(mOptions);
    }

    /**
     * Three layout kinds, with no data attached.
     */
    public enum Layout {
        RADIO,
        SELECTION,
        TOGGLE,
        ;
    }

    /**
     * A titled choice mapped to a set of add-on service ids. Because it uses a HashSet, duplicate
     * ids are dropped and no order is kept.
     */
    public static class Option {

        private final String mTitle;
        private final Set<Long> mAddonServieIds;

        public Option(String title, Set<Long> addonServiceIds) {
            mTitle = title;
            mAddonServieIds = new HashSet<>(addonServiceIds);
        }

        public String getTitle() {
            return mTitle;
        }

        public Set<Long> getAddonServiceIds() {
            return new HashSet<>(mAddonServieIds);
        }
    }
}
