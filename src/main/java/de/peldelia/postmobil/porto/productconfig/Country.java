/*
 * Country entry for the picker, built either from a repository country or from just a display
 * name, as for the international entry. equals and hashCode use name, display order, code, image
 * id and the fromCountry flag, but not id, so a repository country never equals a name-only one.
 * Flag addresses are built from the image id and a size resource.
 */
package de.peldelia.postmobil.porto.productconfig;

import android.content.Context;

import de.peldelia.postmobil.porto.R2;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Country implements Serializable {
    private final long id;
    private final String name;
    private final int frequentDisplayOrder;
    private final String code;
    private final String imageId;
    private final boolean fromCountry;

    /**
     * Name-only entry: id and display order are -1, code and image id are null, and fromCountry is
     * false.
     */
    public Country(String name) {
        this.id = -1;
        this.name = name;
        //use non PortoCountry constructor to construct e.g. the "international" country
        fromCountry = false;
        this.frequentDisplayOrder = -1;
        this.code = null;
        this.imageId = null;
    }

    public Country(PortoCountry portoCountry){
        this.id = portoCountry.getId();
        this.name = portoCountry.getName();
        this.frequentDisplayOrder = portoCountry.getFrequentDisplayOrder();
        this.code = portoCountry.getCode();
        this.imageId = portoCountry.getImageID();
        fromCountry = true;
    }

    /**
     * Returns exactly two entries: the given domestic country first, then a name-only
     * international entry named from a string resource.
     */
    public static List<Country> listWithInternational(Context context, Country domesticCountry) {
        List<Country> countries = new ArrayList<>(2);
        countries.add(domesticCountry);
        Country internationalCountry = new Country(context.getString(R2.string.po_country_picker_international));
        countries.add(internationalCountry);
        return countries;
    }

    public boolean isFromCountry() {
        return fromCountry;
    }

    public String getName() {
        return name;
    }

    public int getFrequentDisplayOrder() {
        return frequentDisplayOrder;
    }

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getFlagUrl(Context context) {
        int iconSize = context.getResources().getInteger(R2.integer.po_flag_request_size);
        return "https://prod-app1.service.example/api/" + context.getString(R2.string.po_iconUrl,
                imageId, iconSize, iconSize);
    }

    /**
     * name must be non-null because it is compared with equals directly; only code and image id
     * get null-safe checks.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Country country = (Country) o;

        if (frequentDisplayOrder != country.frequentDisplayOrder) return false;
        if (fromCountry != country.fromCountry) return false;
        if (!name.equals(country.name)) return false;
        if (code != null ? !code.equals(country.code) : country.code != null) return false;
        return imageId != null ? imageId.equals(country.imageId) : country.imageId == null;

    }

    /**
     * Combines the same fields as equals with factor 31, so equal countries get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + frequentDisplayOrder;
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (imageId != null ? imageId.hashCode() : 0);
        result = 31 * result + (fromCountry ? 1 : 0);
        return result;
    }
}
