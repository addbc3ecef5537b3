/*
 * Models the state of the addon-service picker and the rules that enable or hide its entries.
 * Nodes come in three kinds (plain toggles, option groups and radio groups), arranged in ordered
 * groups, and ItemVisitor double dispatch lets each pass treat the kinds apart. applySelection
 * records a pick on the matching nodes and then calls updateAvailability. updateAvailability
 * compares the live selection from collectSelectedIds and the base selection from construction
 * with the list of valid id combinations, and sets each node's disabled and visible flags. Nodes
 * are mutable and carry selection and availability state from one call to the next.
 */
package de.peldelia.postmobil.porto.productconfig;

import android.view.View;

import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesViewBuilder.ItemVisitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddonSelection {
    private final List<AddonOptionGroup> optionGroups;
    /**
     * Each entry is one whole set of service ids. Checks compare whole sets with equals, so {1,2}
     * matches only an exact {1,2}.
     */
    private final List<Set<Long>> validCombinations;
    /**
     * Base selection passed in at construction; nothing in this class changes it afterwards. The
     * availability rules read it alongside the live selection from collectSelectedIds.
     */
    private final Set<Long> selectedIds;

    public AddonSelection(List<AddonOptionGroup> optionGroups, List<Set<Long>> validCombinations,
                          Set<Long> selectedIds) {
        this.optionGroups = new ArrayList<>(optionGroups);
        this.validCombinations = new ArrayList<>(validCombinations);
        this.selectedIds = new HashSet<>(selectedIds);
    }

    public List<AddonOptionGroup> getOptionGroups() {
        return new ArrayList<>(optionGroups);
    }

    /**
     * Returns the first node with this id, searching groups and then their nodes in order, or null
     * when none matches.
     */
    public AddonNode findServiceById(long serviceId) {
        for (AddonOptionGroup group : optionGroups) {
            for (AddonNode node : group.getNodes()) {
                if (node.getServiceId() == serviceId)
                    return node;
            }
        }
        return null;
    }

    /**
     * Marks the nodes that match serviceIds, then recomputes availability, so the disabled and
     * visible flags reflect the new state. Toggles match only on exact set equality; groups go
     * through applyToGroup. With selected false, matching toggles are cleared but groups are left
     * unchanged.
     */
    public void applySelection(final View view, final Set<Long> serviceIds, final boolean selected) {
        for (final AddonOptionGroup group : optionGroups) {
            for (final AddonNode node : group.getNodes()) {
                ItemVisitor addonVisitor = new ItemVisitor() {
                    @Override
                    public void visitToggle(AddonService addonToggle) {
                        if(addonToggle.getServiceIds().equals(serviceIds))
                            addonToggle.setSelected(selected);
                    }

                    @Override
                    public void visitChoice(RadioAddonGroup choice) {
                        applyToGroup(view, choice, serviceIds, selected);
                    }

                    @Override
                    public void visitOption(AddonGroup option) {
                        applyToGroup(view, option, serviceIds, selected);
                    }
                };
                node.accept(addonVisitor);
            }
        }
        updateAvailability();
    }

    /**
     * An empty serviceIds means the default choice was picked. It is applied only to the group
     * whose view tag is that group, so other groups keep their choices, and it marks the group
     * unselected so collectSelectedIds drops its ids. A non-empty set picks the choice with
     * exactly those ids, but only when selected is true. The loop does not stop on a match, so
     * among duplicate choices the last wins. For example, choices [{}, {4}, {4,6}] with serviceIds
     * {4} select index 1.
     */
    private void applyToGroup(View view, AddonGroup group, Set<Long> serviceIds, boolean selected) {
        List<AddonGroup.AddonChoice> groupChoices = group.getOptions();
        for (int j = 0; j < groupChoices.size(); j++) {
            AddonGroup.AddonChoice choice1 = groupChoices.get(j);

            if (serviceIds.isEmpty()) {
                // default option
                if (view != null && view.getTag() == group && choice1.getServiceIds().isEmpty()) { // only reset to default if group equals sender
                    // user decided to select default option
                    group.setSelectedIndex(j);
                    group.setSelected(false);
                }
            } else {
                if (selected && choice1.getServiceIds().equals(serviceIds)) {
                    // select corresponding option in this group
                    group.setSelectedIndex(j);
                    group.setSelected(true);
                }
            }
        }
    }

    /**
     * checks which addon options / services are available, according
     * to the selection and validCombinations
     *
     * sets disabled and visible properties
     */
    void updateAvailability() {
        // Snapshot of the live selection, taken once before the pass. The visitors below change
        // only the disabled and visible flags, so the snapshot stays accurate for every node.
        final Set<Long> selectedNow = collectSelectedIds();
        for (final AddonOptionGroup group : optionGroups) {
            for (final AddonNode node : group.getNodes()) {
                ItemVisitor addonVisitor = new ItemVisitor() {
                    @Override
                    public void visitToggle(AddonService addonToggle) {
                        // A toggle whose ids are all in the base selection stays enabled whatever
                        // the live state is.
                        boolean allIncluded = selectedIds.containsAll(addonToggle.getServiceIds());
                        if (allIncluded) {
                            addonToggle.setDisabled(false);
                            return;
                        }
                        // The target is the live selection after flipping this toggle: minus its
                        // ids if it is selected, plus them if not. For example, live {1} with an
                        // unselected toggle {2} gives {1,2}. The toggle is disabled when the
                        // target is empty or appears in validCombinations.
                        Set<Long> targetIds = new HashSet<>(selectedNow);
                        Set<Long> changeIds = addonToggle.getServiceIds();
                        if (addonToggle.isSelected()) {
                            targetIds.removeAll(changeIds);
                        } else {
                            targetIds.addAll(changeIds);
                        }
                        addonToggle.setDisabled(targetIds.isEmpty() || validCombinations.contains(targetIds));
                    }

                    // Radio groups: the first pass disables the group when some non-default choice
                    // is fully inside the live selection. Otherwise the second pass walks the
                    // non-default choices in order and stops at the first that either is in the
                    // base selection, which enables the group, or whose union with the live
                    // selection is not a listed combination. In that second case it enables the
                    // group and also hides it when the live and base selections have the same
                    // size; only the sizes are compared. If no choice stops the loop, the group is
                    // disabled.
                    @Override
                    public void visitChoice(RadioAddonGroup choice) {
                        // disable if one child is selected
                        for (AddonGroup.AddonChoice childChoice : choice.getOptions()) {
                            Set<Long> childAddons = childChoice.getServiceIds();
                            if (childAddons.size() == 0)
                                continue;   // don't disable if default is selected

                            if (selectedNow.containsAll(childAddons)) {
                                choice.setDisabled(true);
                                return;     // this child is selected, set disabled and ignore other children
                            }
                        }

                        for (AddonGroup.AddonChoice childChoice : choice.getOptions()) {
                            Set<Long> childAddons = childChoice.getServiceIds();

                            if (childAddons.size() == 0)
                                continue;

                            if (selectedIds.containsAll(childAddons)) {
                                choice.setDisabled(false);
                                return;
                            }
                            // For example, live {1} and choice {7} give target {1,7}. If {1,7} is
                            // absent from validCombinations, the loop ends at this choice.
                            Set<Long> targetIds = new HashSet<>(selectedNow);
                            targetIds.addAll(childAddons);
                            if (!validCombinations.contains(targetIds)) {
                                if (selectedNow.size() == selectedIds.size()) {
                                    choice.setVisible(false);
                                }
                                choice.setDisabled(false);
                                return;
                            }
                        }
                        choice.setDisabled(true);
                    }

                    // Plain option groups are disabled when a non-default choice is already fully
                    // selected. Otherwise they are disabled exactly when at least one non-default
                    // choice, added to the live selection, forms a listed combination. Choices
                    // with no ids are skipped in both passes.
                    @Override
                    public void visitOption(AddonGroup option) {
                        // disable if any child is selected
                        for (AddonGroup.AddonChoice childOption : option.getOptions()) {
                            Set<Long> childAddons = childOption.getServiceIds();
                            if (childAddons.size() == 0)
                                continue;
                            if (selectedNow.containsAll(childAddons)) {
                                option.setDisabled(true);
                                return;
                            }
                        }
                        boolean atLeastOneValid = false;
                        for (AddonGroup.AddonChoice childOption : option.getOptions()) {
                            if (childOption.getServiceIds().isEmpty())
                                continue;
                            Set<Long> targetIds = new HashSet<>(selectedNow);
                            targetIds.addAll(childOption.getServiceIds());
                            if (validCombinations.contains(targetIds)) {
                                atLeastOneValid = true;
                            }
                        }
                        option.setDisabled(atLeastOneValid);
                    }
                };
                node.accept(addonVisitor);
            }
        }
    }

    /**
     * Union of the service ids of every node whose selected flag is set. For AddonGroup nodes
     * these are the ids of the chosen option, so a group left on its default adds nothing.
     */
    public Set<Long> collectSelectedIds() {
        Set<Long> allSelected = new HashSet<>();
        for (AddonOptionGroup group : optionGroups) {
            for (AddonNode node : group.getNodes()) {
                if (node.isSelected()) {
                    allSelected.addAll(node.getServiceIds());
                }
            }

        }
        return allSelected;
    }

    /**
     * The cast requires groupId to name an AddonGroup or RadioAddonGroup node.
     */
    public List<AddonGroup.AddonChoice> getGroupChoices(long groupId) {
        return ((AddonGroup)findServiceById(groupId)).getOptions();
    }

    /* INNER CLASSES */

    public static abstract class AddonNode implements Serializable {
        /**
         * Starts false by Java default and is changed only through setDisabled.
         */
        private boolean disabled;
        private final long serviceId;
        private final String name;
        private final int price;
        private boolean selected;
        /**
         * Copied at construction, with null turned into an empty set. getServiceIds returns a
         * copy, so changes made by callers don't reach the node.
         */
        private final Set<Long> serviceIds;
        private boolean visible;

        public AddonNode(long serviceId, String name, int price, boolean selected, Set<Long> serviceIds) {
            this.serviceId = serviceId;
            this.name = name;
            this.price = price;
            this.selected = selected;
            if (serviceIds != null) {
                this.serviceIds = new HashSet<>(serviceIds);
            } else {
                this.serviceIds = new HashSet<>();
            }
            this.visible = true; // default
        }

        /**
         * Each subclass calls its matching ItemVisitor method; this is how applySelection and
         * updateAvailability tell toggles, radio groups and option groups apart.
         */
        public abstract void accept(ItemVisitor visitor);

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public Set<Long> getServiceIds() {
            // return defensive copy
            return new HashSet<>(serviceIds);
        }

        public long getServiceId() { return serviceId; }
    }

    public static class AddonOptionGroup implements Serializable {
        private final String title;
        private final List<AddonNode> nodes;
        private final int position;
        private final boolean exclusive;

        public AddonOptionGroup(int position, String title, List<AddonNode> nodes, boolean exclusive) {
            this.title = title;
            this.nodes = new ArrayList<>(nodes);
            this.position = position;
            this.exclusive = exclusive;
        }

        public List<AddonNode> getNodes() {
            // return defensive copy
            return new ArrayList<>(nodes);
        }

        public String getTitle() {
            return title;
        }

        public boolean isExclusive() {
            return exclusive;
        }
    }

    /**
     * A single on/off service whose id set is fixed at construction; accept routes it to
     * visitToggle.
     */
    public static class AddonService extends AddonNode implements Serializable {
        public AddonService(long serviceId, String name, int price, boolean selected, Set<Long> serviceIds) {
            super(serviceId, name, price, selected, serviceIds);
        }

        @Override
        public void accept(ItemVisitor visitor) {
            visitor.visitToggle(this);
        }
    }

    /**
     * A pick among options, with one option selected by index. It passes price 0, selected true
     * and no ids to the base node. Its ids come instead from the selected choice through the
     * getServiceIds override, so the group counts in collectSelectedIds until applyToGroup clears
     * its flag for the default.
     */
    public static class AddonGroup extends AddonNode implements Serializable {

        private List<AddonChoice> options;
        private int selectedIndex;

        public AddonGroup(long serviceId, String name, List<AddonChoice> options, int selectedIndex) {
            super(serviceId, name, 0, true, null); // group is always selected
            this.options = new ArrayList<>(options);
            this.selectedIndex = selectedIndex;
        }

        @Override
        public void accept(ItemVisitor visitor) {
            visitor.visitOption(this);
        }

        public List<AddonChoice> getOptions() {
            // return defensive copy
            return new ArrayList<>(options);
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * selectedIndex must lie within the options list; otherwise List.get throws
         * IndexOutOfBoundsException, which also affects getServiceIds and collectSelectedIds.
         */
        public AddonChoice getSelectedOption() {
            return options.get(selectedIndex);
        }

        @Override
        public Set<Long> getServiceIds() {
            return getSelectedOption().getServiceIds();
        }

        /**
         * One option of a group. An empty id set marks the default choice for applyToGroup and
         * updateAvailability.
         */
        public static class AddonChoice implements Serializable {

            private final String title;
            private final Integer price;
            private final Set<Long> serviceIds;

            public AddonChoice(String title, Integer price, Set<Long> serviceIds) {
                this.title = title;
                this.price = price;
                this.serviceIds = new HashSet<>(serviceIds);
            }

            public String getTitle() {
                return title;
            }

            public Integer getPrice() {
                return price;
            }

            public Set<Long> getServiceIds() {
                return new HashSet<>(serviceIds);
            }
        }
    }

    /**
     * Holds the same data as AddonGroup but dispatches to visitChoice, so updateAvailability
     * applies the radio rules to it.
     */
    public static class RadioAddonGroup extends AddonGroup implements Serializable{
        private final int position;
        public RadioAddonGroup(long serviceId, String name, List<AddonChoice> options, int selectedIndex, int position) {
            super(serviceId, name, options, selectedIndex);
            this.position = position;
        }

        @Override
        public void accept(ItemVisitor visitor) {
            visitor.visitChoice(this);
        }
    }

}
