/*
 * Runs location searches against the Postfinder API, either by free text or around coordinates,
 * and publishes the outcome as sticky EventBus events instead of returning it. Each search
 * replaces the previous one: the new call is built, the prior call is cancelled, then the new one
 * is enqueued and stored, and cancelled calls end without any event. Successful responses go
 * through publishResults. It either posts the ambiguous address choices or converts the hits to
 * PostFinderItems, merges them into an in-memory list capped at 200 and measures their distances
 * from lastLocation. The current type filter and open-today flag are kept so nearby searches can
 * tell whether cached items must be dropped.
 */
package de.peldelia.postmobil.repository.d.t;

import android.location.Location;
import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.PostFinderItemDao;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import de.peldelia.postmobil.repository.util.model.ConnectionErrorHolder;
import de.peldelia.postmobil.repository.util.model.PostFinderSearchResult;
import de.peldelia.postmobil.repository.util.model.SortedParamsHolder;

import io.swagger.client.api.PostfinderApi;
import io.swagger.client.model.Address;
import io.swagger.client.model.AmbiguousAddress;
import io.swagger.client.model.Postfinder;
import io.swagger.client.model.PostfinderOverview;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Implementiert die Funktionen der PostFinderService-Schnittstelle.
 *
 * <p/>
 * Zuständig für Suchaufträge an den Server, das Aufbereiten der Ergebnisse und Entgegennehmen von Filtereinstellungen.
 */
public class PostFinderServiceImpl implements PostFinderService {

    /**
     * In-memory result list shared across searches; the newest items sit at the front, and this
     * same list object is passed into each PostFinderSearchResult.
     */
    private final List<PostFinderItem> items = new ArrayList<PostFinderItem>();
    /**
     * Koordinaten des letzten Suchpunktes.
     */
    private final Location lastLocation = new Location("EMMI");

    private final PostfinderApi apiClient;
    private final EventBus eventBus;
    private final PostFinderItemDao repository;

    /**
     * Call of the most recent search, cancelled when the next search starts so that only its
     * response gets published.
     */
    private Call<PostfinderOverview> lastSearchCall;
    /**
     * Becomes true once a response has replaced lastLocation; no shown code sets it back to false.
     */
    private boolean locationSet = false;

    /**
     * Liste der Filter.
     */
    private List<StandortType> typeFilter = new ArrayList<StandortType>();
    /**
     * Open-today flag of the latest search, compared in doNearbySearch to decide whether cached
     * items are still valid.
     */
    private boolean openToday = false;

    /**
     * Dependencies are taken from a new RepoComponentSource at construction, so the service needs
     * no arguments.
     */
    public PostFinderServiceImpl() {
        RepoComponentSource source = new RepoComponentSource();
        this.apiClient = source.getConfigComponent().getApiClient();
        this.eventBus = source.getSharedUiComponent().getEventBus();
        this.repository = source.getPreferenceStore().getDatabaseAccess();
    }

