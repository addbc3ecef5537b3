/*
 * Holds a fixed list of eight PostFinderFilter entries, one per location type, built once in the
 * constructor in a set order. Each call to getFilters hands out a new list holding those entries,
 * so callers can add or remove entries without changing the source.
 */
package de.peldelia.postmobil.repository.d.s;

import de.peldelia.postmobil.repository.fachklassen.PostFinderFilter;
import de.peldelia.postmobil.repository.fachklassen.StandortType;

import java.util.ArrayList;
import java.util.List;

/**
 * Liefert die Filter-Optionen, die für den Postfinder gelten.
 */
public class DefaultFilterSource implements FilterSource {

    private final ArrayList<PostFinderFilter> filters = new ArrayList<PostFinderFilter>();

    public DefaultFilterSource() {
        filters.add(new PostFinderFilter(StandortType.branch));
        filters.add(new PostFinderFilter(StandortType.mailBox));
        filters.add(new PostFinderFilter(StandortType.packstation));
        filters.add(new PostFinderFilter(StandortType.stampDispenser));
        filters.add(new PostFinderFilter(StandortType.cashMachine));
        filters.add(new PostFinderFilter(StandortType.postbank));
        filters.add(new PostFinderFilter(StandortType.postOfficeBox));
        filters.add(new PostFinderFilter(StandortType.packetShop));
    }

    @Override
    public List<PostFinderFilter> getFilters() {
        // Only the list is new; the PostFinderFilter objects inside are the same instances each
        // time, so a change made to one is seen by later callers.
        return new ArrayList<PostFinderFilter>(filters);
    }
}
