/*
 * Wraps a filter's StandortType as a key whose equality, hash code and ordering depend only on
 * that type. It maps the type to UI resources: a plural string id and an icon name. toFilter turns
 * the key back into a PostFinderFilter with the same type, so keys can serve as map or set entries
 * and convert back to filters.
 */
package de.peldelia.postmobil.postfinder.viewmodel;

import de.peldelia.postmobil.postfinder.AppResources;
import de.peldelia.postmobil.repository.fachklassen.PostFinderFilter;
import de.peldelia.postmobil.repository.fachklassen.StandortType;

import java.io.Serializable;

public class StationTypeKey implements Serializable, Comparable {
    public StationTypeKey(PostFinderFilter filter) {
        this.type = filter.getType();
    }

    private final StandortType type;

    /**
     * Casts without checking, so comparing with any other class throws ClassCastException. The
     * order follows the enum's declaration order through compareType.
     */
    @Override
    public int compareTo(Object another) {
        return compareType((StationTypeKey) another);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StationTypeKey that = (StationTypeKey) o;

        return getType() == that.getType();
    }

    @Override
    public int hashCode() {
        return getType() != null ? getType().hashCode() : 0;
    }


    public StandortType getType() {
        return type;
    }


    /**
     * Only the eight listed types have a plural string. Any other type, such as automat or
     * post247, throws IllegalStateException, whereas getIconName falls back to a default. A null
     * type fails at the switch with a NullPointerException.
     */
    public int getPluralStringRes() {
        switch (getType()) {
            case branch:
                return AppResources.StringRes.st_branchPlural;
            case mailBox:
                return AppResources.StringRes.st_mailBoxPlural;
            case packstation:
                return AppResources.StringRes.st_packstationPlural;
            case stampDispenser:
                return AppResources.StringRes.st_stampDispenserPlural;
            case cashMachine:
                return AppResources.StringRes.st_cashMachinePlural;
            case postbank:
                return AppResources.StringRes.st_postbankPlural;
            case postOfficeBox:
                return AppResources.StringRes.st_postOfficeBoxPlural;
            case packetShop:
                return AppResources.StringRes.st_packetShopPlural;
            default:
                throw new IllegalStateException("StandortType of type " + getType() + " PostFinderFilterViewModel has no corresponding plural string.");
        }
    }

    /**
     * Every type gets an icon name, and any type not listed falls back to the postbank icon.
     */
    public String getIconName() {
        switch (type) {
            case branch:
                return "001-branch-bg";
            case mailBox:
                return "002-mailbox-bg";
            case packstation:
                return "003-packstation-bg";
            case stampDispenser:
                return "004-stamp-dispenser-bg";
            case cashMachine:
                return "005-cash-machine-bg";
            case postbank:
                return "006-postbank-bg";
            case postOfficeBox:
                return "007-post-office-box-bg";
            case packetShop:
                return "008-packet-shop-bg";

            // Types without their own icon reuse a related one
            case automat:
                return "002-mailbox-bg";
            case packetBox:
                return "003-packstation-bg";
            case packStation_packetBox:
                return "003-packstation-bg";
            case post247:
                return "001-branch-bg";
            case postBranchDirect:
                return "001-branch-bg";
            default:
                return "006-postbank-bg";
        }

    }

    public PostFinderFilter toFilter() {
        return new PostFinderFilter(getType());
    }

    /**
     * Returns the ordinal difference: negative, zero or positive as this type is declared before,
     * at or after the other. Ordinals are small non-negative numbers, so the subtraction cannot
     * overflow.
     */
    public int compareType(StationTypeKey key) {
        return type.ordinal() - key.type.ordinal();
    }

}
