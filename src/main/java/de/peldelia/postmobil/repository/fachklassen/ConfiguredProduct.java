/*
 * Serializable pairing of a product with sender and receiver addresses and a list of add-on
 * services. Only the id can change after construction, through setId. The add-on list is copied
 * both on the way in and on the way out, so callers cannot alter it.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfiguredProduct implements Serializable {

    private Long mId;
    private final Product mProduct;
    private final Address mSender;
    private final Address mReceiverAddress;
    private final List<AddOnService> mAddOnServices;

    public ConfiguredProduct(Long id, Product product, Address sender, Address receiverAddress, List<AddOnService> addOnServices) {
        mId = id;
        mProduct = product;
        mSender = sender;
        mReceiverAddress = receiverAddress;

        // A null argument becomes an empty list, so getAddOnServices never returns null.
        mAddOnServices = new ArrayList<>();
        if (addOnServices != null) {
            mAddOnServices.addAll(addOnServices);
        }
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public Product getProduct() {
        return mProduct;
    }

    public Address getSender() {
        return mSender;
    }

    public Address getReceiverAddress() {
        return mReceiverAddress;
    }

    public List<AddOnService> getAddOnServices() {
        return new ArrayList<>(mAddOnServices);
    }

}
