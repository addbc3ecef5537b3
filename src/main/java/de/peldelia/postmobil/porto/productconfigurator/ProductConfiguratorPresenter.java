/*
 * Holds the state of one product configuration (country, weight, basic and sales product, add-on
 * services, payment method) and recomputes it whenever one input changes, reporting results to a
 * ProductConfiguratorView. initialize must be called first. It loads the sales products and their
 * basic products, collects weights and country ids, and picks the lightest product offered in the
 * default country. Each change method sets its input and calls updateSelection. That method
 * adjusts the dependent choices for that kind of change, builds a new PortoConfiguredProduct, and
 * then notifies the view of the product, the offered payment methods and the total price, in that
 * order.
 */
package de.peldelia.postmobil.porto.productconfigurator;

import android.support.v4.util.Pair;

import de.peldelia.postmobil.porto.util.Equality;
import de.peldelia.postmobil.porto.util.LongArrays;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesHelper;
import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.sync.salesproduct.SalesProductRepository;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutGroup;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem;
import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;
import de.peldelia.postmobil.repository.fachklassen.PortoPaymentMethod;
import de.peldelia.postmobil.repository.fachklassen.PortoProductCategory;
import de.peldelia.postmobil.repository.fachklassen.PortoSalesProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

public class ProductConfiguratorPresenter {

    private final SalesProductRepository salesProductRepository;
    private final PortoCountryRepository countryRepository;
    private final BasicProductSource basicProductRepository;
    private final AddonServiceRepository addonServiceRepository;
    /**
     * Used only to turn lists of add-on services into lists of their ids.
     */
    private final AddonServicesHelper addonServiceIdMapper;

    /**
     * Receiver of all change notifications; it is null until initialize runs, so any change call
     * made earlier fails.
     */
    private ProductConfiguratorView view;

    /**
     * Distinct weights of the first basic product of each sales product, in ascending order;
     * resolveWeight searches it for the nearest alternative weight.
     */
    private TreeSet<Integer> weights;
    /**
     * Union of the ids of every country that any loaded basic product is offered in.
     */
    private Set<Long> countryIds;
    /**
     * Basic products per sales product; the LinkedHashMap keeps the order of the ids passed to
     * initialize.
     */
    private Map<PortoSalesProduct, List<PortoBasicProduct>> salesProductBasicProducts;
    private List<PortoSalesProduct> salesProducts;
    /**
     * Number of all countries known to the country repository, compared against per-product
     * coverage in isCountryCoverageComplete.
     */
    private int countryCount;
    private PortoProductCategory productCategory;

    private PortoCountry defaultCountry; // used to determine the selection after the initialisation of the product configurator has finished
    private PortoCountry selectedCountry; // the current selection of the country, subject of user input (e.g. through spinner)
    private PortoSalesProduct salesProduct;
    private PortoBasicProduct basicProduct;
    private Integer weight;
    private PortoPaymentMethod paymentMethod;
    /**
     * The add-on services currently chosen; after changeAddonServices they can differ from
     * baseAddonServices.
     */
    private List<PortoAddonService> addonServices;
    /**
     * The add-on services that come with the current sales product;
     * hasSelectableAddonServiceOption measures options against them.
     */
    private List<PortoAddonService> baseAddonServices;
    private PortoConfiguredProduct configuredProduct;

    @Inject
    ProductConfiguratorPresenter(SalesProductRepository salesProductRepository,
                                 PortoCountryRepository countryRepository, BasicProductSource basicProductRepository,
                                 AddonServiceRepository addonServiceRepository, AddonServicesHelper addonServicesHelper) {
        this.salesProductRepository = salesProductRepository;
        this.countryRepository = countryRepository;
        this.basicProductRepository = basicProductRepository;
        this.addonServiceRepository = addonServiceRepository;
        this.addonServiceIdMapper = addonServicesHelper;
        // The constructor resets state too, so every collection exists even before initialize.
        reset();
    }

    /**
     * Tells updateSelection what to recompute. INITIAL and COUNTRY re-resolve the weight and
     * add-ons, WEIGHT picks a basic product, and ADDON_SERVICES picks a sales product.
     */
    private enum ChangeSource {INITIAL, WEIGHT, COUNTRY, ADDON_SERVICES}

    /**
     * Also drops the view, so a presenter reused through initialize keeps no state from its
     * previous product list.
     */
    private void reset() {
        weights = new TreeSet<>();
        salesProductBasicProducts = new LinkedHashMap<>();
        salesProducts = new ArrayList<>();
        countryIds = new HashSet<>();
        configuredProduct = null;
        view = null;
        defaultCountry = null;
        paymentMethod = null;
        weight = null;
        selectedCountry = null;
        basicProduct = null;
        addonServices = null;
        salesProduct = null;
        countryCount = 0;
        baseAddonServices = null;
        productCategory = null;
    }

