/*
 * Loads everything the add-on selection screen needs and turns it into one AddonSelection for the
 * view. loadAddonServices reads the product's add-on mapping, the layout groups and the add-on
 * services from three repositories. It then uses AddonServicesHelper to flatten and regroup ids
 * and to pick, per layout item, the largest option fully covered by the selected ids; for example,
 * an item with options {1}, {1,2} and {3} and selected ids [1,2] contributes {1,2}. The view must
 * be attached before loading, because the result is pushed through getView() within the same call.
 */
package de.peldelia.postmobil.porto.productconfigurator.addonservices;

import de.peldelia.postmobil.porto.productconfig.AddonSelection;
import de.peldelia.postmobil.porto.productconfig.PortoAddonLayoutMapper;
import de.peldelia.postmobil.porto.util.LongArrays;
import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.addonlayout.AddonServiceLayoutRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutGroup;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Presenter for {@link AddonServicesSelectorActivity}.
 */
class AddonServicesPresenter extends BasePresenter<AddonServicesContract.View2> implements
        AddonServicesContract.Presenter {

    private final BasicProductSource salesProductRepository;

    private final AddonServiceRepository addonServiceRepository;
    private final AddonServiceLayoutRepository layoutRepository;

    private final AddonServicesHelper helper;

    @Inject
    AddonServicesPresenter(
            BasicProductSource salesProductRepository,
            AddonServiceRepository addonServiceRepository,
            AddonServiceLayoutRepository layoutRepository,
            AddonServicesHelper helper) {
        this.salesProductRepository = salesProductRepository;
        this.addonServiceRepository = addonServiceRepository;
        this.layoutRepository = layoutRepository;
        this.helper = helper;
    }

    @Override
    public void loadAddonServices(long salesProductId, long[] selectedAddonServiceIds,
                                  long[] preselectedAddonServiceIds, String countryCode) {

        // Each mapping value is one list of add-on service ids; the keys are not used here.
        Map<Long, List<Long>> mapping = salesProductRepository
                .findProduct(salesProductId, countryCode).getSalesProductAddonServicesMapping();

        List<PortoAddonServiceLayoutGroup> layout =
                layoutRepository.getLayoutGroups(salesProductId, preselectedAddonServiceIds, countryCode);

        // The ids are deduplicated through a set before the fetch, so their order is not kept.
        List<PortoAddonService> addonServices = addonServiceRepository
                .getAddonServices(helper.flattenAddonServiceIds(mapping));
        // Each mapping value becomes a set, so the mapper compares groups without regard to order
        // or duplicates.
        List<Set<Long>> addonGroups = helper.toIdSets(mapping.values());
        // selected add-on service ids as list
        List<Long> selectedAddonIdList = LongArrays.toList(selectedAddonServiceIds);

        // for each layout item the biggest option contained in the selected ids
        List<Set<Long>> selectableAddonIdSets = helper.collectSelectableSets(layout, selectedAddonIdList);

        // pre-selected add-on service ids
        HashSet<Long> predefined = new HashSet<>(
                LongArrays.toList(preselectedAddonServiceIds));

        // building up UI model from layout, add-on services and id sets
        AddonSelection addonSelection = new PortoAddonLayoutMapper()
                .createLayout(layout, addonServices, addonGroups, selectableAddonIdSets, predefined);
        getView().showAddonServices(addonSelection);
    }
}
