/*
 * Refreshes add-on, basic product and sales product data, then checks every item of the stored
 * cart against the refreshed repositories. An item is removed when its add-on or product is gone,
 * when its product is not offered in the item's country, or when its add-on set fits no allowed
 * combination, and the cart is saved after each removal. Changed names, prices or tax rates only
 * mark the result. The outcome goes out as a sticky ResultEvent.
 */
package de.peldelia.postmobil.repository.service.operations;

import android.content.Context;

import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.component.RepoComponentFactory;
import de.peldelia.postmobil.repository.component.RepoInjectionTarget;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;
import de.peldelia.postmobil.repository.service.events.ResultEvent;
import de.peldelia.postmobil.repository.service.checkout.StepKeyProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.log.Logger;

import org.greenrobot.eventbus.EventBus;

public class CartValidator implements Operation{

    @Inject
    DataLoader dataLoader;

    @Inject
    CartStore cartRepository;

    @Inject
    AddonServiceRepository addonServiceRepository;

    @Inject
    BasicProductSource basicProductRepository;

    @Inject
    EventBus eventBus;
    /**
     * Shared with removeFromCart, which replaces it with a new PortoCart after each deletion.
     */
    private PortoCart cart;

    @Override
    public void execute(Context context, StepKeyProvider request, RepoComponentFactory componentFactory) {
        // The application object must implement RepoInjectionTarget, or this cast throws.
        RepoInjectionTarget holder = (RepoInjectionTarget) context.getApplicationContext();
        // Fills the @Inject fields, so it must run before any of them is used.
        holder.getRepoComponent().inject(this);

        // Read before the refresh, so the items still carry the stored names, prices and tax rates
        // to compare against.
        cart = cartRepository.getCart();
        try {
            dataLoader.loadCart();
            boolean result = validateCart(cart);
            eventBus.postSticky(new ResultEvent(result));
        } catch (IOException e) {
            // When a refresh fails, no item is checked and false is posted.
            Logger.error(e, "Error initializing data from backend");
            eventBus.postSticky(new ResultEvent(false));
        }

    }

    /**
     * ORs the three checks for each item. validateAddonMapping returns validity, so its result is
     * negated.
     */
    private boolean validateCart(PortoCart cart) {
        boolean changed = false;
        for (PortoConfiguredProduct configuredProduct : cart.getItemsWithCardinality().keySet())  {
            if (validateAddons(configuredProduct)) {
                changed = true;
            }

            if (validateBasicProduct(configuredProduct)) {
                changed = true;
            }

            if (!validateAddonMapping(configuredProduct)) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Stops at the first add-on that decides the outcome: a missing add-on removes the whole item,
     * while a differing name, price or tax rate only returns true. With add-ons A and B, where A
     * matches and B is gone, the item is removed and true is returned.
     */
    private boolean validateAddons(PortoConfiguredProduct configuredProduct) {
        for (PortoAddonService addonService : configuredProduct.getAddOnServices()) {
            List<PortoAddonService> currentAddonService = addonServiceRepository.getAddonServices(Collections.singletonList(addonService.getEmmiID()));
            if (currentAddonService.isEmpty()) {
                removeFromCart(configuredProduct);
                return true;
            }
            PortoAddonService currentService = currentAddonService.get(0);
            if (!currentService.getName().equals(addonService.getName()) || currentService.getPrice() != addonService.getPrice()
                    || currentService.getTaxRate() != addonService.getTaxRate()) {
                // name, price or tax rate has changed
                return true;
            }
        }

        return false;
    }

    /**
     * Uses only the first product found for the id. If none is found, or it is not offered in the
     * item's country, the item is removed. Otherwise true means the name, price or tax rate
     * differs.
     */
    private boolean validateBasicProduct(PortoConfiguredProduct configuredProduct) {
        PortoBasicProduct basicProduct = configuredProduct.getBasicProduct();
        List<PortoBasicProduct> currentBasicProduct = basicProductRepository.findProducts(basicProduct.getEmmiID());

        if (currentBasicProduct.isEmpty()) {
            removeFromCart(configuredProduct);
            return true;
        }

        // Availability is checked against the product just loaded, not the stored one.
        if (!isAvailableIn(currentBasicProduct.get(0), configuredProduct.getCountry())) {
            removeFromCart(configuredProduct);
            return true;
        }

        PortoBasicProduct actualProduct = currentBasicProduct.get(0);
        return !actualProduct.getName().equals(basicProduct.getName()) || actualProduct.getPrice() != basicProduct.getPrice()
                || actualProduct.getTaxRate() != basicProduct.getTaxRate();
    }


    /**
     * Uses a case-sensitive exact match, so a null country never matches.
     */
    private boolean isAvailableIn(PortoBasicProduct basicProduct, String country) {
        for (PortoCountry availableCountry : basicProduct.getAvailableCountries()) {
            if (availableCountry.getCode().equals(country)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks against the mapping stored with the item's product, not the refreshed one. A set fits
     * when it holds every add-on id of the item and has the same size: item [1] against [1, 2]
     * fails on size, while item [2, 1] against [1, 2] fits. An empty mapping removes the item.
     */
    private boolean validateAddonMapping(PortoConfiguredProduct configuredProduct) {
        Map<Long, List<Long>> validAddons = configuredProduct.getBasicProduct().getSalesProductAddonServicesMapping();
        for (Map.Entry<Long, List<Long>> addonSet : validAddons.entrySet()) {
            List<Long> validAddonEmmiIds = addonSet.getValue();
            //compare ids and size becuase containsAll only compares ids
            if (validAddonEmmiIds.containsAll(toEmmiIds(configuredProduct.getAddOnServices())) && validAddonEmmiIds.size() == configuredProduct.getAddOnServices().size()) {
                return true;
            }
        }
        //no valid addon set found -> remove product
        removeFromCart(configuredProduct);
        return false;
    }

    /**
     * Matches ids by value, removes each entry with that id and saves a new PortoCart after each
     * removal.
     */
    private void removeFromCart(PortoConfiguredProduct configuredProduct) {
        LinkedHashMap<PortoConfiguredProduct, Integer> items = cart.getItemsWithCardinality();
        for (Iterator<PortoConfiguredProduct> i =items.keySet().iterator(); i.hasNext(); ) {
            if (i.next().getId().longValue() == configuredProduct.getId().longValue()) {
                i.remove();
                cart = new PortoCart(items);
                this.cartRepository.saveCart(this.cart);
            }
        }
    }

    /**
     * Returns the ids in add-on order.
     */
    private List<Long> toEmmiIds(List<PortoAddonService> addonServices ) {
        List<Long> emmiIds = new ArrayList<>(addonServices.size());
        for (PortoAddonService service : addonServices) {
            emmiIds.add(service.getEmmiID());
        }
        return emmiIds;
    }
}
