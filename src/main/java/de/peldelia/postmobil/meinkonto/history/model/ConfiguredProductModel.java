package de.peldelia.postmobil.meinkonto.history.model;

import de.peldelia.postmobil.repository.fachklassen.AddOnService;
import de.peldelia.postmobil.repository.fachklassen.Address;
import de.peldelia.postmobil.repository.fachklassen.ConfiguredProduct;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable copy of a configured product, holding its product, its addresses and its add-on
 * services.
 */
public class ConfiguredProductModel implements Serializable {
    private final Long id;

    private final ProductModel product;

    private final AddressModel sender;

    private final AddressModel recipient;

    private List<AddOnServiceModel> addOnServices;

    /**
     * Create a configured product model from a {@link ConfiguredProduct}.
     *
     * @param configuredProduct to create model from
     */
    public ConfiguredProductModel(final ConfiguredProduct configuredProduct) {
        // The id may be null, since it is a Long.
        this.id = configuredProduct.getId();
        this.product = new ProductModel(configuredProduct.getProduct());
        if (configuredProduct.getSender() == null) {
            this.sender = null;
        } else {
            this.sender = new AddressModel(configuredProduct.getSender());
        }

        if (configuredProduct.getReceiverAddress() == null) {
            this.recipient = null;
        } else {
            this.recipient = new AddressModel(configuredProduct.getReceiverAddress());
        }

        // Always starts as a list, even if the source product has no add-on services.
        this.addOnServices = new ArrayList<>();
        for (AddOnService addOnService : configuredProduct.getAddOnServices()) {
            this.addOnServices.add(new AddOnServiceModel(addOnService));
        }
    }

    /**
     * Convert into {@link ConfiguredProduct}.
     *
     * @return converted {@link ConfiguredProduct}
     */
    public ConfiguredProduct toConfiguredProduct() {
        // Keeps the id by default.
        return this.toConfiguredProduct(true);
    }

    /**
     * Convert into {@link ConfiguredProduct}, choose if the id should be used.
     *
     * @param keepId if the {@link ConfiguredProduct} should be converted with id
     * @return converted {@link ConfiguredProduct}
     */
    public ConfiguredProduct toConfiguredProduct(final boolean keepId) {
        // Converts every part back into the repository types.
        List<AddOnService> addOnServices = new ArrayList<>();
        for (AddOnServiceModel addOnService : this.getAddOnServices()) {
            addOnServices.add(addOnService.toAddOnService());
        }

        Address sender = this.getSender() == null ? null : this.getSender().toAddress();
        Address recipient = this.getRecipient() == null ? null : this.getRecipient().toAddress();

        return new ConfiguredProduct(
                keepId ? this.getId() : null,
                this.getProduct().toProduct(),
                sender,
                recipient,
                addOnServices);
    }

    /**
     * Total net price in currency. Consists of product price and add-on services.
     *
     * @return total net price of configuredProduct
     */
    public BigDecimal getTotalNet() {
        // Product price plus one price for each add-on, e.g. 1.45 + 0.50 = 1.95.
        BigDecimal price = this.product.getPrice();
        if (this.addOnServices != null) {
            for (AddOnServiceModel addOnService : this.addOnServices) {
                price = price.add(addOnService.getPrice());
            }
        }
        return price;
    }

    /**
     * Total tax in currency. Consists of product tax and add-on services.
     *
     * @return total tax of configuredProduct
     */
    public BigDecimal getTotalTax() {
        // Tax is computed per part at that part's own rate and then added up.
        BigDecimal tax = this.product.getTotalTax();
        if (this.addOnServices != null) {
            for (AddOnServiceModel addOnService : this.addOnServices) {
                tax = tax.add(addOnService.getTotalTax());
            }
        }
        return tax;
    }

    public Long getId() {
        return this.id;
    }

    public ProductModel getProduct() {
        return this.product;
    }

    public AddressModel getSender() {
        return this.sender;
    }

    public AddressModel getRecipient() {
        return this.recipient;
    }

    /**
     * List of selected additional services.
     *
     * @return the list of additional services
     */
    public List<AddOnServiceModel> getAddOnServices() {
        // Returns a copy, so callers cannot change this model's list.
        return new ArrayList<>(this.addOnServices);
    }
}
