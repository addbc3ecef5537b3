package de.peldelia.postmobil.repository.d.t;

import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.StandortType;

import java.util.List;

/** Service für die eigentliche Suche der Post-Devices. */
public interface PostFinderService {

    /** Führt eine Suche über ein Textfeld durch. */
    void searchByText(String searchQuery, List<StandortType> typeList, boolean openToday);

    /** Führt eine Suche über die Nähe des Nutzers durch. */
    void searchNearby(double latitude, double longitude, List<StandortType> typeList, boolean openToday);

    /** Führt eine Suche über die Nähe durch, behält aber eine bereits gesetzte SourceLocation. */
    void searchNearbyKeepLocation(double sourceLatitude, double sourceLongitude, List<StandortType> typeList, boolean openToday);

    /** Liefert das PostFinderItem zu Id und Typ. */
    PostFinderItem findItem(long id, StandortType type);

    /** Löscht die Liste der Suchergebnisse im Service. */
    void clearItems();
}
