/*
 * Converts backend add-on layout groups into one `AddonSelection`. Each backend group becomes an
 * option group, and each of its items becomes nodes chosen by the item's layout: a single toggle,
 * a selection group, or a radio group. Every option's price is the sum of the add-on service
 * prices whose ids it lists. An option starts selected when its id set equals one of
 * `selectedCombinations`. A group is marked invalid unless every option's ids are already in
 * `selectedEmmiIds`, and the finished selection then computes its availability against
 * `validCombinations`.
 */
package de.peldelia.postmobil.porto.productconfig;

import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutGroup;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * map from backend layout format to internal data structure for AddonSelection
 */
public class PortoAddonLayoutMapper {


    public AddonSelection createLayout(List<PortoAddonServiceLayoutGroup> groups,
                                       List<PortoAddonService> addonServices,
                                       List<Set<Long>> validCombinations,
                                       List<Set<Long>> selectedCombinations,
                                       Set<Long> selectedEmmiIds) {
        List<AddonSelection.AddonOptionGroup> optionGroups = new ArrayList<>();

        for (PortoAddonServiceLayoutGroup group : groups) {
            List<AddonSelection.AddonNode> children = new ArrayList<>();
            for (PortoAddonServiceLayoutItem item : group.getItems()) {

                // Any layout other than `TOGGLE`, `SELECTION` or `RADIO` throws, which aborts
                // building the whole layout.
                switch (item.getLayout()) {
                    case TOGGLE:
                        children.addAll(toggleItems(item, addonServices, selectedCombinations));
                        break;
                    case SELECTION:
                        // A `SELECTION` item with exactly two options and an untitled first option
                        // is shown as one toggle. `toggleItems` then takes the second option, so
                        // the untitled one gets no node of its own.
                        if (item.getOptions().size() == 2 && item.getOptions().get(0).getTitle() == null) {
                            children.addAll(toggleItems(item, addonServices, selectedCombinations));
                        } else {
                            children.addAll(selectionItems(item, addonServices, selectedCombinations));
                        }
                        break;
                    case RADIO:
                        children.addAll(radioItems(item, addonServices, selectedCombinations));
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown layout");
                }
            }

            // For example, with `selectedEmmiIds` {1,2}, an option listing {1,3} leaves {3}
            // remaining, so the group is flagged invalid. A group with no items or options counts
            // as available.
            boolean parentInvalid = !isGroupAvailable(group, selectedEmmiIds);
            optionGroups.add(new AddonSelection.AddonOptionGroup(group.getIndex(), group.getGroupTitle(), children, parentInvalid));
        }

        AddonSelection layout = new AddonSelection(optionGroups, validCombinations, selectedEmmiIds);
        // Runs once, after all option groups are assembled and before the layout is returned.
        layout.updateAvailability();
        return layout;
    }



    private boolean isGroupAvailable(PortoAddonServiceLayoutGroup group, Set<Long> selectedEmmiIds) {
        for (PortoAddonServiceLayoutItem item : group.getItems()) {
            for (PortoAddonServiceLayoutItem.Option option : item.getOptions()) {
                // Copying the option's id set keeps `removeAll` from changing the backend data.
                Set<Long> remaining = new HashSet<>(option.getAddonServiceIds());
                remaining.removeAll(selectedEmmiIds);
                if (remaining.size() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private static List<? extends AddonSelection.AddonNode> toggleItems(PortoAddonServiceLayoutItem item,
                                                                        List<PortoAddonService> addonServices,
                                                                        List<Set<Long>> selectedCombinations) {
        List<AddonSelection.AddonService> result = new ArrayList<>();
        // A single option is used as-is; with two or more, only the second (index 1) becomes the
        // toggle and any later options are ignored. An item with no options throws
        // `IndexOutOfBoundsException` on the next line.
        int index = (item.getOptions().size() == 1) ? 0 : 1;
        PortoAddonServiceLayoutItem.Option option = item.getOptions().get(index);
        Set<Long> optionIds = option.getAddonServiceIds();
        // Selection is set equality against `selectedCombinations`, so {3,5} matches a stored
        // {5,3} but not {3}.
        result.add(new AddonSelection.AddonService(item.getId(), option.getTitle(), sumPrices(addonServices, optionIds), selectedCombinations.contains(optionIds), optionIds));
        return result;
    }

    private static List<? extends AddonSelection.AddonNode> radioItems(PortoAddonServiceLayoutItem item, List<PortoAddonService> addonServices,
                                                                       List<Set<Long>> selectedCombinations) {
        List<AddonSelection.AddonGroup.AddonChoice> options = buildOptions(item.getOptions(), addonServices);

        // Defaults to the first choice when no combination matches. If several match, the last one
        // wins: matches at 0 and 2 give 2.
        int selectedIndex = 0;
        int i=0;
        for (AddonSelection.AddonGroup.AddonChoice option : options) {
            if (selectedCombinations.contains(option.getServiceIds())) {
                selectedIndex = i;
            }
            i++;
        }

        return Collections.singletonList(new AddonSelection.RadioAddonGroup(item.getId(), item.getSelectionGroupTitle(), options, selectedIndex, (int) item.getId()));
    }

    private static List<? extends AddonSelection.AddonNode> selectionItems(PortoAddonServiceLayoutItem item, List<PortoAddonService> addonServices,
                                                                           List<Set<Long>> selectedCombinations) {
        List<AddonSelection.AddonGroup.AddonChoice> options = buildOptions(item.getOptions(), addonServices);

        int selectedIndex = 0;
        int i = 0;
        for (AddonSelection.AddonGroup.AddonChoice option : options) {
            if (selectedCombinations.contains(option.getServiceIds())) {
                selectedIndex = i;
            }
            i++;
        }

        // Same selection lookup as `radioItems`, but it builds a plain `AddonGroup` without the
        // extra integer argument.
        return Collections.singletonList(new AddonSelection.AddonGroup(item.getId(), item.getSelectionGroupTitle(), options, selectedIndex));
    }

    private static List<AddonSelection.AddonGroup.AddonChoice> buildOptions(List<PortoAddonServiceLayoutItem.Option> backendOptions, List<PortoAddonService> addonServices) {
        List<AddonSelection.AddonGroup.AddonChoice> options = new ArrayList<>();
        for (PortoAddonServiceLayoutItem.Option option : backendOptions) {
            Set<Long> optionIds = option.getAddonServiceIds();
            options.add(new AddonSelection.AddonGroup.AddonChoice(option.getTitle(), sumPrices(addonServices, optionIds), optionIds));
        }
        return options;
    }

    /**
     * Adds the price of every service whose emmi id is in the set; ids with no service add
     * nothing. For example, ids {3,5} with services 3→90, 5→40 and 8→200 give 130.
     */
    private static int sumPrices(List<PortoAddonService> addonServices, Set<Long> emmiIds) {
        int sum = 0;
        for (PortoAddonService addonService : addonServices) {
            if (emmiIds.contains(addonService.getEmmiID())) {
                sum += addonService.getPrice();
            }
        }
        return sum;
    }
}
