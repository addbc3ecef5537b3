/*
 * Groups the tracking vocabulary into nested enums. Feature pairs each constant with a display
 * label, and every other enum pairs each constant with an int code read through getCode(). No
 * method converts a code back to a constant, so values only flow from constant to number or label.
 * In each enum the codes start at 0 and rise by one in declaration order, matching ordinal(), but
 * they are stored explicitly: reordering constants leaves the codes unchanged, while inserting one
 * needs its own unused code. Codes repeat across enums, so a code identifies an event only
 * together with its enum type.
 */
package de.peldelia.postmobil.tracking;

/***
 * Values for the tracking events.
 */
public class TrackingEvents {

    /**
     * defines possible events representing features of the application
     */
    public enum Feature {
        /**
         * Each label is the constant's name in mixed case; SENDUNGSVERFOLGUNG carries
         * Sendungsverfolgung. This means getLabel() and name() return different strings, and
         * callers must pick the one they need.
         */
        SENDUNGSVERFOLGUNG("Sendungsverfolgung"),
        STANDORTSUCHE("Standortsuche"),
        PORTOKAUF("Portokauf"),
        VIELNUTZER("Vielnutzer");

        /**
         * Assigned only in the constructor. It is not declared final, but no shown code changes it
         * after construction.
         */
        private String label;

