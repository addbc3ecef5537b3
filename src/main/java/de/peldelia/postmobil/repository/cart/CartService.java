/*
 * Merges a configured product into a Cart, either raising the count of a matching entry or
 * appending a new one. isSameProduct decides what counts as a match: the product ids must be
 * equal, and so must the add-on lists once both are sorted by title, ignoring case.
 */
package de.peldelia.postmobil.repository.cart;

import de.peldelia.postmobil.repository.fachklassen.AddOnService;
import de.peldelia.postmobil.repository.fachklassen.Cart;
import de.peldelia.postmobil.repository.fachklassen.ConfiguredProduct;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartService {

    /**
     * The loop stops at the first matching entry. That entry's count becomes the old count plus
     * count, capped at maxProductCount: for example, 3 + 4 with a cap of 5 gives 5. If nothing
     * matches, the product is appended with count as given.
     */
    public void addToCart(final Cart cart, final ConfiguredProduct product, final int count, final int maxProductCount) {

        boolean isExisting = false;
        for (int index = 0; index < cart.getDifferentProductsCount() && !isExisting; index++) {

            ConfiguredProduct existingProduct = cart.getConfiguredProduct(index);
            if (isSameProduct(product, existingProduct)) {

                int newCount = cart.getProductCount(index) + count;
                if (newCount > maxProductCount) {
                    newCount = maxProductCount;
                }
                cart.setProductCount(index, newCount);

                isExisting = true;
            }
        }

        if (!isExisting) {
            cart.add(product, count);
        }

    }

    public boolean isSameProduct(final ConfiguredProduct configuredProduct1, final ConfiguredProduct configuredProduct2) {

        // A null on either side never matches, so addToCart then appends the product as a new
        // entry.
        if (configuredProduct1 == null || configuredProduct2 == null) {
            return false;
        }

        final boolean isProductIdEqual = configuredProduct1.getProduct().getId().equals(configuredProduct2.getProduct().getId());
        final boolean isSameAddOnService;

        final Comparator<AddOnService> comparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByTitle((AddOnService) o1, (AddOnService) o2);
            }

            public int compareByTitle(AddOnService addOnService1, AddOnService addOnService2) {
                return addOnService1.getTitle().compareToIgnoreCase(addOnService2.getTitle());
            }
        };

        final List<AddOnService> addOnServiceList1 = configuredProduct1.getAddOnServices();
        final List<AddOnService> addOnServiceList2 = configuredProduct2.getAddOnServices();

        // Sorting by title makes the order of the add-ons irrelevant to the element-wise
        // List.equals below. The lists returned by getAddOnServices are sorted in place.
        Collections.sort(addOnServiceList1, comparator);
        Collections.sort(addOnServiceList2, comparator);

        isSameAddOnService = addOnServiceList1.equals(addOnServiceList2);

        if (isProductIdEqual && isSameAddOnService) {
            return true;
        }
        return false;
    }
}
