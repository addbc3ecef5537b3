/*
 * Maps the names used by the shipment screens onto R ids, grouped in nested holders by resource
 * kind. Layout and layout, Id and id, and Color and color differ only in case and hold different
 * entries, so a constant must be looked up in the holder that declares it. Most entries equal the
 * R id of the same name; in Id, several names point at differently named R ids.
 */
package de.peldelia.postmobil.shipments;

/**
 * Class around all references of used resources of the shipment screens.
 * The nested classes are spelled as their users spell them; the constants are compile-time
 * constants, so they can stand in annotations.
 */
final public class ShipmentResources {

    /**
     * Layout ids for setContentView or LayoutInflater.inflate; view_progress_internal is not here
     * but in the lower-case layout holder.
     */
    public static final class Layout {
        public static final int activity_detail = R.layout.activity_detail;
        public static final int activity_search = R.layout.activity_search;
        public static final int list_item_details = R.layout.list_item_details;
        public static final int se_recycler_item_history = R.layout.se_recycler_item_history;
    }

    /**
     * Holds only view_progress_internal; Layout.view_progress_internal would not compile.
     */
    public static final class layout {
        public static final int view_progress_internal = R.layout.view_progress_internal;
    }

    /**
     * Named String, this holder hides java.lang.String throughout ShipmentResources, so a
     * text-typed field added here needs java.lang.String written out. Its values are ids to pass
     * to getString, not text.
     */
    public static final class String {
        public static final int se_actualDeliveryTime = R.string.se_actualDeliveryTime;
        /**
         * The dialog strings come in title and text pairs, named for bad request, no answer and no
         * connection.
         */
        public static final int se_badRequestDialogTitle = R.string.se_badRequestDialogTitle;
        public static final int se_badRequestDialogTxt = R.string.se_badRequestDialogTxt;
        public static final int se_deliveryDatePrefix_today = R.string.se_deliveryDatePrefix_today;
        public static final int se_deliveryDatePrefix_tomorrow = R.string.se_deliveryDatePrefix_tomorrow;
        public static final int se_estimatedDelivery_unknown = R.string.se_estimatedDelivery_unknown;
        public static final int se_helpAndContact_hotline_nr_uri = R.string.se_helpAndContact_hotline_nr_uri;
        public static final int se_helpAndContact_txt2_brief = R.string.se_helpAndContact_txt2_brief;
        public static final int se_historyStatusDelivered = R.string.se_historyStatusDelivered;
        public static final int se_historyStatusDeliveryPending = R.string.se_historyStatusDeliveryPending;
        public static final int se_historyStatusUnknown = R.string.se_historyStatusUnknown;
        public static final int se_noAnswerDialogTitle = R.string.se_noAnswerDialogTitle;
        public static final int se_noAnswerDialogTxt = R.string.se_noAnswerDialogTxt;
        public static final int se_noConnectionDialogTitle = R.string.se_noConnectionDialogTitle;
        public static final int se_noConnectionDialogTxt = R.string.se_noConnectionDialogTxt;
        public static final int se_okBtn = R.string.se_okBtn;
        public static final int se_shipmentCodeNotSupported = R.string.se_shipmentCodeNotSupported;
        /**
         * Status texts are named twice, once for shipment and once for history, each with
         * delivered, pending and unknown.
         */
        public static final int se_shipmentStatusDelivered = R.string.se_shipmentStatusDelivered;
        public static final int se_shipmentStatusDeliveryPending = R.string.se_shipmentStatusDeliveryPending;
        public static final int se_shipmentStatusUnknown = R.string.se_shipmentStatusUnknown;
        public static final int se_shipmentTypeBrief = R.string.se_shipmentTypeBrief;
        public static final int se_shipmentTypePaket = R.string.se_shipmentTypePaket;
        public static final int se_shipments_detailTitle = R.string.se_shipments_detailTitle;
        public static final int se_shipments_searchHint = R.string.se_shipments_searchHint;
        public static final int se_shipments_title = R.string.se_shipments_title;
    }

