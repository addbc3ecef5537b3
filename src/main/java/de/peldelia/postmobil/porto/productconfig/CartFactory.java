/*
 * Builds a display cart from a repository cart. Each product and its quantity become a CartItem
 * labelled with the name of the product's country, looked up in the country repository.
 */
package de.peldelia.postmobil.porto.productconfig;

import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartFactory {
    public static Cart2 createCart(PortoCountryRepository repository, PortoCart cart) {
        List<CartItem> list = new ArrayList<>();
        Map<PortoConfiguredProduct, Integer> items = cart.getItemsWithCardinality();
        for (Map.Entry<PortoConfiguredProduct, Integer> entry : items.entrySet()) {
            // Expects the repository to know every product's country, because getName is called
            // directly on the lookup result.
            String countryName = repository.getCountry(entry.getKey().getCountry()).getName();
            CartItem item = new CartItem(entry.getKey(), entry.getValue(), countryName);
            list.add(item);
        }
        return new Cart2(list);
    }
}
