package de.peldelia.postmobil.repository.d.s;

import de.peldelia.postmobil.repository.fachklassen.PostFinderFilter;

import java.util.List;

/**
 * Datenquelle von Voreinstellungen zu wählbaren Such-Kriterien.
 */
public interface FilterSource {

    /**
     * @return liefert alle im Filterset bestehenden Filter
     */
    List<PostFinderFilter> getFilters();

}