    /**
     * The search screen's annotations name these ids; its view binding, which runs, looks the
     * views up under the layout's ids, so each name points at the id the binding uses.
     */
    public static final class Id {
        /**
         * The entries down to se_details_shipment_number each return the R id of the same name.
         */
        public static final int bottomSpace = R.id.bottomSpace;
        public static final int container = R.id.container;
        public static final int eventDate = R.id.eventDate;
        public static final int eventText = R.id.eventText;
        public static final int eventTime = R.id.eventTime;
        public static final int expandBottomContainer = R.id.expandBottomContainer;
        public static final int se_background = R.id.se_background;
        public static final int se_details_shipment_number = R.id.se_details_shipment_number;
        /**
         * Name and id differ: this constant returns R.id.se_suggestions_recycler_view, so whatever
         * uses se_history_recycler_view gets the view with that id.
         */
        public static final int se_history_recycler_view = R.id.se_suggestions_recycler_view;
        public static final int se_history_shipment_icon = R.id.se_history_shipment_icon;
        public static final int se_history_shipment_nr = R.id.se_history_shipment_nr;
        public static final int se_history_shipment_status = R.id.se_history_shipment_status;
        /**
         * Points at R.id.se_shipment_search_button; renaming the layout id means changing this
         * target, not the constant's name, which the annotations use.
         */
        public static final int se_search_button = R.id.se_shipment_search_button;
        public static final int se_search_clear_button = R.id.se_search_clear_button;
        public static final int se_search_close_button = R.id.se_search_close_button;
        /**
         * Returns R.id.se_input_container, the id the binding looks up.
         */
        public static final int se_search_input_container = R.id.se_input_container;
        /**
         * Returns R.id.se_search_progress rather than an id called se_search_progressbar.
         */
        public static final int se_search_progressbar = R.id.se_search_progress;
        public static final int se_search_scan_button = R.id.se_search_scan_button;
        /**
         * Returns R.id.se_error_message; the tv suffix exists only in the constant's name.
         */
        public static final int se_search_shipment_error_tv = R.id.se_error_message;
        /**
         * Returns R.id.se_shipment_nr, not R.id.se_history_shipment_nr, which
         * se_history_shipment_nr above returns.
         */
        public static final int se_search_shipment_nr = R.id.se_shipment_nr;
        public static final int shipmentNumberLabel = R.id.shipmentNumberLabel;
    }

    /**
     * Lower-case twin of Id: container, expandBottomContainer and se_details_shipment_number
     * appear in both with the same R id, so either holder gives the same value for them; the rest
     * exist only here.
     */
    public static final class id {
        public static final int arrow = R.id.arrow;
        public static final int arrowDown = R.id.arrowDown;
        public static final int bar = R.id.bar;
        public static final int container = R.id.container;
        public static final int detailsContainer = R.id.detailsContainer;
        public static final int dotBarLeft = R.id.dotBarLeft;
        public static final int dotBarMiddle = R.id.dotBarMiddle;
        public static final int dotBarRight = R.id.dotBarRight;
        public static final int expandBottomContainer = R.id.expandBottomContainer;
        public static final int filler = R.id.filler;
        public static final int infoBox = R.id.infoBox;
        public static final int progress = R.id.progress;
        public static final int scrollView = R.id.scrollView;
        public static final int se_delivered_headline = R.id.se_delivered_headline;
        public static final int se_delivery_address = R.id.se_delivery_address;
        public static final int se_delivery_date = R.id.se_delivery_date;
        public static final int se_delivery_time = R.id.se_delivery_time;
        public static final int se_details_icon_viewflipper = R.id.se_details_icon_viewflipper;
        public static final int se_details_shipment_number = R.id.se_details_shipment_number;
        public static final int se_details_text_viewflipper = R.id.se_details_text_viewflipper;
        public static final int se_estimated_delivery = R.id.se_estimated_delivery;
        public static final int se_estimated_delivery_time = R.id.se_estimated_delivery_time;
        public static final int se_helpAndContact_callHotlineBtn = R.id.se_helpAndContact_callHotlineBtn;
        public static final int se_helpAndContact_hotline_nr = R.id.se_helpAndContact_hotline_nr;
        public static final int se_hotline_text = R.id.se_hotline_text;
        public static final int se_status_unknown_text = R.id.se_status_unknown_text;
    }

    /**
     * Drawable ids for setImageResource or ContextCompat.getDrawable.
     */
    public static final class Drawable {
        public static final int icon_letter = R.drawable.icon_letter;
        public static final int icon_package = R.drawable.icon_package;
        public static final int icon_unknown = R.drawable.icon_unknown;
    }

    /**
     * Color ids, not ARGB values; resolve them with ContextCompat.getColor before use.
     * color_primary is not here but in the lower-case color holder.
     */
    public static final class Color {
        public static final int black = R.color.black;
        public static final int se_error = R.color.se_error;
    }

    /**
     * Holds only color_primary, a name AppResources.ColorRes also declares.
     */
    public static final class color {
        public static final int color_primary = R.color.color_primary;
    }

    /**
     * Dimension ids, to be read with getDimension or getDimensionPixelSize. getDimensionPixelSize
     * rounds to whole pixels, so 2.5 px becomes 3, while getDimension keeps 2.5; this matters for
     * stroke widths and radii drawn on a canvas.
     */
    public static final class dimen {
        public static final int se_details_progress_bar_arrow_margin = R.dimen.se_details_progress_bar_arrow_margin;
        public static final int se_details_progress_line_x_start = R.dimen.se_details_progress_line_x_start;
        public static final int se_details_progress_radius_inner_circle = R.dimen.se_details_progress_radius_inner_circle;
        public static final int se_details_progress_radius_outer_circle = R.dimen.se_details_progress_radius_outer_circle;
        public static final int se_details_progress_stroke_width = R.dimen.se_details_progress_stroke_width;
        public static final int se_details_progress_triangle_height = R.dimen.se_details_progress_triangle_height;
        public static final int se_details_progress_triangle_width = R.dimen.se_details_progress_triangle_width;
        public static final int se_details_progress_triangle_x_start = R.dimen.se_details_progress_triangle_x_start;
    }
}