    public void initialize(List<Long> salesProductsIds, PortoProductCategory productCategory, ProductConfiguratorView view) {
        reset();
        this.productCategory = productCategory;
        this.view = view;
        // "DEU" serves as the default country and must be offered by at least one basic product,
        // or initialization throws below.
        this.defaultCountry = countryRepository.getCountry("DEU");
        int minWeight = Integer.MAX_VALUE;
        PortoSalesProduct salesProduct = null;
        PortoBasicProduct basicProduct = null;

        // Each id must resolve to a sales product with at least one basic product, since the first
        // basic product supplies the weight recorded for that sales product.
        for (int i = 0; i < salesProductsIds.size(); i++) {
            Long id = salesProductsIds.get(i);
            PortoSalesProduct sp = salesProductRepository.getSalesProductById(id);

            salesProducts.add(sp);

            List<PortoBasicProduct> basicProductList = basicProductRepository.findProducts(sp.getBasicProductID());

            salesProductBasicProducts.put(sp, basicProductList);

            Integer w = basicProductList.get(0).getWeight();
            weights.add(w);

            // Populate country list and save reference to sales product and basic product for germany
            for (PortoBasicProduct bp : basicProductList) {
                for (PortoCountry country : bp.getAvailableCountries()) {
                    countryIds.add(country.getId());

                    if (country.equals(defaultCountry)) {
                        // With <=, equal weights go to the product seen last; for example, two
                        // products at weight 20 that are both offered in the default country leave
                        // the later one selected.
                        if (w <= minWeight) { // Keep the lightest product available for the default country
                            minWeight = w;
                            salesProduct = sp;
                            basicProduct = bp;
                        }
                    }
                }
            }
        }

        if (salesProduct == null) {
            throw new IllegalStateException("There must be an initial selection (germany)");
        }

        this.salesProduct = salesProduct;

        // The initial add-ons come from the sales product itself; updateSelection may replace both
        // lists with those from the basic product's mapping.
        this.addonServices = addonServiceRepository.getAddonServices(salesProduct.getAddOnServiceIDs());
        this.baseAddonServices = addonServices;

        this.basicProduct = basicProduct;
        this.weight = this.basicProduct.getWeight();
        this.selectedCountry = defaultCountry;
        this.countryCount = countryRepository.getCountries().size();

        // INITIAL runs the same path as a country change, resolving the weight and add-ons for the
        // default country before the first notification.
        updateSelection(this.salesProduct.getEmmiID(), ChangeSource.INITIAL, false);
    }

    /**
     * Lists each basic product offered in the selected country, matched by country code and paired
     * with its sales product. The list is ordered by weight and, on equal weight, by the
     * category's distinguishing attribute.
     */
    List<Pair<PortoBasicProduct, PortoSalesProduct>> getAvailableProducts() {
        List<Pair<PortoBasicProduct, PortoSalesProduct>> availableBasicProducts = new ArrayList<>(salesProductBasicProducts.size());
        for (Map.Entry<PortoSalesProduct, List<PortoBasicProduct>> entry : salesProductBasicProducts.entrySet()) {
            for (PortoBasicProduct bp : entry.getValue()) {
                for (PortoCountry c : bp.getAvailableCountries()) {
                    if (c.getCode().equals(selectedCountry.getCode())) {
                        availableBasicProducts.add(new Pair<>(bp, entry.getKey()));
                        // One matching country is enough; the break keeps a product from being
                        // added twice.
                        break;
                    }
                }
            }
        }

        // Sort basic products by weight
        Collections.sort(availableBasicProducts, new Comparator<Pair<PortoBasicProduct, PortoSalesProduct>>() {
            @Override
            public int compare(Pair<PortoBasicProduct, PortoSalesProduct> p1,
                               Pair<PortoBasicProduct, PortoSalesProduct> p2) {
                PortoBasicProduct bp1 = p1.first;
                PortoBasicProduct bp2 = p2.first;

                int comp = bp1.getWeight().compareTo(bp2.getWeight());
                // Without a category, products of equal weight keep their input order, because
                // Collections.sort is stable.
                if (comp != 0 || productCategory == null) {
                    return comp;
                }

                switch (productCategory.getDistinguishableProductAttribute()) {
                    case NUMBER_OF_PAGES:
                        return bp1.getPages().compareTo(bp2.getPages());

                    case MAX_LENGTH:
                        return bp1.getMaxLength().compareTo(bp2.getMaxLength());

                    case MAX_WIDTH:
                        return bp1.getMaxWidth().compareTo(bp2.getMaxWidth());

                    case MAX_HEIGHT:
                        return bp1.getMaxHeight().compareTo(bp2.getMaxHeight());
                }

                // Reached for attribute values not listed above, where comp is 0, so equal-weight
                // products stay in input order.
                return comp;
            }
        });

        return availableBasicProducts;
    }

