/*
 * Holds one analytics record: the screen it belongs to, the integer code of the action on that
 * screen, and a map of string extras. Static factories, one per screen, pair a fixed ScreenEvent
 * with the code read from the given action value. TrackerImpl then adds extras through putExtra
 * and hands the event to listeners, which read it through the getters. The extras map is mutable
 * and is shared by reference through getExtras.
 */
package de.peldelia.postmobil.tracking;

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
import de.peldelia.postmobil.tracking.TrackingEvents.ScreenEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SearchFieldEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SearchIconEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.ServiceEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SettingsEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.ShipmentDetailEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.SupportServiceEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Instances are built only through the static factories or the three-argument constructor; no
 * setter changes screen or code afterwards, while extras can still grow.
 */
class TrackingEvent {
    /**
     * Taken from the action value's getCode(); its meaning depends on screen, since each factory
     * reads it from a different event type.
     */
    private int eventCode;
    /**
     * Always a HashMap owned by this event and never null; it accepts null values, and putting an
     * existing key replaces the earlier value.
     */
    private Map<String, String> extras = new HashMap<>();
    private ScreenEvent screen;

    /**
     * Starts with an empty extras map; every single-argument factory uses this constructor.
     */
    private TrackingEvent(final ScreenEvent screen, final int eventCode) {
        this.screen = screen;
        this.eventCode = eventCode;
    }

    /**
     * Copies the given entries into this event's own map instead of keeping the passed map, so an
     * immutable map such as the singleton used for the rating layer can still be extended with
     * putExtra later. A null map gives an event with no extras.
     */
    TrackingEvent(final ScreenEvent screen, final int eventCode, final Map<String, String> extras) {
        this(screen, eventCode);
        if (extras != null) {
            this.extras.putAll(extras);
        }
    }

    int getEventCode() {
        return eventCode;
    }

    ScreenEvent getScreen() {
        return screen;
    }

