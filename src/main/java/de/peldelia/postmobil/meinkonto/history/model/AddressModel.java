package de.peldelia.postmobil.meinkonto.history.model;

import de.peldelia.postmobil.repository.fachklassen.Address;

import java.io.Serializable;

/**
 * Serializable copy of an {@link Address}.
 */
public class AddressModel implements Serializable {
    private final String id;
    private final String salutation;
    private final String title;
    private final String firstName;
    private final String lastName;
    private final String company;
    private final String country;
    private final String street;
    private final String houseNo;
    private final String zip;
    private final String city;

    /**
     * Create an address model from an {@link Address}.
     *
     * @param address to create model from
     */
    public AddressModel(final Address address) {
        this.id = address.getId();
        this.salutation = address.getSalutation();
        this.title = address.getTitle();
        this.firstName = address.getFirstName();
        this.lastName = address.getLastName();
        this.company = address.getCompany();
        this.country = address.getCountry();
        this.street = address.getStreet();
        this.houseNo = address.getHouseNo();
        this.zip = address.getZip();
        this.city = address.getCity();
    }

    /**
     * Convert into {@link Address}.
     *
     * @return converted {@link Address}
     */
    public Address toAddress() {
        return new Address(id, salutation, title, firstName, lastName, company, country, street,
                houseNo, zip, city);
    }
}