    @Override
    public void searchByText(String query, List<StandortType> types, boolean onlyOpenNow) {
        Timber.d("readPostFinderItems - textQuery %1$s - typeList size %2$s - openToday %3$s", query, types.size(), onlyOpenNow);

        // Text searches take the new filter and flag without comparing them, and they later
        // publish with cleanCache true, so earlier items are always dropped.
        typeFilter = new ArrayList<StandortType>(types);
        openToday = onlyOpenNow;

        final Call<PostfinderOverview> call = apiClient
                .combinedSearch(query, typesToParam(types), Boolean.toString(onlyOpenNow), null);

        // The old call is cancelled only after the new one exists; the old call's onFailure then
        // sees isCanceled and posts nothing.
        cancelLastSearch();
        call.enqueue(new Callback<PostfinderOverview>() {
            @Override
            public void onResponse(Call<PostfinderOverview> postfinderOverviewCall,
                                   Response<PostfinderOverview> response) {
                // A text search also needs the server to return source coordinates, because
                // publishResults stores them as lastLocation. A successful reply without them goes
                // to NO_SERVER_RESPONSE, since its code is not 400, 404 or 500.
                if (!response.isSuccessful() || !hasSourceLocation(response)) {
                    Timber.e("Error in server communication! Reponse code %s", response.code());
                    if (response.code() == 400 || response.code() == 404 || response.code() == 500) {
                        postError(ConnectionErrorHolder.ConnectionError.NO_RESULTS_FOUND);
                    } else {
                        postError(ConnectionErrorHolder.ConnectionError.NO_SERVER_RESPONSE);
                    }
                    return;
                }
                publishResults(response, true, true);
            }

            @Override
            public void onFailure(Call<PostfinderOverview> postfinderOverviewCall, Throwable throwable) {
                // A cancellation by a newer search also arrives here and is ignored, so it is not
                // reported as a lost connection.
                if (postfinderOverviewCall.isCanceled()) {
                    return;
                }
                Timber.e(throwable, "Error in server communication!");
                postError(ConnectionErrorHolder.ConnectionError.NO_INTERNET_CONNECTION);
            }
        });
        lastSearchCall = call;
    }

    @Override
    public void searchNearby(double latitude, double longitude, List<StandortType> types, boolean onlyOpenNow) {
        doNearbySearch(latitude, longitude, types, onlyOpenNow, true);
    }

    @Override
    public void searchNearbyKeepLocation(double latitude, double longitude, List<StandortType> types,
                                         boolean onlyOpenNow) {
        // Keeps an already set lastLocation, so distances stay measured from the earlier point;
        // the given point is used as the base only while no location has been set yet.
        doNearbySearch(latitude, longitude, types, onlyOpenNow, false);
    }

    @Override
    public PostFinderItem findItem(long id, StandortType type) {
        // Looks the item up in the database through the DAO, not in the in-memory result list.
        return repository.findByIdAndType(id, type);
    }

    @Override
    public void clearItems() {
        // Empties only the in-memory list; the stored filter, the flag and lastLocation stay as
        // they are.
        items.clear();
    }

    /**
     * Führt eine Suche über die Nähe des Nutzers durch.
     */
    private void doNearbySearch(double latitude, double longitude, List<StandortType> types, boolean onlyOpenNow,
                                boolean replaceLocation) {

        // Compares the lists as sets through containsAll in both directions, so order and repeats
        // do not count. For example, [branch, mailBox] against [mailBox, branch] leaves
        // filterChanged false and keeps the cache.
        boolean filterChanged = !(typeFilter.containsAll(types) && types.containsAll(typeFilter));
        if (filterChanged)
            typeFilter = new ArrayList<StandortType>(types);

        boolean openStatusChanged = openToday != onlyOpenNow;
        if (openStatusChanged)
            openToday = onlyOpenNow;
        Timber.d(
                "readPostFinderItems - latitude %1$s - longitude %2$s - typeList size %3$s - openToday %4$s - replaceLocation %5$s",
                latitude, longitude, types.size(), onlyOpenNow, replaceLocation);
        // The API method takes longitude before latitude.
        final Call<PostfinderOverview> call = apiClient.searchPostfinder(longitude, latitude,
                typesToParam(types), Boolean.toString(onlyOpenNow), null);

        cancelLastSearch();

        // Cached items are dropped only if the type filter or the open-today flag changed;
        // otherwise the new hits are merged with the earlier ones.
        final boolean cleanCache = filterChanged || openStatusChanged;
        handleNearbyResponse(call, latitude, longitude, cleanCache, replaceLocation);
        lastSearchCall = call;
    }

