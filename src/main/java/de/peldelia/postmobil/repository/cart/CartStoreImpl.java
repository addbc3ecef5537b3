/*
 * Bridges the app's Cart model and the shop's PortoCart kept by the scan repository. getCart
 * converts the stored PortoCart with toCart. setCart converts back, reusing saved products matched
 * by id and building the others through toPortoProduct; it then saves and posts a CartHolder. Each
 * call looks up the RepoComponent again through shop(), so this class holds no cart state of its
 * own.
 */
package de.peldelia.postmobil.repository.cart;

import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.component.RepoInjectionTarget;
import de.peldelia.postmobil.repository.fachklassen.AddOnService;
import de.peldelia.postmobil.repository.fachklassen.Address;
import de.peldelia.postmobil.repository.fachklassen.Cart;
import de.peldelia.postmobil.repository.fachklassen.ConfiguredProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;
import de.peldelia.postmobil.repository.fachklassen.Product;
import de.peldelia.postmobil.repository.util.model.CartHolder;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Speichert den Warenkorb inkl. der enthaltenen Produkte.
 * The cart is the shop's cart: its products are handed out as configured products (the shop's id,
 * the country in the receiver address) and written back to the shop's cart.
 */
public class CartStoreImpl implements CartStore {

    /**
     * Used here only to reach the shared UI event bus in setCart.
     */
    private final RepoComponentSource appComponent = new RepoComponentSource();

    @Override
    public Cart getCart() {
        return toCart(shop().getScanRepository().getCart());
    }

    /**
     * Saves first, then posts a CartHolder on the event bus so listeners see the stored state.
     * Products that came from the shop's cart are written back unchanged.
     */
    @Override
    public void setCart(final Cart cart) {
        final RepoComponent shop = shop();
        // Indexes the currently saved products by id, so entries whose ConfiguredProduct id came
        // from toCart map back to the same PortoConfiguredProduct object.
        final Map<Long, PortoConfiguredProduct> stored = new HashMap<>();
        for (PortoConfiguredProduct product : shop.getScanRepository().getCart().getItemsWithCardinality().keySet()) {
            stored.put(product.getId(), product);
        }
        // The LinkedHashMap keeps the cart's entry order. If two entries resolve to the same saved
        // product object, the later count replaces the earlier one.
        final LinkedHashMap<PortoConfiguredProduct, Integer> items = new LinkedHashMap<>();
        for (int i = 0; i < cart.getDifferentProductsCount(); i++) {
            final ConfiguredProduct product = cart.getConfiguredProduct(i);
            items.put(stored.containsKey(product.getId()) ? stored.get(product.getId()) : toPortoProduct(shop, product),
                    cart.getProductCount(i));
        }
        shop.getScanRepository().saveCart(new PortoCart(items));

        // Notify listeners
        appComponent.getSharedUiComponent().getEventBus().post(new CartHolder(cart));
    }

    /**
     * The shop's products as configured products, e.g. for the order history.
     */
    public static Cart toCart(final PortoCart portoCart) {
        // Fields the shop product does not carry stay 0 or null, and the receiver address holds
        // only the country.
        final Cart cart = new Cart();
        for (Map.Entry<PortoConfiguredProduct, Integer> entry : portoCart.getItemsWithCardinality().entrySet()) {
            final PortoConfiguredProduct product = entry.getKey();
            final PortoBasicProduct basic = product.getBasicProduct();
            final List<AddOnService> addOnServices = new ArrayList<>();
            for (PortoAddonService addOnService : product.getAddOnServices()) {
                // Add-on ids are narrowed from long to int here and widened back to long in
                // toPortoProduct.
                addOnServices.add(new AddOnService((int) addOnService.getEmmiID(), addOnService.getName(),
                        addOnService.getPrice(), addOnService.getTaxRate()));
            }
            cart.add(new ConfiguredProduct(product.getId(),
                    new Product(String.valueOf(basic.getEmmiID()), basic.getName(), 0, 0, 0, 0, 0, 0, 0, 0,
                            null, null, null, null, basic.getPrice(), basic.getTaxRate(), basic.getImageID(), null),
                    null,
                    new Address(null, null, null, null, null, null, product.getCountry(), null, null, null, null),
                    addOnServices), entry.getValue());
        }
        return cart;
    }

    /**
     * Builds a shop product for an entry that is not yet saved. The basic product is looked up by
     * product id and receiver country, and the add-ons by their ids. The result has a null id and
     * an empty list as its fourth argument.
     */
    private PortoConfiguredProduct toPortoProduct(final RepoComponent shop, final ConfiguredProduct product) {
        final String country = product.getReceiverAddress().getCountry();
        final List<Long> addOnIds = new ArrayList<>();
        for (AddOnService addOnService : product.getAddOnServices()) {
            addOnIds.add((long) addOnService.getId());
        }
        return new PortoConfiguredProduct(null,
                shop.getTrackingRepository().findProduct(Long.parseLong(product.getProduct().getId()), country),
                shop.getLetterRepository().getAddonServices(addOnIds),
                new ArrayList<PortoAddonService>(),
                country);
    }

    /**
     * Resolves the RepoComponent from the application context, which must implement
     * RepoInjectionTarget or the cast throws a ClassCastException.
     */
    private RepoComponent shop() {
        return ((RepoInjectionTarget) new SharedUIComponentSource().getAppComponent().getHost()
                .getApplicationContext()).getRepoComponent();
    }

}
