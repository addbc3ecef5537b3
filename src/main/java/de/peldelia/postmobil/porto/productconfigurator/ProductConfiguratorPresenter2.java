/*
 * Drives the product configurator screen by taking the view's calls through the contract's
 * Presenter methods and turning them into changes on the ProductConfiguratorPresenter held as
 * configurator. The configurator is given this object in initialize, and it calls back through
 * onConfiguredProductChanged, onPaymentMethodsChanged and onPriceChanged to push fresh state to
 * the view. selectProduct and loadConfiguredProduct are the calls that set selectedCategory and
 * run configurator.initialize, and onConfiguredProductChanged reads selectedCategory whenever
 * variants are requested. Ordering goes through onOrderClicked, which either opens an online shop
 * page, shows an SMS code, or adds the product to the cart kept in CartStore. Tracking goes to
 * documentExporter, which setExporter must supply before any tracked action runs.
 */
package de.peldelia.postmobil.porto.productconfigurator;

import android.text.TextUtils;

import de.peldelia.postmobil.porto.util.LongArrays;
import de.peldelia.postmobil.porto.util.SmsAvailabilityChecker;
import de.peldelia.postmobil.porto.productconfig.AddonOptionList;
import de.peldelia.postmobil.porto.productconfig.BasicProductInfo;
import de.peldelia.postmobil.porto.productconfig.Country;
import de.peldelia.postmobil.porto.productconfig.ProductVariants;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesHelper;
import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.addonlayout.AddonServiceLayoutRepository;
import de.peldelia.postmobil.repository.category.CategoryRepository;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.source.configuredproduct.ConfiguredProductRepository;
import de.peldelia.postmobil.repository.sync.salesproduct.SalesProductRepository;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutGroup;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem;
import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;
import de.peldelia.postmobil.repository.fachklassen.PortoPaymentMethod;
import de.peldelia.postmobil.repository.fachklassen.PortoProductCategory;
import de.peldelia.postmobil.repository.fachklassen.PortoSalesProduct;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.util.NetworkChecker;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;
import de.peldelia.postmobil.tracking.Tracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class ProductConfiguratorPresenter2
        extends BasePresenter<ProductConfiguratorContract.View2>
        implements
        ProductConfiguratorPresenter.ProductConfiguratorView,
        ProductConfiguratorContract.Presenter {

    /**
     * Holds the configuration being edited (category, weight, country, add-ons, payment method)
     * and reports changes back through the callbacks this class implements.
     */
    private final ProductConfiguratorPresenter configurator;
    private final CategoryRepository categoryRepository;
    private final AddonServiceRepository addOnServiceRepository;
    private final CartStore cartRepository;
    private final AppSettings userSettings;
    private final NetworkChecker networkState;
    private final SmsAvailabilityChecker smsFeature;
    private final AddonServiceLayoutRepository addOnLayoutRepository;
    private final ConfiguredProductRepository configuredProductRepository;
    private final SalesProductRepository salesProductRepository;
    private final AddonServicesHelper addOnServiceMapper;
    /**
     * Id of the cart entry being edited. It stays -1 until loadConfiguredProduct finds a matching
     * sales product, and onAddToCart uses it to pick the cart entry to replace.
     */
    private long selectedProductId;
    /**
     * Category set by selectProduct or loadConfiguredProduct. Its name becomes the title, and its
     * distinguishable attribute feeds the product-variants picker.
     */
    private PortoProductCategory selectedCategory;
    /**
     * Tracker set through setExporter. The online shop, SMS, petty cash and tracked add-on paths
     * call it directly, so it must be set before any of them run.
     */
    private Tracker documentExporter;
    /**
     * Titles of the add-on options from the last refresh that ran with tracking on.
     * handlePettyCash sends them with the add-to-cart event, so they stay null until such a
     * refresh has happened.
     */
    private List<String> addOnNames;

    @Inject
    ProductConfiguratorPresenter2(CategoryRepository categoryRepository,
                                 AddonServiceRepository addOnServiceRepository,
                                 CartStore cartRepository,
                                 ProductConfiguratorPresenter configurator,
                                 AppSettings userSettings,
                                 NetworkChecker networkState,
                                 SmsAvailabilityChecker smsFeature,
                                 AddonServiceLayoutRepository addOnLayoutRepository,
                                 ConfiguredProductRepository configuredProductRepository,
                                 SalesProductRepository salesProductRepository,
                                 AddonServicesHelper addOnServiceMapper) {
        this.categoryRepository = categoryRepository;
        this.addOnServiceRepository = addOnServiceRepository;
        this.configurator = configurator;
        this.cartRepository = cartRepository;
        this.userSettings = userSettings;
        this.networkState = networkState;
        this.smsFeature = smsFeature;
        this.addOnLayoutRepository = addOnLayoutRepository;
        this.configuredProductRepository = configuredProductRepository;
        this.salesProductRepository = salesProductRepository;
        this.addOnServiceMapper = addOnServiceMapper;
        // -1 means that no cart entry is being edited yet.
        this.selectedProductId = -1;
    }

    /**
     * Clears the view, then looks up the category by the given id and hands it to the configurator
     * together with the neighbour ids. The default country and the title are shown only after
     * initialize has run, because the country comes from the configurator.
     */
    @Override
    public void selectProduct(final int emmiId, final List<Long> selectedNeighbourId) {
        getView().showEmptyView();
        getView().resetProductSelection();
        selectedCategory = categoryRepository.getCategory(emmiId);
        configurator.initialize(selectedNeighbourId,
                                selectedCategory,
                                this
        );
        getView().showCountryDetail(new Country(configurator.getDefaultCountry()));
        getView().showTitle(selectedCategory.getName());
    }

    /**
     * Restores a saved configured product into the screen. Weight, then country, then add-ons are
     * replayed onto the configurator with false as the final argument, whereas the user-driven
     * calls in selectCountry, updateCartQuantity and loadAddOns pass true. The screen is then
     * refreshed by one explicit onConfiguredProductChanged call with tracking off and variants on.
     */
    @Override
    public void loadConfiguredProduct(final long productId) {
        getView().resetView();
        getView().hideContent();
        PortoConfiguredProduct configuredProduct = configuredProductRepository
                .findConfiguredProduct(productId);
        PortoSalesProduct salesProduct = findSalesProduct(configuredProduct);
        // When no sales product matches, the view stays reset and hidden, and selectedProductId
        // keeps its old value.
        if (salesProduct != null) {
            selectedCategory = categoryRepository.getCategoryById(salesProduct.getEmmiID());
            // All leaves of the sales product's category become the product set, where
            // selectProduct passes the caller's neighbour ids instead.
            configurator.initialize(selectedCategory.getLeaves(),
                                    selectedCategory,
                                    this
            );
            configurator.changeWeight(salesProduct.getEmmiID(),
                                      configuredProduct.getBasicProduct().getWeight(),
                                      false
            );
            configurator.changeCountry(configuredProduct.getCountry(), false);
            configurator.changeAddonServices(configuredProduct.getAddOnServices(), false);
            getView().showCountryDetail(new Country(configurator.getDefaultCountry()));
            getView().showTitle(selectedCategory.getName());
            onConfiguredProductChanged(configurator.getConfiguredProduct(), false, true);
            // Set last, so a following onAddToCart replaces exactly this cart entry.
            selectedProductId = productId;
        }
    }

    @Override
    public void sendAddOnSelection() {
        ArrayList<Long> selectedCountryUnitIds = configurator.getCountryIds();
        getView().showAddOnSelection(selectedCountryUnitIds,
                                     new Country(configurator.getSelectedCountry()));
    }

    @Override
    public void onOrderClicked() {
        // A parcel with a shop URL always goes to the online shop, whatever payment method is
        // chosen. Otherwise the payment type picks the route, and a null payment method does
        // nothing at all.
        if (isOnlineShopParcel()) {
            openOnlineShop();
        } else {
            PortoPaymentMethod paymentMethod = configurator.getPaymentMethod();
            if (paymentMethod != null) {
                switch (paymentMethod.getType()) {
                    case SMS:
                        sendSms();
                        break;
                    case PETTYCASH:
                        handlePettyCash();
                        break;
                    default:
                        // Any payment type other than SMS or petty cash is only logged, and
                        // nothing is shown to the user.
                        timber.log.Timber.e("Error: Unknown payment method");
                }
            }
        }

    }

    @Override
    public void onShowDetails() {
        getView().setProgressVisible(true);
    }

    @Override
    public void onAddToCart() {
        updateCartProduct(selectedProductId);
        getView().setProgressVisible(true);
    }

    @Override
    public void updateCartCount() {
        // The badge counts units, not distinct products: entries with quantities 2 and 3 give 5.
        int totalQuantity = 0;
        for (Integer integer : cartRepository.getCart().getItemsWithCardinality().values()) {
            totalQuantity += integer;
        }
        getView().showTotalCount(totalQuantity);
    }

    @Override
    public void onHideDetails() {
        getView().setProgressVisible(false);
    }

    @Override
    public void selectCountry(final Country selectedCountry) {
        // Rebuilds the repository-level PortoCountry from the UI Country's id, name, display
        // order, code and image id before handing it to the configurator.
        PortoCountry selectedCountry1 = new PortoCountry(selectedCountry.getId(),
                                                         selectedCountry.getName(),
                                                         selectedCountry.getFrequentDisplayOrder(),
                                                         selectedCountry.getCode(),
                                                         selectedCountry.getImageId()
        );
        configurator.changeCountry(selectedCountry1, true);
        getView().showCountryName(selectedCountry.getCode());
    }

    @Override
    public void updateCartQuantity(final long productId, int quantity) {
        configurator.changeWeight(productId, quantity, true);
    }

    @Override
    public void setAddOns(final List<Long> addonsId) {
        loadAddOns(addonsId);
    }

    /**
     * Stores the new type in the configurator and shows it. Only SMS gets further view handling
     * below; every other type is just logged at debug level.
     */
    @Override
    public void selectPaymentMethod(PortoPaymentMethod.Type type, final boolean shouldShowTerms) {
        configurator.changePaymentMethod(type);
        getView().showPaymentMethod(type);
        switch (type) {
            case SMS:
                // If the device cannot send SMS, the SMS-unavailable message takes the place of the
                // overlay. The SMS notice is shown in every case.
                if (!networkState.hasTelephony() || !smsFeature.isSmsAvailable()) {
                    getView().showSmsUnavailable();
                } else if (shouldShowTerms
                        && userSettings
                        .isShowSmsPortoOverlay()) {
                    getView().showSmsOverlay();
                }
                getView().showSmsNotice();
                break;
            default:
                timber.log.Timber.d("paymentMethod: %s", type);
                break;
        }
    }

    /**
     * Opens the configuration list with the basic product id, the selected and preconfigured
     * add-on ids as arrays, and the selected country's code.
     */
    @Override
    public void onConfirm() {
        getView().showConfiguration(configurator.getBasicProduct().getEmmiID(),
                                    configurator.getSelectedAddonServiceIds(),
                                    configurator.getPreconfiguredAddonServiceIds(),
                                    configurator.getSelectedCountry().getCode()
        );
    }

    @Override
    public void setPreconfiguredAddOns(final Set<Long> configuredAddOns) {
        // The given ids go to removeAddonServices, so this method adds nothing to the
        // configurator.
        configurator.removeAddonServices(configuredAddOns);
    }

    @Override
    public void setExporter(final Tracker documentExporter) {
        this.documentExporter = documentExporter;
    }

    /**
     * Finds the sales product by the basic product's id, filtered by the ids of the configured
     * product's preconfigured add-ons. A null result makes loadConfiguredProduct skip the restore.
     */
    private PortoSalesProduct findSalesProduct(final PortoConfiguredProduct configuredProduct) {
        List<Long> addonIds = addOnServiceMapper
                .extractIds(configuredProduct.getPreconfiguredAddOnServices());
        return salesProductRepository.getSalesProductFiltered(configuredProduct.getBasicProduct().getEmmiID(),
                                                          addonIds
        );
    }

    /**
     * True only for the PAKET category with a non-empty shop URL; a product of any other category
     * never goes to the shop, even when it has a URL.
     */
    private boolean isOnlineShopParcel() {
        PortoSalesProduct salesProduct = configurator.getSalesProduct();
        return salesProduct.getCategory() == PortoSalesProduct.Category.PAKET
                && !TextUtils.isEmpty(salesProduct.getDhlOnlineShopURL());
    }

    /**
     * Resolves the ids to add-on services through the repository and applies them to the
     * configurator with true as the final argument.
     */
    private void loadAddOns(final List<Long> addOnIds) {
        List<PortoAddonService> addonServices = addOnServiceRepository
                .getAddonServices(addOnIds);
        configurator.changeAddonServices(addonServices,
                                         true
        );
    }

    /**
     * Builds the add-on list in three steps. First it loads layout groups for the product, its
     * preconfigured add-ons and the selected country; then it collects the options selectable
     * under the current selection; then it combines these with the configured product's add-ons
     * and preconfigured ids into an AddonOptionList. With tracking on, the option titles are saved
     * and sent together with the product name.
     */
    private void showAddOnOptions(final boolean trackAddOnNames) {
        PortoBasicProduct basicProduct = configurator.getBasicProduct();
        final List<PortoAddonServiceLayoutGroup> layoutGroups = addOnLayoutRepository
                .getLayoutGroups(basicProduct.getEmmiID(),
                                 configurator.getPreconfiguredAddonServiceIds(),
                                 configurator.getSelectedCountry().getCode()
                );
        List<PortoAddonServiceLayoutItem.Option> options
                = addOnServiceMapper.collectSelectableOptions(
                layoutGroups,
                LongArrays.toList(configurator.getSelectedAddonServiceIds())
        );

        PortoConfiguredProduct configuredProduct = configurator.getConfiguredProduct();
        AddonOptionList addonServices =
                AddonOptionList.fromLayout(options,
                                           configuredProduct.getAddOnServices(),
                                           addOnServiceMapper.extractIds(
                                                   configuredProduct.getPreconfiguredAddOnServices())
                );

        getView().showAddOnServices(addonServices);
        if (trackAddOnNames) {
            // A new list is made on every tracked refresh, so addOnNames always holds the titles
            // from the latest one.
            addOnNames = new ArrayList<>();
            for (AddonOptionList.AddonOption option : addonServices.getOptions()) {
                addOnNames.add(option.getTitle());
            }
            documentExporter
                    .trackAddonServices(configurator.getBasicProduct().getName(),
                                                             addOnNames
                    );
        }
    }

    /**
     * Runs after each configurator change. It shows the product info, shows the variants picker
     * only when asked, then shows either the price details or the country row. It then enables the
     * add-on button only if some layout option is selectable, refreshes the add-on list, and
     * finally shows or hides the shop button.
     */
    @Override
    public void onConfiguredProductChanged(PortoConfiguredProduct configuredProduct,
                                           final boolean trackAddOnNames,
                                           final boolean setProductVariants) {
        BasicProductInfo basicProductInfo = new BasicProductInfo(configuredProduct.getBasicProduct(),
                                                                 configuredProduct.hasTaxRate()
        );
        Country country = new Country(configurator.getSelectedCountry());
        getView().showProductInfo(basicProductInfo);
        if (setProductVariants) {
            ProductVariants productVariants =
                    new ProductVariants(selectedCategory.getDistinguishableProductAttribute(),
                                        configurator.getAvailableProducts(),
                                        configurator.getSalesProduct()
                    );
            getView().showProductAttributes(productVariants);
        }
        // With complete country coverage the price details replace the country row; otherwise the
        // selected country is shown.
        if (configurator.isCountryCoverageComplete()) {
            getView().showPriceDetails();
        } else {
            getView().showCountry(country);
        }
        final List<PortoAddonServiceLayoutGroup> addonServices = addOnLayoutRepository.
                getLayoutGroups(configurator.getBasicProduct().getEmmiID(),
                                configurator.getPreconfiguredAddonServiceIds(),
                                configurator.getSelectedCountry().getCode()
                );
        final boolean validAddOnCount = configurator.hasSelectableAddonServiceOption(addonServices);
        getView().setButtonEnabled(validAddOnCount);
        showAddOnOptions(trackAddOnNames);
        getView().setShopButtonVisible(isOnlineShopParcel());
    }

    @Override
    public void onPaymentMethodsChanged(final List<PortoPaymentMethod.Type> paymentMethodTypes,
                                        PortoPaymentMethod selectedMethod) {
        getView().showPaymentMethods(paymentMethodTypes,
                                     selectedMethod,
                                     getSmsPrice()
        );
        // The selector appears only when there is a real choice. With one method, or none, it is
        // hidden, although the methods and the SMS price are still passed to the view.
        if (paymentMethodTypes.size() > 1) {
            getView().showPaymentSelector();
        } else {
            getView().hidePaymentSelector();
        }
    }

    /**
     * Returns the price of the first SMS method of the current sales product, or 0 when the
     * product offers no SMS method.
     */
    private int getSmsPrice() {
        for (PortoPaymentMethod paymentMethod : configurator
                .getSalesProduct()
                .getPaymentMethods()) {
            if (paymentMethod.getType() == PortoPaymentMethod.Type.SMS) {
                return paymentMethod.getPrice();
            }
        }
        return 0;
    }

    /**
     * Builds a new insertion-ordered map with the given product first, followed by the cart's
     * entries in their order. An entry that isSameProduct matches is folded into the new product's
     * slot with the quantities added, so an existing 2 plus 1 gives 3. The result is saved as a
     * new PortoCart, and a null product leaves the cart untouched.
     */
    private void addToCart(final PortoConfiguredProduct configuredProduct,
                           final int quantity,
                           final PortoCart cart) {
        if (configuredProduct == null) {
            return;
        }
        final LinkedHashMap<PortoConfiguredProduct, Integer> newMap = new LinkedHashMap<>();
        // Put first so the product stays at the front even after a merge, because LinkedHashMap
        // keeps a key's first position when its value is replaced.
        newMap.put(configuredProduct, quantity);
        for (Map.Entry<PortoConfiguredProduct, Integer> entry : cart
                .getItemsWithCardinality()
                .entrySet()) {
            if (isSameProduct(configuredProduct, entry.getKey())) {
                newMap.put(configuredProduct, entry.getValue() + quantity);
            } else {
                newMap.put(entry.getKey(), entry.getValue());
            }
        }
        cartRepository.saveCart(new PortoCart(newMap)
        );
    }

    /**
     * Products match only if the basic product id, the country check and both add-on lists agree.
     * The add-on lists are compared by id in order, so the same add-ons in a different order do
     * not match.
     */
    private boolean isSameProduct(PortoConfiguredProduct product, PortoConfiguredProduct product2) {
        boolean sameId = product.getBasicProduct().getEmmiID() ==
                product2.getBasicProduct().getEmmiID();
        boolean sameCountry = hasSameCountries(product, product2);
        boolean sameAddOns = hasSameAddOns(product.getAddOnServices(),
                                           product2.getAddOnServices()
        );
        boolean sameConfAddOns = hasSameAddOns(product.getPreconfiguredAddOnServices(),
                                               product2.getPreconfiguredAddOnServices()
        );
        return sameId && sameCountry && sameAddOns && sameConfAddOns;
    }

    /**
     * Compares the selected countries with equals, then compares the available countries as sets,
     * which ignores order and duplicates: [A, B] and [B, A, A] both become {A, B} and count as
     * equal.
     */
    private boolean hasSameCountries(final PortoConfiguredProduct product,
                                     final PortoConfiguredProduct product2) {
        boolean sameCountry = product.getCountry().equals(product2.getCountry());
        if (sameCountry) {
            Set<?> countries1 = new HashSet<>(product.getBasicProduct()
                                                         .getAvailableCountries()
            );
            Set<?> countries2 = new HashSet<>(product2.getBasicProduct()
                                                         .getAvailableCountries()
            );
            return countries1.size() == countries2.size() && countries1.containsAll(countries2);
        }
        return false;
    }

    /**
     * Lists of different length never match, and equal-length lists are compared position by
     * position: ids [1, 2] against [2, 1] already fail at index 0.
     */
    private boolean hasSameAddOns(final List<PortoAddonService> addOns,
                                  final List<PortoAddonService> addOns2) {
        if (addOns.size() != addOns2.size()) {
            return false;
        }
        for (int i = 0; i < addOns.size(); i++) {
            if (addOns.get(i).getEmmiID() != addOns2.get(i).getEmmiID()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the sales product's shop URL and tracks the visit with the product name and the sales
     * product's id.
     */
    private void openOnlineShop() {
        getView().showShopUrl(configurator.getSalesProduct().getDhlOnlineShopURL());
        documentExporter
                .trackOnlineShop(configurator.getConfiguredProduct().getBasicProduct().getName(),
                                                          configurator.getSalesProduct()
                                                                  .getEmmiID()
                );
    }

    /**
     * Shows the current sales product's SMS code and tracks the SMS preparation under the product
     * name.
     */
    private void sendSms() {
        getView().showSmsCode(configurator.getSalesProduct().getSmsCode());
        documentExporter.trackPrepareSms(configurator.getConfiguredProduct
                                                 ().getBasicProduct().getName()
        );
    }

    /**
     * Adds one unit of the current configuration to the cart, merging it into an identical entry
     * if there is one. It then refreshes the badge, shows the petty cash dialog, and tracks the
     * event with the titles from the last tracked add-on refresh.
     */
    private void handlePettyCash() {
        PortoCart cart = cartRepository.getCart();
        addToCart(configurator.getConfiguredProduct(),
                  1,
                  cart
        );
        updateCartCount();
        getView().showPettyCashDialog();
        documentExporter.trackAddToCart(1,
                                                         configurator.getConfiguredProduct().getBasicProduct().getName(),
                                                         addOnNames
        );
    }

    /**
     * Replaces the cart entry whose id equals productId with the current configuration and keeps
     * that entry's quantity. addToCart puts the result at the front and may merge it into another
     * identical entry. If no entry matches, nothing is saved, but the badge is still refreshed.
     */
    private void updateCartProduct(final long productId) {
        PortoCart cart = cartRepository.getCart();
        // getItemsWithCardinality returns a new copy on each call, so removing an entry here leaves
        // the map being iterated as it is.
        LinkedHashMap<PortoConfiguredProduct, Integer> newMap = cart
                .getItemsWithCardinality();
        for (Map.Entry<PortoConfiguredProduct, Integer> configuredProductIntegerEntry : cart
                .getItemsWithCardinality()
                .entrySet()) {
            if (configuredProductIntegerEntry.getKey().getId() == productId) {
                newMap.remove(configuredProductIntegerEntry.getKey());
                PortoConfiguredProduct configuredProduct = configurator.getConfiguredProduct();
                // Copies the edited entry's id onto the new configuration, so a later edit of the
                // same item finds it again.
                configuredProduct.setId(productId);
                addToCart(configuredProduct,
                          configuredProductIntegerEntry.getValue(),
                          new PortoCart(newMap)
                );
            }
        }
        updateCartCount();
    }

    /**
     * Configurator callback whose quantity is shown in the view as the selected quantity.
     */
    @Override
    public void onPriceChanged(final int quantity) {
        getView().setQuantity(quantity);
    }
}
