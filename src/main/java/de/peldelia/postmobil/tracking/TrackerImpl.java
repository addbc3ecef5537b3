/*
 * Implements Tracker by turning each call into a TrackingEvent and passing that one event,
 * synchronously and in list order, to every TrackingListener. The simple methods wrap the given
 * screen action with the matching TrackingEvent factory. The richer ones pick a fixed action, then
 * add extras whose keys, and for booleans also values, are string resources read through the
 * stored application context. flush runs over the same listener list, so listeners get events and
 * flush requests in the order they are made.
 */
package de.peldelia.postmobil.tracking;

import android.content.Context;
import android.text.TextUtils;

import de.peldelia.postmobil.tracking.TrackingEvents.ActivityEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.AddOnServicesEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.BrandEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.CartEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.CategorySelectionEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.ConfirmEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.DetailViewEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.DialogEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.Feature;
import de.peldelia.postmobil.tracking.TrackingEvents.FilterEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.HelpEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.InfoDialogEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.ListEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.LoginEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.MapEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.MenuEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.NavigationEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.OrderEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.PdfEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.PostageCalculatorEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.RatingPromptEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SearchFieldEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SearchIconEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.ServiceEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SettingsEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.ShipmentDetailEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SupportServiceEvent;
import de.peldelia.postmobil.tracking.Resources2.StringIds;

import java.util.List;

/**
 * Holds no per-event state: each call builds a fresh TrackingEvent, so calls affect one another
 * only through what the listeners do.
 */
class TrackerImpl implements Tracker {
    /**
     * The application context, used only to read extra keys and values through getString.
     */
    private Context context;
    /**
     * Kept as passed, not copied, so later changes the creator makes to this list are seen by
     * notifyListeners and flush.
     */
    private List<TrackingListener> listeners;

    /**
     * context must be non-null, since getApplicationContext is called on it at once.
     */
    TrackerImpl(Context context, List<TrackingListener> listeners) {
        // Keeping the application context instead of the caller's, which may be an Activity, keeps
        // a long-lived tracker from holding on to that screen's context.
        this.context = context.getApplicationContext();
        this.listeners = listeners;
    }

    /**
     * Every listener gets the same event instance with its live extras map, so a listener that
     * changes the map changes what later listeners see. If a listener throws, the exception
     * reaches the caller and the remaining listeners are skipped.
     */
    private void notifyListeners(TrackingEvent event) {
        for (TrackingListener listener : listeners) {
            listener.handle(event);
        }
    }

    /**
     * Sends no event; each listener decides what flushing means. An empty listener list makes this
     * a no-op.
     */
    @Override
    public void flush() {
        for (TrackingListener listener : listeners) {
            listener.flush();
        }
    }

    @Override
    public void trackBottomNavigation(NavigationEvent event) {
        notifyListeners(TrackingEvent.forBottomNavigation(event));
    }

    @Override
    public void trackDashboard(ActivityEvent event) {
        notifyListeners(TrackingEvent.forDashboard(event));
    }

    @Override
    public void trackContact(SupportServiceEvent event) {
        notifyListeners(TrackingEvent.forContact(event));
    }

    /**
     * Delegates to trackDashboardAction with ActivityEvent.TAP_AUF_AKTIVITAET;
     * trackDashboardActivityMore differs only in the constant it passes.
     */
    @Override
    public void trackDashboardActivity(String activityType) {
        trackDashboardAction(activityType, ActivityEvent.TAP_AUF_AKTIVITAET);
    }

    @Override
    public void trackDashboardActivityMore(String activityType) {
        trackDashboardAction(activityType, ActivityEvent.TAP_AUF_AKTIVITAET_MEHR_AUS_DEM_VERLAUF);
    }