    /**
     * Returns the live map, not a copy, so changes made through it change this event.
     */
    Map<String, String> getExtras() {
        return extras;
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    void putExtra(final String key, final String value) {
        this.extras.put(key, value);
    }

    /**
     * Every factory calls getCode on its argument, so a null action throws NullPointerException.
     */
    static TrackingEvent forBottomNavigation(NavigationEvent navigationEvent) {
        return new TrackingEvent(ScreenEvent.BOTTOM_NAVIGATION, navigationEvent.getCode());
    }

    static TrackingEvent forDashboard(ActivityEvent activityDashboardEvent) {
        return new TrackingEvent(ScreenEvent.DASHBOARD, activityDashboardEvent.getCode());
    }

    static TrackingEvent forContact(SupportServiceEvent contactEvent) {
        return new TrackingEvent(ScreenEvent.CONTACT, contactEvent.getCode());
    }

    /**
     * Used both for plain map actions and by every map method in TrackerImpl that adds extras to
     * the returned event.
     */
    static TrackingEvent forPfStandortekarte(MapEvent pfStandortekarteEvent) {
        return new TrackingEvent(ScreenEvent.PF_STANDORTEKARTE, pfStandortekarteEvent.getCode());
    }

    static TrackingEvent forPfStandorteliste(ListEvent pfStandortelisteEvent) {
        return new TrackingEvent(ScreenEvent.PF_STANDORTELISTE, pfStandortelisteEvent.getCode());
    }

    static TrackingEvent forPfStandortefilter(FilterEvent pfStandortefilterEvent) {
        return new TrackingEvent(ScreenEvent.PF_STANDORTEFILTER, pfStandortefilterEvent.getCode());
    }

    static TrackingEvent forPfStandortedetail(DetailViewEvent pfStandortedetailEvent) {
        return new TrackingEvent(ScreenEvent.PF_STANDORTEDETAIL, pfStandortedetailEvent.getCode());
    }

    static TrackingEvent forSeStartseite(SearchFieldEvent searchFieldEvent) {
        return new TrackingEvent(ScreenEvent.SE_STARTSEITE, searchFieldEvent.getCode());
    }

    static TrackingEvent forSeSuchscreen(SearchIconEvent seSuchscreenEvent) {
        return new TrackingEvent(ScreenEvent.SE_SUCHSCREEN, seSuchscreenEvent.getCode());
    }

    static TrackingEvent forSeDatumsabfrage(ConfirmEvent confirmEvent) {
        return new TrackingEvent(ScreenEvent.SE_DATUMSABFRAGE, confirmEvent.getCode());
    }

    static TrackingEvent forSeSendungsdetails(ShipmentDetailEvent seSendungsdetailEvent) {
        return new TrackingEvent(ScreenEvent.SE_SENDUNGSDETAILS, seSendungsdetailEvent.getCode());
    }

    static TrackingEvent forMkStartseite(MenuEvent mkStartseiteEvent) {
        return new TrackingEvent(ScreenEvent.MK_STARTSEITE, mkStartseiteEvent.getCode());
    }

    static TrackingEvent forMkLogin(LoginEvent mkLoginEvent) {
        return new TrackingEvent(ScreenEvent.MK_LOGIN, mkLoginEvent.getCode());
    }

    static TrackingEvent forMkBestellungen(BrandEvent mkBestellungenEvent) {
        return new TrackingEvent(ScreenEvent.MK_BESTELLUNGEN, mkBestellungenEvent.getCode());
    }

    static TrackingEvent forMkHilfe(HelpEvent mkHilfeUndKontaktEvent) {
        return new TrackingEvent(ScreenEvent.MK_HILFE_UND_KONTAKT, mkHilfeUndKontaktEvent.getCode());
    }

    static TrackingEvent forMkEinstellungen(SettingsEvent mkEinstellungenEvent) {
        return new TrackingEvent(ScreenEvent.MK_EINSTELLUNGEN, mkEinstellungenEvent.getCode());
    }

    static TrackingEvent forMkPostWelt(ServiceEvent mkPostWeltEvent) {
        return new TrackingEvent(ScreenEvent.MK_POST_WELT, mkPostWeltEvent.getCode());
    }

    static TrackingEvent forPoKategorieauswahl(CategorySelectionEvent poKategorieauswahlEvent) {
        return new TrackingEvent(ScreenEvent.PO_KATEGORIEAUSWAHL, poKategorieauswahlEvent.getCode());
    }

    static TrackingEvent forPoDetailseite(PostageCalculatorEvent poDetailseiteEvent) {
        return new TrackingEvent(ScreenEvent.PO_DETAILSEITE, poDetailseiteEvent.getCode());
    }

    static TrackingEvent forPoZusatzleistungen(AddOnServicesEvent poZusatzleistungenEvent) {
        return new TrackingEvent(ScreenEvent.PO_ZUSATZLEISTUNGEN, poZusatzleistungenEvent.getCode());
    }

    static TrackingEvent forPoWarenkorb(CartEvent poWarenkorbEvent) {
        return new TrackingEvent(ScreenEvent.PO_WARENKORB, poWarenkorbEvent.getCode());
    }

    static TrackingEvent forPoKasse(OrderEvent poKasseEvent) {
        return new TrackingEvent(ScreenEvent.PO_KASSE, poKasseEvent.getCode());
    }

    static TrackingEvent forPoBestellungErfolgreich(PdfEvent poBestellungErfolgreichEvent) {
        return new TrackingEvent(ScreenEvent.PO_BESTELLUNG_ERFOLGREICH, poBestellungErfolgreichEvent.getCode());
    }

    static TrackingEvent forShuiCookieLayer(InfoDialogEvent shuiCookieLayerEvent) {
        return new TrackingEvent(ScreenEvent.SHUI_COOKIE_LAYER, shuiCookieLayerEvent.getCode());
    }

    /**
     * The only factory that seeds extras: the feature label goes under the literal key "Trigger",
     * which, unlike the keys TrackerImpl adds, is not read from a resource. feature must be
     * non-null.
     */
    static TrackingEvent forShuiRatingLayer(RatingPromptEvent shuiRatingLayerEvent, Feature feature) {
        Map<String, String> map = Collections.singletonMap("Trigger", feature.getLabel());
        return new TrackingEvent(ScreenEvent.SHUI_RATING_LAYER, shuiRatingLayerEvent.getCode(), map);
    }

    static TrackingEvent forSeInvalidCodeScanned(DialogEvent seInvalidCodeScannedDlgEvent) {
        return new TrackingEvent(ScreenEvent.SE_INVALID_CODE_SCANNED, seInvalidCodeScannedDlgEvent.getCode());
    }
}