    PortoConfiguredProduct getConfiguredProduct() {
        return configuredProduct;
    }

    ArrayList<Long> getCountryIds() {
        // Returned as a new list, so callers can change it without affecting the presenter.
        return new ArrayList<>(countryIds);
    }

    /**
     * prodIndex is used as a sales product id, both for the repository lookup here and for finding
     * the basic products in updateSelection.
     */
    void changeWeight(long prodIndex, Integer weight, boolean userChange) {
        this.weight = weight;
        this.salesProduct = salesProductRepository.getSalesProductById(prodIndex);
        updateSelection(prodIndex, ChangeSource.WEIGHT, userChange);
    }

    /**
     * @return true if each SalesProduct has two BasicProduct entries with in summary a coverage of all available countries
     */
    boolean isCountryCoverageComplete() {
        // An empty product list returns true. For example, a pair offered in 1 and 190 countries
        // passes only if the repository knows exactly 191 countries, and a sales product with a
        // single basic product fails.
        for (PortoSalesProduct salesProduct : salesProducts) {
            List<PortoBasicProduct> products = salesProductBasicProducts.get(salesProduct);
            if (products.size() == 2) {
                int firstCount = products.get(0).getAvailableCountries().size();
                int secondCount = products.get(1).getAvailableCountries().size();

                if ((firstCount + secondCount) == countryCount) {
                    continue;
                }
            }

            return false;
        }

        return true;
    }

    void changeCountry(PortoCountry newCountry, boolean userChange) {
        this.selectedCountry = newCountry;
        // The sales product is left as it is; resolveWeight may then switch it when the current
        // weight is not offered in the new country.
        updateSelection(salesProduct.getEmmiID(), ChangeSource.COUNTRY, userChange);
    }

    void changeCountry(String countryCode, boolean userChange) {
        // Passes the repository's result straight to the other overload.
        PortoCountry country = countryRepository.getCountry(countryCode);
        changeCountry(country, userChange);
    }

    PortoCountry getSelectedCountry() {
        return selectedCountry;
    }

    PortoCountry getDefaultCountry() {
        return defaultCountry;
    }

    List<PortoAddonService> getAddonServices() {
        // Returns a copy, because addonServices may hold an unmodifiable list.
        return new ArrayList<>(addonServices);
    }

    long[] getSelectedAddonServiceIds() {
        return LongArrays.toArray(addonServiceIdMapper.extractIds(addonServices));
    }

    /**
     * Relies on configuredProduct, which exists only after initialize has run updateSelection.
     */
    long[] getPreconfiguredAddonServiceIds() {
        return LongArrays.toArray(addonServiceIdMapper.extractIds(
                configuredProduct.getPreconfiguredAddOnServices()
        ));
    }

    void changeAddonServices(List<PortoAddonService> addonServices, boolean userChange) {
        // Copied so that later changes to the caller's list do not alter the selection.
        this.addonServices = new ArrayList<>(addonServices);
        updateSelection(salesProduct.getEmmiID(), ChangeSource.ADDON_SERVICES, userChange);
    }

    void changePaymentMethod(PortoPaymentMethod.Type type) {
        // Takes the first payment method of the current sales product with that type; if none has
        // it, the previous choice remains. The price is recomputed in either case.
        for (PortoPaymentMethod pm : salesProduct.getPaymentMethods()) {
            if (pm.getType() == type) {
                paymentMethod = pm;
                break;
            }
        }
        notifyPriceChanged();
    }