    /**
     * Builds a dashboard event for the given action and adds activityType under the resource key
     * tracking_dashboard_useractivity_type; a null activityType is stored as a null value, which
     * HashMap allows.
     */
    private void trackDashboardAction(String activityType, ActivityEvent activityEvent) {
        TrackingEvent trackingEvent = TrackingEvent.forDashboard(activityEvent);
        trackingEvent.putExtra(context.getString(StringIds.tracking_dashboard_useractivity_type), activityType);
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackPfStandortekarte(MapEvent event) {
        notifyListeners(TrackingEvent.forPfStandortekarte(event));
    }

    /**
     * Sends MapEvent.TAP_AUF_SUCHFUNKTION with two fields that are always present: each key is
     * fixed, and the value is the resource whose id ends in _ja or _nein, chosen by its flag. For
     * example, searchSuccessful true and ambiguousResultsShown false give the _ja value under the
     * search-successful key and the _nein value under the ambiguous-addresses key.
     */
    @Override
    public void trackPfSearchResult(boolean searchSuccessful, boolean ambiguousResultsShown) {
        TrackingEvent trackingEvent = TrackingEvent.forPfStandortekarte(MapEvent.TAP_AUF_SUCHFUNKTION);
        if (searchSuccessful) {
            trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortekarte_search_successful),
                context.getString(StringIds.tracking_pf_standortekarte_search_successful_ja));
        } else {
            trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortekarte_search_successful),
                context.getString(StringIds.tracking_pf_standortekarte_search_successful_nein));
        }
        if (ambiguousResultsShown) {
            trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortekarte_ambiguous_addresses_shown),
                context.getString(StringIds.tracking_pf_standortekarte_ambiguous_addresses_shown_ja));
        } else {
            trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortekarte_ambiguous_addresses_shown),
                context.getString(StringIds.tracking_pf_standortekarte_ambiguous_addresses_shown_nein));
        }
        notifyListeners(trackingEvent);
    }

    /**
     * selectedFilters is recorded as given; putting several filters into one string is left to the
     * caller.
     */
    @Override
    public void trackPfFilters(String selectedFilters) {
        TrackingEvent trackingEvent = TrackingEvent.forPfStandortekarte(MapEvent.TAP_AUF_FILTER);
        trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortekarte_selected_filters), selectedFilters);
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackPfPin(String itemType) {
        TrackingEvent trackingEvent = TrackingEvent.forPfStandortekarte(MapEvent.TAP_AUF_PIN);
        trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortekarte_itemtype), itemType);
        notifyListeners(trackingEvent);
    }

    /**
     * The toggle state becomes either the _aktiviert or the _deaktiviert resource value under a
     * single key, so switching on and switching off are both recorded as the same action.
     */
    @Override
    public void trackPfToggleStillOpen(boolean stillOpen) {
        TrackingEvent trackingEvent = TrackingEvent.forPfStandortekarte(MapEvent.TAP_AUF_TOGGLE_NOCH_OFFEN);
        if (stillOpen) {
            trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortekarte_showstillopen),
                context.getString(StringIds.tracking_pf_standortekarte_showstillopen_aktiviert));
        } else {
            trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortekarte_showstillopen),
                context.getString(StringIds.tracking_pf_standortekarte_showstillopen_deaktiviert));
        }
        notifyListeners(trackingEvent);
    }

    /**
     * Records MapEvent.STANDORTERMITTLUNG with the result as the _ja or _nein resource value under
     * one key.
     */
    @Override
    public void trackPfLocationSearch(boolean success) {
        TrackingEvent trackingEvent = TrackingEvent.forPfStandortekarte(MapEvent.STANDORTERMITTLUNG);
        if (success) {
            trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortekarte_locationsearch_successful),
                context.getString(StringIds.tracking_pf_standortekarte_locationsearch_successful_ja));
        } else {
            trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortekarte_locationsearch_successful),
                context.getString(StringIds.tracking_pf_standortekarte_locationsearch_successful_nein));
        }
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackPfStandorteliste(ListEvent event) {
        notifyListeners(TrackingEvent.forPfStandorteliste(event));
    }

    /**
     * Follows the same pattern as trackPfPin, but on the list screen and with the list screen's
     * own itemtype key.
     */
    @Override
    public void trackPfListItem(String itemType) {
        TrackingEvent trackingEvent = TrackingEvent.forPfStandorteliste(ListEvent.TAP_AUF_LISTENEINTRAG);
        trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standorteliste_itemtype), itemType);
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackPfFilter(FilterEvent event) {
        notifyListeners(TrackingEvent.forPfStandortefilter(event));
    }

    @Override
    public void trackPfDetail(DetailViewEvent event) {
        notifyListeners(TrackingEvent.forPfStandortedetail(event));
    }

    /**
     * Uses DetailViewEvent.TAP_AUF_FEEDBACK_GEBEN and records feedbackOpened as the _ja or _nein
     * resource value.
     */
    @Override
    public void trackPfFeedback(boolean feedbackOpened) {
        TrackingEvent trackingEvent = TrackingEvent.forPfStandortedetail(DetailViewEvent.TAP_AUF_FEEDBACK_GEBEN);
        if (feedbackOpened) {
            trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortedetail_openfeedback),
                context.getString(StringIds.tracking_pf_standortedetail_openfeedback_ja));
        } else {
            trackingEvent.putExtra(context.getString(StringIds.tracking_pf_standortedetail_openfeedback),
                context.getString(StringIds.tracking_pf_standortedetail_openfeedback_nein));
        }
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackSeStart(SearchFieldEvent event) {
        notifyListeners(TrackingEvent.forSeStartseite(event));
    }

    /**
     * The three shipment-search methods share addShipmentSearchFields, so their four fields always
     * have the same keys and the events differ only in the SearchIconEvent action.
     */
    @Override
    public void trackShipmentSearchIcon(boolean success, String shipmentType, String shipmentStatus, int nrLength) {
        TrackingEvent trackingEvent = TrackingEvent.forSeSuchscreen(SearchIconEvent.TAP_AUF_SUCHE_ICON);
        addShipmentSearchFields(trackingEvent, success, shipmentType, shipmentStatus, nrLength);
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackShipmentSearchKeyboard(boolean success, String shipmentType, String shipmentStatus, int nrLength) {
        TrackingEvent trackingEvent = TrackingEvent.forSeSuchscreen(SearchIconEvent.TAP_AUF_SUCHFUNKTION_DER_TASTATUR);
        addShipmentSearchFields(trackingEvent, success, shipmentType, shipmentStatus, nrLength);
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackShipmentSearchSuggestions(boolean success, String shipmentType, String shipmentStatus, int nrLength) {
        TrackingEvent trackingEvent = TrackingEvent.forSeSuchscreen(SearchIconEvent.TAP_AUF_SUCHVORSCHLAEGE);
        addShipmentSearchFields(trackingEvent, success, shipmentType, shipmentStatus, nrLength);
        notifyListeners(trackingEvent);
    }

    /**
     * Adds four extras to trackingEvent in place: the status resource for success or failure,
     * shipmentType and shipmentStatus as given, and nrLength as decimal text. For example, success
     * false, type "X", status null and nrLength 12 give the failed-status value, "X", a null value
     * and "12".
     */
    private void addShipmentSearchFields(TrackingEvent trackingEvent, boolean success, String shipmentType,
                                         String shipmentStatus, int nrLength) {
        if (success) {
            trackingEvent.putExtra(context.getString(StringIds.tracking_se_shipmentsearch_status),
                context.getString(StringIds.tracking_se_shipmentsearch_status_successful));
        } else {
            trackingEvent.putExtra(context.getString(StringIds.tracking_se_shipmentsearch_status),
                context.getString(StringIds.tracking_se_shipmentsearch_status_failed));
        }
        // Both values are stored unchanged, null included.
        trackingEvent.putExtra(context.getString(StringIds.tracking_se_shipmentsearch_shipment_type), shipmentType);
        trackingEvent.putExtra(context.getString(StringIds.tracking_se_shipmentsearch_shipment_status), shipmentStatus);
        trackingEvent.putExtra(context.getString(StringIds.tracking_se_shipmentsearch_shipment_nr_length),
            String.valueOf(nrLength));
    }

    @Override
    public void trackSeSearch(SearchIconEvent event) {
        notifyListeners(TrackingEvent.forSeSuchscreen(event));
    }

    @Override
    public void trackSeDateQuery(ConfirmEvent event) {
        notifyListeners(TrackingEvent.forSeDatumsabfrage(event));
    }

    /**
     * Always sends ShipmentDetailEvent.TAP_AUF_DETAILLIERTER_SENDUNGSVERLAUF; the flag only
     * chooses between the opened and the closed resource value.
     */
    @Override
    public void trackShipmentDetailsOpened(boolean detailsOpened) {
        TrackingEvent trackingEvent = TrackingEvent.forSeSendungsdetails(ShipmentDetailEvent.TAP_AUF_DETAILLIERTER_SENDUNGSVERLAUF);
        if (detailsOpened) {
            trackingEvent.putExtra(context.getString(StringIds.tracking_se_shipmentdetails_status),
                context.getString(StringIds.tracking_se_shipmentdetails_status_opened));
        } else {
            trackingEvent.putExtra(context.getString(StringIds.tracking_se_shipmentdetails_status),
                context.getString(StringIds.tracking_se_shipmentdetails_status_closed));
        }
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackMkStart(MenuEvent event) {
        notifyListeners(TrackingEvent.forMkStartseite(event));
    }

    @Override
    public void trackMkLogin(LoginEvent event) {
        notifyListeners(TrackingEvent.forMkLogin(event));
    }

    /**
     * Records LoginEvent.TAP_AUF_ANMELDEN_BUTTON with the outcome as the successful or the
     * not_successful resource value.
     */
    @Override
    public void trackLogin(boolean loginSuccessful) {
        TrackingEvent trackingEvent = TrackingEvent.forMkLogin(LoginEvent.TAP_AUF_ANMELDEN_BUTTON);
        if (loginSuccessful) {
            trackingEvent.putExtra(
                context.getString(StringIds.tracking_mk_login_status),
                context.getString(StringIds.tracking_mk_login_status_successful));
        } else {
            trackingEvent.putExtra(
                context.getString(StringIds.tracking_mk_login_status),
                context.getString(StringIds.tracking_mk_login_status_not_successful));
        }
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackMkBestellungen(BrandEvent event) {
        notifyListeners(TrackingEvent.forMkBestellungen(event));
    }

    @Override
    public void trackMkHilfe(HelpEvent event) {
        notifyListeners(TrackingEvent.forMkHilfe(event));
    }

    @Override
    public void trackMkEinstellungen(SettingsEvent event) {
        notifyListeners(TrackingEvent.forMkEinstellungen(event));
    }

    /**
     * The settings toggle is sent as the enabled or disabled resource value under one key, so
     * turning it on and turning it off are recorded as the same action.
     */
    @Override
    public void trackAnonymousStatistics(boolean anonymousStatisticsEnabled) {
        TrackingEvent trackingEvent = TrackingEvent.forMkEinstellungen(SettingsEvent.TAP_AUF_ANONYME_NUTZUNGSTATISTIKEN);
        if (anonymousStatisticsEnabled) {
            trackingEvent.putExtra(
                context.getString(StringIds.tracking_mk_anonymous_statistics_status),
                context.getString(StringIds.tracking_mk_anonymous_statistics_status_enabled));
        } else {
            trackingEvent.putExtra(
                context.getString(StringIds.tracking_mk_anonymous_statistics_status),
                context.getString(StringIds.tracking_mk_anonymous_statistics_status_disabled));
        }
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackMkPostWelt(ServiceEvent event) {
        notifyListeners(TrackingEvent.forMkPostWelt(event));
    }

    /**
     * Sent on the category screen with the chosen category under the tracking_po_kategorieauswahl
     * key.
     */
    @Override
    public void trackCategorySelection(String selectedCategory) {
        TrackingEvent trackingEvent = TrackingEvent.forPoKategorieauswahl(CategorySelectionEvent.TAP_AUF_KATEGORIEAUSWAHL);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_kategorieauswahl), selectedCategory);
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackPoDetail(PostageCalculatorEvent event) {
        notifyListeners(TrackingEvent.forPoDetailseite(event));
    }

    /**
     * Uses PostageCalculatorEvent.AUSWAHL_DES_LANDES on the detail screen and passes the country
     * string through unchanged.
     */
    @Override
    public void trackCountrySelection(String selectedCountry) {
        TrackingEvent trackingEvent = TrackingEvent.forPoDetailseite(PostageCalculatorEvent.AUSWAHL_DES_LANDES);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_country), selectedCountry);
        notifyListeners(trackingEvent);
    }

    /**
     * Records the product and the selected add-ons as one comma-joined string: ["A","B"] becomes
     * "A,B", and an empty list becomes an empty string. There is no null check here, so
     * selectedAddonServices must be non-null for TextUtils.join.
     */
    @Override
    public void trackAddonServices(String product, List<String> selectedAddonServices) {
        TrackingEvent trackingEvent = TrackingEvent.forPoZusatzleistungen(AddOnServicesEvent.TAP_AUF_ZUSATZLEISTUNGEN_UEBERNEHMEN);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_product), product);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_addon_services), TextUtils.join(",", selectedAddonServices));
        notifyListeners(trackingEvent);
    }

    /**
     * Writes quantity, product and add-ons, with quantity 3 becoming "3". Unlike
     * trackAddonServices it accepts a null list and records an empty string for it, so the add-on
     * key is always present.
     */
    @Override
    public void trackAddToCart(int currentQuantity, String product, List<String> selectedAddonServices) {
        TrackingEvent trackingEvent = TrackingEvent.forPoDetailseite(PostageCalculatorEvent.TAP_AUF_IN_DEN_WARENKORB);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_amount), String.valueOf(currentQuantity));
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_product), product);
        String addonServices = "";
        if (selectedAddonServices != null) {
            addonServices = TextUtils.join(",", selectedAddonServices);
        }
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_addon_services), addonServices);
        notifyListeners(trackingEvent);
    }

    /**
     * productId is a long and is written as decimal text, so 1234 becomes "1234".
     */
    @Override
    public void trackOnlineShop(String product, long productId) {
        TrackingEvent trackingEvent = TrackingEvent.forPoDetailseite(PostageCalculatorEvent.TAP_AUF_ZUM_ONLINE_SHOP);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_product), product);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_product_id), String.valueOf(productId));
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackPrepareSms(String product) {
        TrackingEvent trackingEvent = TrackingEvent.forPoDetailseite(PostageCalculatorEvent.TAP_AUF_JETZT_SMS_VORBEREITEN);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_product), product);
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackPoCart(CartEvent event) {
        notifyListeners(TrackingEvent.forPoWarenkorb(event));
    }

    /**
     * Uses the same amount key as trackAddToCart, so quantity values from both screens share one
     * field name.
     */
    @Override
    public void trackQuantityChanged(int currentQuantity, String product) {
        TrackingEvent trackingEvent = TrackingEvent.forPoWarenkorb(CartEvent.ANZAHL_GEAENDERT);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_product), product);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_amount), String.valueOf(currentQuantity));
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackRemoveFromCart(String product) {
        TrackingEvent trackingEvent = TrackingEvent.forPoWarenkorb(CartEvent.TAP_AUF_LOESCHEN);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_product), product);
        notifyListeners(trackingEvent);
    }

    /**
     * cartEntries and cartValue are written unchanged as decimal text, so 2 and 1250 give "2" and
     * "1250"; nothing is converted or rounded here.
     */
    @Override
    public void trackCartCheckout(int cartEntries, int cartValue) {
        TrackingEvent trackingEvent = TrackingEvent.forPoWarenkorb(CartEvent.TAP_AUF_ZUR_KASSE);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_num_products), String.valueOf(cartEntries));
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_total_price), String.valueOf(cartValue));
        notifyListeners(trackingEvent);
    }

    /**
     * trackBuy and the three order-outcome methods below use the same two keys as
     * trackCartCheckout, but with an OrderEvent on the checkout screen; only the action constant
     * differs between them.
     */
    @Override
    public void trackBuy(int cartEntries, int cartValue) {
        TrackingEvent trackingEvent = TrackingEvent.forPoKasse(OrderEvent.TAP_AUF_KAUFEN);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_num_products), String.valueOf(cartEntries));
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_total_price), String.valueOf(cartValue));
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackOrderSuccess(int cartEntries, int cartValue) {
        TrackingEvent trackingEvent = TrackingEvent.forPoKasse(OrderEvent.BESTELLUNG_ERFOLGREICH);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_num_products), String.valueOf(cartEntries));
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_total_price), String.valueOf(cartValue));
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackOrderFailed(int cartEntries, int cartValue) {
        TrackingEvent trackingEvent = TrackingEvent.forPoKasse(OrderEvent.BESTELLUNG_FEHLGESCHLAGEN);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_num_products), String.valueOf(cartEntries));
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_total_price), String.valueOf(cartValue));
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackOrderStatusUnknown(int cartEntries, int cartValue) {
        TrackingEvent trackingEvent = TrackingEvent.forPoKasse(OrderEvent.BESTELLUNG_STATUS_UNBEKANNT);
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_num_products), String.valueOf(cartEntries));
        trackingEvent.putExtra(context.getString(StringIds.tracking_po_total_price), String.valueOf(cartValue));
        notifyListeners(trackingEvent);
    }

    @Override
    public void trackPoOrderSuccess(PdfEvent event) {
        notifyListeners(TrackingEvent.forPoBestellungErfolgreich(event));
    }

    @Override
    public void trackCookieLayer(InfoDialogEvent event) {
        notifyListeners(TrackingEvent.forShuiCookieLayer(event));
    }

    /**
     * The Feature becomes the "Trigger" extra inside TrackingEvent.forShuiRatingLayer, so no
     * resource lookup happens here.
     */
    @Override
    public void trackRatingLayer(RatingPromptEvent event, Feature feature) {
        notifyListeners(TrackingEvent.forShuiRatingLayer(event, feature));
    }

    /**
     * Takes no arguments and adds no extras; the dialog event constant is fixed.
     */
    @Override
    public void trackInvalidCodeScanned() {
        notifyListeners(TrackingEvent.forSeInvalidCodeScanned(DialogEvent.DIALOG_INVALID_CODE_SCANNED));
    }
}