        private Feature(final String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * This enum and every enum after it share one pattern: a private final int set through the
     * constructor and returned unchanged by getCode(). Nothing checks that codes within an enum
     * are distinct. Duplicates would compile and make two events indistinguishable by code.
     */
    public enum PdfEvent {
        TAP_AUF_PDF_LADEN(0),
        TAP_AUF_PDF_OEFFNEN(1),
        TAP_AUF_PDF_WEITERLEITEN(2);

        private final int code;

        private PdfEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }


    /**
     * Seven codes, 0 to 6; TAP_AUF_GUTHABEN_AUFLADEN is last, with code 6 and ordinal 6.
     */
    public enum MenuEvent {
        TAP_AUF_ANMELDEN(0),
        TAP_AUF_REGISTRIEREN(1),
        TAP_AUF_MEINE_BESTELLUNGEN(2),
        TAP_AUF_HILFE_UND_KONTAKT(3),
        TAP_AUF_EINSTELLUNGEN(4),
        TAP_AUF_MEHR_AUS_DER_POST_WELT(5),
        TAP_AUF_GUTHABEN_AUFLADEN(6);

        private final int code;

        private MenuEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

    }

    public enum OrderEvent {
        TAP_AUF_KAUFEN(0),
        BESTELLUNG_ERFOLGREICH(1),
        BESTELLUNG_FEHLGESCHLAGEN(2),
        BESTELLUNG_STATUS_UNBEKANNT(3);

        private final int code;

        private OrderEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

    }

    public enum CartEvent {
        TAP_AUF_WEITERE_MARKEN_IM_WARENKORB_HINZUFUEGEN(0),
        TAP_AUF_ANZAHL(1),
        ANZAHL_GEAENDERT(2),
        TAP_AUF_PRODUKT_WARENKORB(3),
        TAP_AUF_LOESCHEN(4),
        TAP_AUF_ZUR_KASSE(5),
        TAP_AUF_AUFLADEN(6);

        private final int code;

        private CartEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

    }

    /**
     * A single constant with code 0, so an added constant needs a code other than 0 to keep codes
     * distinct.
     */
    public enum DialogEvent {
        DIALOG_INVALID_CODE_SCANNED(0);

        private final int code;

        private DialogEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum RatingPromptEvent {
        TAP_AUF_BEWERTEN(0),
        TAP_AUF_NICHT_BEWERTEN(1);

        private final int code;

        private RatingPromptEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum BrandEvent {
        TAP_AUF_MARKE(0),
        TAP_AUF_PORTO_KAUFEN(1);

        private final int code;

        private BrandEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

    }

    /**
     * TAP_AUF_OK has code 0 here and also 0 in ConfirmEvent. Recorded codes from the two enums can
     * only be told apart by which enum produced them.
     */
    public enum InfoDialogEvent {
        TAP_AUF_OK(0),
        TAP_AUF_MEHR_INFO(1);

        private final int code;

        private InfoDialogEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

    }

    public enum LoginEvent {
        TAP_AUF_PASSWORT_ANZEIGEN_VERBERGEN(0),
        TAP_AUF_PASSWORT_VERGESSEN(1),
        TAP_AUF_ANMELDEN_BUTTON(2);

        private final int code;

        private LoginEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum HelpEvent {
        TAP_AUF_HOTLINE_ANRUFEN(0),
        TAP_AUF_EMAIL(1),
        TAP_AUF_FAQ(2),
        TAP_AUF_DATENSCHUTZ(3),
        TAP_AUF_IMPRESSUM(4),
        TAP_AUF_UEBER_DIESE_APP(5);

        private final int code;

        private HelpEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

    }

    public enum SettingsEvent {
        TAP_AUF_ANONYME_NUTZUNGSTATISTIKEN(0),
        TAP_AUF_TOUCHID_AKTIVIEREN(1),
        TAP_AUF_EMAIL_ODER_PASSWORT_AENDERN(2),
        TAP_AUF_ABMELDEN_BUTTON(3);

        private final int code;

        private SettingsEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum ServiceEvent {
        TAP_AUF_POST_ONLINE_SHOP(0),
        TAP_AUF_NACHSENDESERVICE(1),
        TAP_AUF_LAGERSERVICE(2),
        TAP_AUF_EPOST(3),
        TAP_AUF_DHL(4);

        private final int code;

        private ServiceEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum CategorySelectionEvent {
        TAP_AUF_KATEGORIEAUSWAHL(0);

        private final int code;

        private CategorySelectionEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The largest enum after ScreenEvent: fifteen constants with codes 0 to 14, the last being
     * TAP_AUF_SPEICHERN at 14.
     */
    public enum PostageCalculatorEvent {
        TAP_AUF_LAENDERLISTE(0),
        AUSWAHL_DES_LANDES(1),
        TAP_AUF_ZUSATZLEISTUNGEN(2),
        TAP_AUF_KAUFOPTION_ZUM_DRUCK_PER_MAIL(3),
        TAP_AUF_KAUFOPTION_PER_CODE_ALS_SMS(4),
        TAP_AUF_KAUFOPTION_10ER_BOGEN_PER_POST(5),
        TAP_AUF_IN_DEN_WARENKORB(6),
        TAP_AUF_ZUM_ONLINE_SHOP(7),
        TAP_AUF_JETZT_SMS_VORBEREITEN(8),
        TAP_AUF_DIESE_MELDUNG_NICHT_MEHR_ANZEIGEN_CODE_PER_SMS(9),
        TAP_AUF_OK_VERSTANDEN_CODE_PER_SMS(10),
        TAP_AUF_SCHLIESSEN_CODE_PER_SMS(11),
        TAP_AUF_WARENKORB(12),
        TAP_AUF_ABBRECHEN(13),
        TAP_AUF_SPEICHERN(14);

        private final int code;

        private PostageCalculatorEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum AddOnServicesEvent {
        TAP_AUF_ZUSATZLEISTUNGEN_UEBERNEHMEN(0);

        private final int code;

        private AddOnServicesEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum ConfirmEvent {
        TAP_AUF_OK(0),
        TAP_AUF_ABBRECHEN(1);

        private final int code;

        private ConfirmEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum ShipmentDetailEvent {
        TAP_AUF_DETAILLIERTER_SENDUNGSVERLAUF(0);

        private final int code;

        private ShipmentDetailEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /***
     * navigation events defined by constants
     */
    public enum NavigationEvent {
        /**
         * STANDORTE is 2 here and also 2 in ScreenEvent. SENDUNGSVERFOLGUNG is 3 here, while
         * Feature gives the same name a label instead of a code. Equal names across enums do not
         * share values.
         */
        STARTSEITE(0),
        PORTOKALKULATOR(1),
        STANDORTE(2),
        SENDUNGSVERFOLGUNG(3),
        MEIN_KONTO(4);

        private final int code;

        private NavigationEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum ActivityEvent {
        TAP_AUF_AKTIVITAET(0),
        TAP_AUF_MEHR_AUS_DEM_VERLAUF(1),
        TAP_AUF_AKTIVITAET_MEHR_AUS_DEM_VERLAUF(2);

        private final int code;

        private ActivityEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Six codes, 0 to 5. The same six names appear as tracking_contact_url_ ids in
     * Resources2.StringIds, but nothing in this code links an event to its id.
     */
    public enum SupportServiceEvent {
        FEEDBACK_MOBILE_SERVICES(0),
        BRIEF(1),
        EINSCHREIBEN(2),
        PAKET(3),
        EPOSTBRIEF(4),
        WEITERE_SERVICES(5);

        private final int code;

        private SupportServiceEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * navigation events defined by constants, for map interaction
     */
    public enum MapEvent {
        /**
         * Nine codes, 0 to 8, with STANDORTERMITTLUNG last at 8.
         */
        KARTE_VERSCHIEBEN(0),
        TAP_AUF_SUCHFUNKTION(1),
        TAP_AUF_FILTER(2),
        TAP_AUF_LISTE_ANZEIGEN(3),
        TAP_AUF_PIN(4),
        TAP_AUF_STANDORT_AKTUALISIEREN(5),
        TAP_AUF_TOGGLE_NOCH_OFFEN(6),
        TAP_AUF_FILTER_ENTFERNEN(7),
        STANDORTERMITTLUNG(8);

        private final int code;

        private MapEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * navigation events defined by constants, for list interaction
     */
    public enum ListEvent {
        /**
         * The space before (0) is legal Java and changes nothing.
         */
        TAP_AUF_LISTENEINTRAG (0),
        LISTE_HALB_SWIPE_UP(1),
        LISTE_HALB_SWIPE_DOWN(2),
        LISTE_HALB_LISTE_AUSBLENDEN(3),
        LISTE_HALB_TAP_IN_KARTE(4),
        TAP_AUF_ROUTE_BERECHNEN(5);


        private final int code;

        private ListEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * navigation events defined by constants, for filter interaction
     */
    public enum FilterEvent {
        TAP_AUF_ALLE_FILTER_HINZUFUEGEN(0),
        TAP_AUF_ALLE_FILTER_ENTFERNEN(1),
        TAP_AUF_FILTER_SCHLIESSEN(2);

        private final int code;

        private FilterEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * navigation events defined by constants, for detail view interaction
     */
    public enum DetailViewEvent {
        DETAILVIEW_PREVIEW_SWIPE_UP(0),
        DETAILVIEW_PREVIEW_SWIPE_DOWN(1),
        DETAILVIEW_PREVIEW_TAP_AUSSERHALB_BOTTOM_SHEET(2),
        DETAILVIEW_VOLL_SWIPE_DOWN(3),
        DETAILVIEW_VOLL_BACK_BUTTON(4),
        DETAILVIEW_HALB_ROUTE_BERECHNEN(5),
        DETAILVIEW_VOLL_ROUTE_BERECHNEN(6),
        TAP_AUF_ANGEBOTE_ANZEIGEN(7),
        /**
         * A comma is allowed after the last constant before the semicolon and has no effect; this
         * constant's code is 8.
         */
        TAP_AUF_FEEDBACK_GEBEN(8),;



        private final int code;

        private DetailViewEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum SearchFieldEvent {
        TAP_IN_SUCHFELD(0),
        TAP_AUF_BARCODE_ICON(1),
        TAP_AUF_SUCH_ICON(2);

        private final int code;

        private SearchFieldEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * TAP_AUF_SUCHE_ICON here has code 0, while SearchFieldEvent.TAP_AUF_SUCH_ICON has 2. The two
     * enums keep separate code spaces.
     */
    public enum SearchIconEvent {
        TAP_AUF_SUCHE_ICON(0),
        TAP_AUF_SUCHFUNKTION_DER_TASTATUR(1),
        TAP_AUF_SUCHBOX_LEEREN(2),
        TAP_AUF_SUCHVORSCHLAEGE(3);

        private final int code;

        private SearchIconEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * screen labels
     */
    public enum ScreenEvent {
        //initial screens
        BOTTOM_NAVIGATION(0),
        /**
         * Screen codes continue across the commented groups without restarting. BOTTOM_NAVIGATION
         * is 0, the first PostFinder screen is 7, and the first Sendungsverfolgung screen is 11.
         */
        DASHBOARD(1),
        STANDORTE(2),
        POSTAGE_CALCULATOR(3),
        SHIPMENT_TRACKING(4),
        FUNCARD(5),
        CONTACT(6),

        // PostFinder events
        PF_STANDORTEKARTE(7),
        PF_STANDORTELISTE(8),
        PF_STANDORTEFILTER(9),
        PF_STANDORTEDETAIL(10),

        // Sendungsverfolgung
        SE_STARTSEITE_APP(11),
        SE_STARTSEITE(12),
        SE_SUCHSCREEN(13),
        SE_DATUMSABFRAGE(14),
        SE_SENDUNGSDETAILS(15),

        // Gruppierung Porto
        GP_GRUPPIERUNG_PORTO(16),

        // MK events
        MK_STARTSEITE(17),
        MK_LOGIN(18),
        MK_BESTELLUNGEN(19),
        MK_HILFE_UND_KONTAKT(20),
        MK_EINSTELLUNGEN(21),
        MK_POST_WELT(22),

        //PO events
        PO_KATEGORIEAUSWAHL(23),
        PO_DETAILSEITE(24),
        PO_ZUSATZLEISTUNGEN(25),
        PO_WARENKORB(26),
        PO_KASSE(27),
        PO_BESTELLUNG_ERFOLGREICH(28),

        //ShuI events
        SHUI_COOKIE_LAYER(29),
        /**
         * SE_INVALID_CODE_SCANNED follows under a shipment comment but takes 31, after this 30,
         * because codes track declaration order, not grouping. The next free code is 32.
         */
        SHUI_RATING_LAYER(30),

        // Shipment Tracking events
        SE_INVALID_CODE_SCANNED(31)

        ;

        private final int code;

        /**
         * Enum constructors are implicitly private. The code is bound once per constant when the
         * enum class initialises.
         */
        private ScreenEvent(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

}