    /**
     * An option counts when it adds at least one id not already in baseAddonServices and the
     * option ids plus the base ids form a list that the basic product maps to a sales product.
     */
    boolean hasSelectableAddonServiceOption(List<PortoAddonServiceLayoutGroup> groups) {
        for (PortoAddonServiceLayoutGroup group : groups) {
            for (PortoAddonServiceLayoutItem item : group.getItems()) {
                for (PortoAddonServiceLayoutItem.Option option : item.getOptions()) {
                    List<Long> preconfiguredIds = new ArrayList<>(option.getAddonServiceIds());
                    for (PortoAddonService addonService : baseAddonServices) {
                        // List.remove(Object) drops one occurrence for each base service, leaving
                        // the ids the option would add on top.
                        preconfiguredIds.remove(addonService.getEmmiID());
                    }

                    List<Long> selectedIds = new ArrayList<>(option.getAddonServiceIds());
                    for (PortoAddonService addonService : baseAddonServices) {
                        selectedIds.add(addonService.getEmmiID());
                    }

                    // containsValue compares with List.equals, so a mapped list matches only with
                    // the option ids first and the base ids after, in the same order.
                    boolean validCombination = basicProduct.getSalesProductAddonServicesMapping().containsValue(selectedIds);

                    if (preconfiguredIds.size() > 0 && validCombination) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    PortoBasicProduct getBasicProduct() {
        return basicProduct;
    }

    /**
     * Rebuilds the list without the given ids and applies it as a non-user change, which also
     * remaps the sales product.
     */
    void removeAddonServices(Set<Long> addonServiceIdsToBeRemoved) {
        List<PortoAddonService> base;
        base = new ArrayList<>();
        for (PortoAddonService s : addonServices) {
            if (!addonServiceIdsToBeRemoved.contains(s.getEmmiID())) {
                base.add(s);
            }
        }
        changeAddonServices(base, false);
    }

    PortoSalesProduct getSalesProduct() {
        return salesProduct;
    }

    PortoPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * productId is read only for WEIGHT changes.
     */
    private void updateSelection(long productId, ChangeSource source, boolean userChange) {
        boolean updateRepo = true;

        switch (source) {
            case INITIAL:
            case COUNTRY:
                resolveWeight(1);
                updateAddonServiceSelection();

                break;
            case WEIGHT:
                List<PortoBasicProduct> products = null;

                for (PortoSalesProduct sp : salesProductBasicProducts.keySet()) {
                    if (sp.getEmmiID() == productId) {
                        products = salesProductBasicProducts.get(sp);
                        break;
                    }
                }

                // Chooses the first basic product of that sales product that is offered in the
                // selected country; if there is none, the previous basic product is kept.
                if (products != null) {
                    for (PortoBasicProduct bp : products) {
                        if (bp.getAvailableCountries().contains(selectedCountry)) {
                            basicProduct = bp;
                            break;
                        }
                    }
                }

                // When the basic product maps the current sales product, both add-on lists are
                // reset to that product's defaults, dropping earlier choices.
                updateAddonServiceSelection();

                break;
            case ADDON_SERVICES:
                // Map the selected addon services to the matching sales product
                List<Long> ids = addonServiceIdMapper.extractIds(addonServices);
                // findSalesProductId throws if no sales product matches the chosen add-ons
                // exactly.
                long id = findSalesProductId(ids);
                salesProduct = salesProductRepository.getSalesProductById(id);
                // Always false in this branch, so the view receives false as its third argument
                // for add-on changes and true for every other source.
                updateRepo = source != ChangeSource.ADDON_SERVICES;
                break;
        }

        // The configured product must be rebuilt before the notifications, because
        // notifyPriceChanged reads the basic product from it.
        configuredProduct = new PortoConfiguredProduct(null, basicProduct, addonServices,
                baseAddonServices, selectedCountry.getCode());

        view.onConfiguredProductChanged(configuredProduct, userChange, updateRepo);

        // Payment methods are checked before the price, so a method dropped for the new sales
        // product no longer adds to the total.
        notifyPaymentMethodChanged();
        notifyPriceChanged();
    }

    /**
     * Keeps the current weight if a product with it is offered in the selected country. Otherwise
     * it tries the next heavier offered weight (run 2), then the next lighter one (run 3), and
     * throws if run 3 still finds no match. Example: with weights 20, 50 and 1000, a country
     * offering 50 and 1000, and weight 20, there is no match; up is 50, and run 2 matches 50.
     */
    private void resolveWeight(int run) {
        TreeSet<Integer> countryWeights = new TreeSet<>();

        for (PortoSalesProduct salesProduct : salesProducts) {
            for (PortoBasicProduct basicProduct : salesProductBasicProducts.get(salesProduct)) {
                if (basicProduct.getAvailableCountries().contains(selectedCountry)) {
                    countryWeights.add(basicProduct.getWeight());
                    // A match selects that product pair and returns, so the first match in sales
                    // product order wins.
                    if (Equality.equal(basicProduct.getWeight(), weight)) {
                        this.salesProduct = salesProduct;
                        this.basicProduct = basicProduct;
                        this.weight = basicProduct.getWeight();
                        return;
                    }
                }
            }
        }

        List<Integer> weightsTmp = new ArrayList<>(weights);
        int up = findNextWeight(weightsTmp, countryWeights, weight);
        int down = findPreviousWeight(weightsTmp, countryWeights, weight);

        if (run == 1) {
            if (up > -1) {
                weight = up;
                resolveWeight(2);
            } else if (down > -1) {
                weight = down;
                resolveWeight(3);
            }
        } else if (run == 2) {
            if (down > -1) {
                weight = down;
                resolveWeight(3);
            }
        } else if (run == 3) {
            throw new IllegalStateException("No matching weight for change of country");
        }
    }

    /**
     * Returns the smallest listed weight above offset that lookup also holds, or -1; weights must
     * be ascending, as a list built from the TreeSet is.
     */
    private int findNextWeight(List<Integer> weights, Set<Integer> lookup, int offset) {
        for (Integer w : weights) {
            if ((w > offset) && lookup.contains(w)) {
                return w;
            }
        }

        return -1;
    }

    /**
     * Mirror of findNextWeight: scans from the end for the largest listed weight below offset that
     * lookup holds, or -1.
     */
    private int findPreviousWeight(List<Integer> weights, Set<Integer> lookup, int offset) {
        for (int i = weights.size() - 1; i >= 0; i--) {
            int w = weights.get(i);

            if ((w < offset) && lookup.contains(w)) {
                return w;
            }
        }

        return -1;
    }

    /**
     * Adds the basic product price, the payment method price if one is chosen, and each selected
     * add-on price; for example, 85 + 10 + 250 gives 345.
     */
    private void notifyPriceChanged() {
        int price = configuredProduct.getBasicProduct().getPrice();

        if (paymentMethod != null) {
            price += paymentMethod.getPrice();
        }

        for (PortoAddonService as : getAddonServices()) {
            price += as.getPrice();
        }

        view.onPriceChanged(price);
    }

    /**
     * Matches ids as a set of equal size, regardless of order: [3, 7] finds a mapping [7, 3] but
     * not [3, 7, 9].
     */
    private long findSalesProductId(List<Long> addonServiceIds) {
        for (Map.Entry<Long, List<Long>> entry :
                basicProduct.getSalesProductAddonServicesMapping().entrySet()) {
            List<Long> val = entry.getValue();
            if (val.containsAll(addonServiceIds) && val.size() == addonServiceIds.size()) {
                return entry.getKey();
            }
        }

        throw new java.lang.IllegalArgumentException("Could not map the combination of addon " +
                "service ids to a SalesProduct");
    }


    private void notifyPaymentMethodChanged() {
        List<PortoPaymentMethod.Type> types = new ArrayList<>();

        for (PortoPaymentMethod pm : salesProduct.getPaymentMethods()) {
            switch (pm.getType()) {
                case SMS:
                    types.add(PortoPaymentMethod.Type.SMS);
                    break;
                // Every type other than SMS is reported as PETTYCASH, so several non-SMS methods
                // give repeated PETTYCASH entries.
                default:
                    types.add(PortoPaymentMethod.Type.PETTYCASH);
            }
        }

        // Drop the selected payment method if the current sales product no longer offers its type
        PortoPaymentMethod pmCache = null;
        // The dropped method is passed to the view as adjustedPaymentMethod; null means the choice
        // stayed valid or none was set.
        if (paymentMethod != null && !types.contains(paymentMethod.getType())) {
            pmCache = paymentMethod;
            paymentMethod = null;
        }

        view.onPaymentMethodsChanged(types, pmCache);
    }

    /**
     * Does nothing unless both products are set. For the mapping entry of the current sales
     * product, both add-on lists become the mapped services, read-only; without such an entry they
     * keep their values.
     */
    private void updateAddonServiceSelection() {
        if (basicProduct != null && salesProduct != null) {
            for (Map.Entry<Long, List<Long>> entry : basicProduct.getSalesProductAddonServicesMapping().entrySet()) {
                if (entry.getKey() == salesProduct.getEmmiID()) {
                    baseAddonServices = Collections.unmodifiableList(
                            addonServiceRepository.getAddonServices(entry.getValue()));
                    addonServices = Collections.unmodifiableList(baseAddonServices);
                }
            }
        }
    }

    /**
     * Callbacks the presenter fires after each selection change: product first, then payment
     * methods, then price. changePaymentMethod fires only onPriceChanged.
     */
    public interface ProductConfiguratorView {
        void onPriceChanged(int price);
        void onConfiguredProductChanged(PortoConfiguredProduct product, boolean userAction, boolean updateOnly);
        void onPaymentMethodsChanged(List<PortoPaymentMethod.Type> type, PortoPaymentMethod adjustedPaymentMethod);
    }
}
