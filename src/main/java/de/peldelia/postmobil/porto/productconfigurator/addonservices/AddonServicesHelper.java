package de.peldelia.postmobil.porto.productconfigurator.addonservices;

import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutGroup;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem;
import de.peldelia.postmobil.repository.util.CartPriceCalculator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Stateless helpers for matching add-on layout options against id lists and reshaping id mappings.
 */
public class AddonServicesHelper {

    @Inject
    public AddonServicesHelper() {

    }


    /**
     * Collects for each layout item the add-on service ids of its biggest option whose ids are all
     * contained in the given id list.
     *
     * @param addonServiceLayout     add-on service layout
     * @param preSelectedAddonIdList add-on service ids the options are matched against
     * @return list of id sets, one per matching layout item
     */
    List<Set<Long>> collectSelectableSets(List<PortoAddonServiceLayoutGroup> addonServiceLayout,
                                          List<Long> preSelectedAddonIdList) {
        List<Set<Long>> result = new ArrayList<>();
        for (PortoAddonServiceLayoutGroup group : addonServiceLayout) {
            for (PortoAddonServiceLayoutItem item : group.getItems()) {
                // Starts empty so only an option with at least one id can win; an option with an
                // empty id set never wins.
                Set<Long> biggestOption = new HashSet<>();
                for (PortoAddonServiceLayoutItem.Option option : item.getOptions()) {
                    Set<Long> currentAddonIds = option.getAddonServiceIds();
                    // take the biggest option whose ids are all contained in the given list
                    if (preSelectedAddonIdList.containsAll(currentAddonIds)
                            && currentAddonIds.size() > biggestOption.size()) {
                        biggestOption = currentAddonIds;
                    }
                }
                // Items with no matching option contribute nothing, so the result can be shorter
                // than the item count.
                if (biggestOption.size() > 0) {
                    result.add(biggestOption);
                }
            }
        }
        return result;
    }


    /**
     * Collects for each layout item its biggest option whose add-on service ids are all contained
     * in the given id list.
     *
     * @param preLayouts    add-on service layout groups
     * @param preSelectedAddonIds add-on service ids the options are matched against
     * @return list of options, one per matching layout item
     */
    public List<PortoAddonServiceLayoutItem.Option> collectSelectableOptions(
            List<PortoAddonServiceLayoutGroup> preLayouts, List<Long> preSelectedAddonIds) {

        List<PortoAddonServiceLayoutItem.Option> result = new ArrayList<>();
        for (PortoAddonServiceLayoutGroup group : preLayouts) {
            for (PortoAddonServiceLayoutItem item : group.getItems()) {
                Set<Long> biggestOption = new HashSet<>();
                // Stays null unless a non-empty option matched, which is exactly when it is added
                // below.
                PortoAddonServiceLayoutItem.Option optionCandidate = null;

                for (PortoAddonServiceLayoutItem.Option option : item.getOptions()) {
                    Set<Long> currentAddonIds = option.getAddonServiceIds();

                    // take the biggest option whose ids are all contained in the given list
                    if (preSelectedAddonIds.containsAll(currentAddonIds) && currentAddonIds
                            .size() > biggestOption.size()) {
                        biggestOption = currentAddonIds;
                        optionCandidate =  option;
                    }
                }
                // add the biggest option found
                if (biggestOption.size() > 0) {
                    result.add(optionCandidate);
                }
            }
        }
        return result;
    }

    List<Long> flattenAddonServiceIds(Map<Long, List<Long>> addonServicesMapping) {
        // A set removes ids shared by several mapping entries; the returned list order is
        // unspecified.
        Set<Long> res = new HashSet<>();
        for (List<Long> l : addonServicesMapping.values()) {
            res.addAll(l);
        }

        return new ArrayList<>(res);
    }

    /**
     * Converts each id list to a set, dropping duplicates; list order of groups follows the
     * collection.
     */
    List<Set<Long>> toIdSets(Collection<List<Long>> groups) {
        List<Set<Long>> res = new ArrayList<>();
        for (List<Long> l : groups) {
            res.add(new HashSet<>(l));
        }
        return res;
    }

    public List<Long> extractIds(List<PortoAddonService> selectedAddonServices) {
        return CartPriceCalculator.toEmmiIds(selectedAddonServices);
    }

}