    /**
     * Verarbeitet die Antwort der Nähe-Suche.
     * <p/>
     * Sollten Fehler auftreten, so werden diese in Form eines ConnectionErrorHolder-Events gemeldet.
     */
    private void handleNearbyResponse(Call<PostfinderOverview> call, final double latitude, final double longitude,
                                      final boolean clearCache, final boolean replaceLocation) {
        call.enqueue(new Callback<PostfinderOverview>() {
            @Override
            public void onResponse(Call<PostfinderOverview> postfinderOverviewCall,
                                   Response<PostfinderOverview> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    Timber.e("Error in server communication! Reponse code %s", response.code());
                    postError(ConnectionErrorHolder.ConnectionError.NO_SERVER_RESPONSE);
                    return;
                }
                
                // The nearby reply is stamped with the requested point, so publishResults can
                // store it as lastLocation and send it in the result event.
                response.body().setSourceLatitude(latitude); 
                response.body().setSourceLongitude(longitude); 
                
                // In keep-location mode the requested point still becomes lastLocation when none
                // has been set yet, so distances have a base. locationSet stays false here, so
                // later keep-location searches keep moving it until a replacing search sets it.
                if (!replaceLocation && !locationSet) {
                    lastLocation.setLongitude(longitude);
                    lastLocation.setLatitude(latitude);
                }
                
                publishResults(response, clearCache, replaceLocation);
            }

            @Override
            public void onFailure(Call<PostfinderOverview> postfinderOverviewCall, Throwable throwable) {

                if (postfinderOverviewCall.isCanceled()) {
                    return;
                }

                Timber.e(throwable, "Error in server communication!");
                postError(ConnectionErrorHolder.ConnectionError.NO_INTERNET_CONNECTION);
            }
        });
    }

    /**
     * Bricht die letzte Suche ab, sofern eine vorhanden ist.
     */
    private void cancelLastSearch() {

        if (lastSearchCall != null) {
            lastSearchCall.cancel();
            Timber.d("mLastSearchCall.cancel();");
        }
    }

    /**
     * Enthält die Response die notwendigen Koordinaten um darauf eine Suche basieren lassen zu können?
     */
    private boolean hasSourceLocation(Response<PostfinderOverview> response) {
        // True only when both the source latitude and the source longitude are present.
        return !(response.body().getSourceLatitude() == null || response.body().getSourceLongitude() == null);
    }

    /**
     * Leitet die PostFinderItems an den Lauscher der verbundenen Location-Events weiter.
     */
    private void publishResults(Response<PostfinderOverview> response, boolean cleanCache, boolean replaceLocation) {

        final List<AmbiguousAddress> foundAddresses = response.body().getAmbiguousAddresses();

        // Ambiguous addresses take precedence: the item list is then left untouched and only the
        // choices are posted.
        if (foundAddresses != null && !foundAddresses.isEmpty()) {
            publishAmbiguousAddresses(foundAddresses);
        } else {
            if (cleanCache) {
                Timber.d("clearCache");
                items.clear();
            }

            // lastLocation is updated before the items are converted, so their distances are
            // measured from the new point.
            if (replaceLocation) {
                lastLocation.setLongitude(response.body().getSourceLongitude());
                lastLocation.setLatitude(response.body().getSourceLatitude());
                locationSet = true;
            }

            List<PostFinderItem> newItems = new ArrayList<PostFinderItem>();

            for (Postfinder pf : response.body().getPostfinderList()) {
                newItems.add(toPostFinderItem(pf));
            }

            // When the list is empty, the new items are added as they are, without any duplicate
            // check.
            if (items.isEmpty()) {
                items.addAll(newItems);
            } else {
                mergeItems(newItems);
            }

            // NO_RESULTS_FOUND is posted when this response brought no items, even if items kept
            // from earlier searches remain in the list.
            if (newItems.isEmpty()) {
                eventBus.postSticky(new ConnectionErrorHolder(ConnectionErrorHolder.ConnectionError.NO_RESULTS_FOUND));
            } else {
                eventBus.postSticky(new PostFinderSearchResult(items, response.body().getSourceLatitude(), response.body()
                        .getSourceLongitude()));
            }
        }
    }

    /**
     * Fügt {@code itemsToAdd} am Anfang der internen Liste ein, entfernt Duplikate und berechnet die Entfernungen neu.
     */
    private void mergeItems(List<PostFinderItem> itemsToAdd) {
        final Set<String> idSet = new HashSet<String>();
        final List<PostFinderItem> duplicates = new ArrayList<PostFinderItem>();

        // New items are prepended, so the first entry with a given id#type key is the newest and
        // is kept, and later entries with that key are collected as duplicates. For example, the
        // list [1#branch, 2#mailBox] plus the new [1#branch, 3#packstation] is walked as [new
        // 1#branch, 3#packstation, old 1#branch, 2#mailBox], and the old 1#branch is collected.
        items.addAll(0, itemsToAdd);

        StringBuilder fused = new StringBuilder();
        for (PostFinderItem item : items) {
            fused.append(item.getId()).append("#").append(item.getType());
            String fusedId = fused.toString();

            if (idSet.contains(fusedId)) {
                duplicates.add(item);
            } else {
                // Every kept item, old ones included, gets its distance recomputed from the
                // current lastLocation, rounded to whole metres.
                idSet.add(fusedId);
                // compute distance
                item.setDistance(Math.round(lastLocation.distanceTo(item.getLocation())));
            }
            // The builder is reset so that each key is built from one item only.
            fused.setLength(0);
        }

        items.removeAll(duplicates);
        // 200 items only, older items will be purged
        int size = items.size();
        // Keeps the first 200 entries, which are the newest; with 230 items, indexes 200 to 229
        // are removed.
        if (size > 200) {
            items.subList(200, size).clear();
        }
    }

    /**
     * Wandelt ein Postfinder-Json Model in das Postmobil-interne PostFinderItem um.
     */
    private PostFinderItem toPostFinderItem(Postfinder postfinder) {
        Location targetLocation = new Location("EMMI");
        targetLocation.setLatitude(postfinder.getLocation().getLatitude());
        targetLocation.setLongitude(postfinder.getLocation().getLongitude());

        // Distance in metres from lastLocation, rounded to an int.
        final int distance = Math.round(lastLocation.distanceTo(targetLocation));

        // The StandortType is looked up by the text of the API type's toString, so the two names
        // must match or valueOf throws IllegalArgumentException.
        return new PostFinderItem(Long.valueOf(postfinder.getId()), StandortType.valueOf(postfinder.getType().toString()),
                formatAddress(postfinder.getAddress()), distance, toTypeCode(postfinder.getType()), targetLocation,
                postfinder.getShortTypeText());
    }

    /**
     * Meldet dem Lauscher der Location-Events, dass die Suchanfrage nicht eindeutig war.
     * <p/>
     * Es wird das SortedParamsHolder-Event mit den möglichen Varianten genutzt.
     */
    private void publishAmbiguousAddresses(List<AmbiguousAddress> foundAddresses) {
        // Key and value are the same text, so the TreeMap sorts the choices alphabetically and
        // identical texts collapse into one entry.
        final SortedMap<String, String> addressesMap = new TreeMap<String, String>();

        for (AmbiguousAddress fa : foundAddresses) {
            addressesMap.put(formatAmbiguousAddressKey(fa), formatAmbiguousAddress(fa));
        }

        eventBus.postSticky(new SortedParamsHolder(addressesMap));
    }

    /**
     * Publiziert das Event, dass der letzte Suchauftrag zu einem Fehler tendierte.
     */
    private void postError(ConnectionErrorHolder.ConnectionError errorType) {
        // Sticky posting lets subscribers that register later still receive the last error.
        eventBus.postSticky(new ConnectionErrorHolder(errorType));
    }

    /**
     * Formatiert {@link Address} zu einem für Menschen lesbaren String.
     */
    private String formatAddress(Address address) {
        // Example: street Lindenweg, number 4, zip 10115, city Berlin, with no district and no
        // country, gives "Lindenweg 4, 10115, Berlin ", with the space after the city always
        // added.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(address.getStreet());

        if (!TextUtils.isEmpty(address.getStreetNumber())) {
            stringBuilder.append(" ");
            stringBuilder.append(address.getStreetNumber());
        }

        stringBuilder.append(", ").append(address.getZip()).append(", ").append(address.getCity()).append(" ");
        if (!TextUtils.isEmpty(address.getDistrict())) {
            stringBuilder.append(address.getDistrict());
        }

        if (!TextUtils.isEmpty(address.getCountry())) {
            stringBuilder.append(", ");
            stringBuilder.append(address.getCountry());
        }

        return stringBuilder.toString();
    }

    /**
     * Formatiert {@link AmbiguousAddress}.
     */
    private String formatAmbiguousAddressKey(AmbiguousAddress address) {
        return formatAmbiguousAddress(address);
    }

    /**
     * Formatiert {@link AmbiguousAddress} zu einem String.
     */
    private String formatAmbiguousAddress(AmbiguousAddress address) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(address.getStreet()).append(" ");

        // The upper house number is shown only together with a lower one: from 1 and to 9 give "1
        // - 9 ".
        if (!TextUtils.isEmpty(address.getStreetNoFrom())) {
            stringBuilder.append(address.getStreetNoFrom()).append(" ");

            if (!TextUtils.isEmpty(address.getStreetNoTo())) {
                stringBuilder.append("- ").append(address.getStreetNoTo()).append(" ");
            }
        }

        if (!TextUtils.isEmpty(address.getZip())) {
            stringBuilder.append(address.getZip()).append(" ");
        }

        stringBuilder.append(address.getCity()).append(" ");

        if (!TextUtils.isEmpty(address.getDistrict())) {
            stringBuilder.append(address.getDistrict());
        }

        return stringBuilder.toString();
    }

    /**
     * Wählt die geeigneten StandortTypen aus und liefert sie als mit Komma separierten String zurück.
     */
    private String typesToParam(List<StandortType> types) {
        final List<StandortType> targeted;

        // An empty list stands for all types. For example, [branch, other, packstation] becomes
        // "branch,packstation", because other is always skipped.
        if (types.isEmpty()) {
            targeted = Arrays.asList(StandortType.values());
        } else {
            targeted = types;
        }

        final StringBuilder builder = new StringBuilder();

        for (StandortType type : targeted) {
            if (type == StandortType.other) {
                continue;
            }

            // Commas go only between names, so there is never a leading or trailing comma.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(type.name());
        }

        return builder.toString();
    }

    /**
     * Transformiert einen Postfinder-Typen zu einem intern verwendeten Typ-Code.
     */
    private String toTypeCode(Postfinder.TypeEnum type) {
        // Several API types share one code: PACKETBOX, PACKSTATION and PACKSTATION_PACKETBOX all
        // give the packstation code, and any unlisted type falls back to the branch code.
        switch (type) {
            case AUTOMAT:
                return "002-mailbox";
            case BRANCH:
                return "001-branch";
            case CASHMACHINE:
                return "005-cash-machine";
            case MAILBOX:
                return "002-mailbox";
            case PACKETBOX:
                return "003-packstation";
            case PACKETSHOP:
                return "008-packet-shop";
            case PACKSTATION:
                return "003-packstation";
            case PACKSTATION_PACKETBOX:
                return "003-packstation";
            case POST247:
                return "001-branch";
            case POSTBANK:
                return "006-postbank";
            case POSTBRANCHDIRECT:
                return "001-branch";
            case POSTOFFICEBOX:
                return "007-post-office-box";
            case STAMPDISPENSER:
                return "004-stamp-dispenser";
            case STATEMENTPRINTER:
                return "006-postbank";
            default:
                return "001-branch";
        }
    }

}
