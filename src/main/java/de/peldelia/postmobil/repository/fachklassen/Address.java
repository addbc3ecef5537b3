/*
 * Immutable serializable postal address made of eleven strings covering the id, the person's name
 * parts, the company and the location. The constructor sets every field once, and each getter
 * hands its string back unchanged.
 */
package de.peldelia.postmobil.repository.fachklassen;

import java.io.Serializable;

public class Address implements Serializable {

    /**
     * The id is a String here, unlike the numeric ids of the other classes in this package.
     */
    private final String mId;
    private final String mSalutation;
    private final String mTitle;

    private final String mFirstName;
    private final String mLastName;
    private final String mCompany;

    private final String mCountry;
    private final String mStreet;
    private final String mHouseNo;
    private final String mZip;
    private final String mCity;

    /**
     * All arguments are positional Strings, so swapping two of them, for example zip and city,
     * still compiles. Nulls and empty strings are stored as given, with no validation.
     */
    public Address(String id, String salutation, String title, String firstName, String lastName, String company, String country, String street, String houseNo, String zip, String city) {
        mId = id;
        mSalutation = salutation;
        mTitle = title;
        mFirstName = firstName;
        mLastName = lastName;
        mCompany = company;
        mCountry = country;
        mStreet = street;
        mHouseNo = houseNo;
        mZip = zip;
        mCity = city;
    }

    public String getId() {
        return mId;
    }

    public String getSalutation() {
        return mSalutation;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getCompany() {
        return mCompany;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getHouseNo() {
        return mHouseNo;
    }

    public String getZip() {
        return mZip;
    }

    public String getCity() {
        return mCity;
    }
}
