/*
 * Declares the analytics calls the app makes when the user acts on its screens. Most methods take
 * a TrackingEvents value that names one action on one screen. The others take plain values such as
 * booleans, strings, counts or lists, which TrackerImpl turns into a fixed action plus extra
 * key/value fields before handing the result to its listeners. flush asks each registered listener
 * to flush. TrackerFactory.createTracker returns a TrackerImpl as this type.
 */
package de.peldelia.postmobil.tracking;

import de.peldelia.postmobil.tracking.TrackingEvents.ActivityEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.BrandEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.CartEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.ConfirmEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.DetailViewEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.Feature;
import de.peldelia.postmobil.tracking.TrackingEvents.FilterEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.HelpEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.InfoDialogEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.ListEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.LoginEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.MapEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.MenuEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.NavigationEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.PdfEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.PostageCalculatorEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.RatingPromptEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SearchFieldEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SearchIconEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.ServiceEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SettingsEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SupportServiceEvent;

import java.util.List;

/**
 * Callers outside the package see only this interface, since TrackerImpl has no access modifier
 * and so is package-private; they get an instance through TrackerFactory.
 */
public interface Tracker {

    void trackBottomNavigation(final NavigationEvent bottomNavigationEvent);

    void trackDashboard(final ActivityEvent activityDashboardEvent);

    void trackContact(final SupportServiceEvent contactEvent);

    /**
     * In TrackerImpl both dashboard-activity methods send a dashboard event with activityType
     * under one extra key; they differ only in the ActivityEvent constant they use.
     */
    void trackDashboardActivity(String activityType);

    void trackDashboardActivityMore(String activityType);

    void trackPfStandortekarte(final MapEvent pfStandortekarteEvent);

    /**
     * TrackerImpl always records both booleans, each as one of two fixed resource strings, so a
     * false value still produces its field.
     */
    void trackPfSearchResult(boolean searchSuccessful, boolean ambiguousResultsShown);

    void trackPfFilters(String selectedFilters);

    void trackPfPin(String itemType);

    void trackPfToggleStillOpen(boolean toggleStatus);

    void trackPfLocationSearch(boolean searchSuccessful);

    void trackPfStandorteliste(final ListEvent pfStandortelisteEvent);

    void trackPfListItem(String itemType);

    void trackPfFilter(final FilterEvent activityPfStandortefilterEvent);

    void trackPfDetail(final DetailViewEvent pfStandortedetailEvent);

    void trackPfFeedback(boolean feedbackOpened);

    void trackSeStart(final SearchFieldEvent searchFieldEvent);

    /**
     * The three shipment-search methods record the same four extras and differ only in the
     * SearchIconEvent; shipmentNrLength is sent as its decimal text.
     */
    void trackShipmentSearchIcon(boolean searchSuccessful, String shipmentType, String shipmentStatus,
                                 int shipmentNrLength);

    void trackShipmentSearchKeyboard(boolean searchSuccessful, String shipmentType, String shipmentStatus,
                                     int shipmentNrLength);

    void trackShipmentSearchSuggestions(boolean searchSuccessful, String shipmentType, String shipmentStatus,
                                        int shipmentNrLength);

    void trackSeSearch(final SearchIconEvent seSuchscreenEvent);

    void trackSeDateQuery(final ConfirmEvent confirmEvent);

    void trackShipmentDetailsOpened(boolean detailsOpened);

    void trackMkStart(final MenuEvent mkStartseiteEvent);

    void trackMkLogin(final LoginEvent mkLoginEvent);

    void trackLogin(boolean loginSuccessful);

    void trackMkBestellungen(final BrandEvent mkBestellungenEvent);

    void trackMkHilfe(final HelpEvent mkHilfeUndKontaktEvent);

    void trackMkEinstellungen(final SettingsEvent mkEinstellungenEvent);

    void trackAnonymousStatistics(boolean anonymousStatisticsEnabled);

    void trackMkPostWelt(final ServiceEvent mkPostWeltEvent);

    void trackCategorySelection(String selectedCategory);

    void trackPoDetail(final PostageCalculatorEvent poDetailseiteEvent);

    void trackCountrySelection(String selectedCountry);

    /**
     * TrackerImpl joins selectedAddOnsServices with commas and, unlike trackAddToCart, has no null
     * check for the list.
     */
    void trackAddonServices(String product, List<String> selectedAddOnsServices);

    void trackAddToCart(int currentQuantity, String product, List<String> selectedAddOnServices);

    void trackOnlineShop(String product, long productId);

    void trackPrepareSms(String product);

    void trackPoCart(final CartEvent poWarenkorbEvent);

    void trackQuantityChanged(int currentQuantity, String product);

    void trackRemoveFromCart(String product);

    /**
     * The five methods taking cartEntries and cartValue write both numbers unchanged as text under
     * the same two keys; only the screen and action differ.
     */
    void trackCartCheckout(int cartEntries, int cartValue);

    void trackBuy(int cartEntries, int cartValue);

    void trackOrderSuccess(int cartEntries, int cartValue);

    void trackOrderFailed(int cartEntries, int cartValue);

    void trackOrderStatusUnknown(int cartEntries, int cartValue);

    void trackPoOrderSuccess(final PdfEvent poBestellungErfolgreichEvent);

    void trackCookieLayer(final InfoDialogEvent shuiCookieLayerEvent);

    /**
     * feature supplies the value of a "Trigger" extra, so it must not be null.
     */
    void trackRatingLayer(final RatingPromptEvent shuiRatingLayerEvent, Feature feature);

    /**
     * Takes no arguments; TrackerImpl always sends the same dialog event with no extras.
     */
    void trackInvalidCodeScanned();

    /**
     * TrackerImpl forwards this to each listener in list order; what flushing does is up to the
     * listener.
     */
    void flush();
}
