/*
 * Turns layout options into priced, immutable entries for display. fromLayout walks the layout
 * options in order, prices each one by summing the matching services, and marks whether the
 * current selection already holds all of its service ids. The list and each entry copy their
 * collections on the way in and on the way out, so callers cannot change them.
 */
package de.peldelia.postmobil.porto.productconfig;

import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddonOptionList {
    private final List<AddonOption> options;

    private AddonOptionList(List<AddonOption> options) {
        this.options = new ArrayList<>(options);
    }

    /**
     * Yields one entry per layout option, in layout order. An option with no service ids gets
     * price 0 and counts as all included, because containsAll of an empty set is true.
     */
    public static AddonOptionList fromLayout(List<PortoAddonServiceLayoutItem.Option> layoutOptions, List<PortoAddonService> services, List<Long> selectedIds) {
        List<AddonOption> newList = new ArrayList<>();
        for (PortoAddonServiceLayoutItem.Option option : layoutOptions) {
            int sum = sumPrice(services, option);
            boolean allIncluded = selectedIds.containsAll(option.getAddonServiceIds());
            AddonOption addonOption = new AddonOption(option.getTitle(), option.getAddonServiceIds(), sum, allIncluded);
            newList.add(addonOption);
        }
        return new AddonOptionList(newList);
    }

    /**
     * Sums the price of every service whose EmmiID is in the option's id set. For example, ids {3,
     * 5} against services 3 at 120, 5 at 80 and 7 at 50 gives 200. A service that appears twice in
     * the list is counted twice.
     */
    private static int sumPrice(List<PortoAddonService> allServices, PortoAddonServiceLayoutItem.Option option) {
        int sum = 0;
        for (PortoAddonService service : allServices) {
            if (option.getAddonServiceIds().contains(service.getEmmiID())) {
                sum += service.getPrice();
            }
        }
        return sum;
    }

    public List<AddonOption> getOptions() {
        // return defensive copy
        return new ArrayList<>(options);
    }

    public static class AddonOption {
        private final String title;
        private final Set<Long> addonServiceIds;
        private final int price;
        private final boolean allIncluded;

        private AddonOption(String title, Set<Long> addonServiceIds, int price, boolean allIncluded) {
            this.title = title;
            this.addonServiceIds = new HashSet<>(addonServiceIds);
            this.price = price;
            this.allIncluded = allIncluded;
        }

        public String getTitle() {
            return title;
        }

        public Set<Long> getAddonServiceIds() {
            // return defensive copy
            return new HashSet<>(addonServiceIds);
        }

        public int getPrice() {
            return price;
        }

        public boolean isAllIncluded() {
            return allIncluded;
        }
    }
}
