/*
 * Gathers the R ids the shared UI needs into nested holders by resource kind, so that code refers
 * to AppResources instead of R. Each constant is only the int id equal to its R entry; the
 * resource itself is fetched through a Context or view. Ids are assigned by the build and can
 * differ between builds, so none should be stored or sent elsewhere.
 */
package de.peldelia.postmobil.sharedui;

import de.peldelia.postmobil.R;

/**
 * Class around all references of used resources of the shared UI.
 */
final public class AppResources {

    /**
     * Ids, not text: resolve them with getString or pass them to setText(int); this holds equally
     * for the entries named as URLs and preference keys.
     */
    public static final class StringRes {
        public static final int bn_title_start = R.string.bn_title_start;
        public static final int bn_title_porto = R.string.bn_title_porto;
        public static final int bn_title_locations = R.string.bn_title_locations;
        public static final int bn_title_shipments = R.string.bn_title_shipments;
        public static final int bn_title_myAccount = R.string.bn_title_myAccount;
        public static final int ks_killswitch_play_store_url = R.string.ks_killswitch_play_store_url;
        public static final int preference_key_enable_flurry = R.string.preference_key_enable_flurry;
        public static final int shui_cancelBtn = R.string.shui_cancelBtn;
        public static final int shui_okBtn = R.string.shui_okBtn;
        public static final int shui_dialogExtLinkTitle = R.string.shui_dialogExtLinkTitle;
        public static final int shui_dialogExtLinkTxt = R.string.shui_dialogExtLinkTxt;
        public static final int shui_dialogExtLinkNext = R.string.shui_dialogExtLinkNext;
        public static final int shui_dialogPermissionRequestTitle = R.string.shui_dialogPermissionRequestTitle;
        public static final int shui_feedback_url = R.string.shui_feedback_url;
    }

    /**
     * Color ids, not ARGB values; resolve them with ContextCompat.getColor first, since a view
     * given the raw id would draw a meaningless colour.
     */
    public static final class ColorRes {
        public static final int bn_navigation_background = R.color.bn_navigation_background;
        public static final int bn_navigation_text_active = R.color.bn_navigation_text_active;
        public static final int bn_navigation_text_inactive = R.color.bn_navigation_text_inactive;
        public static final int color_primary = R.color.color_primary;
        public static final int shui_text_med_dark = R.color.shui_text_med_dark;
    }

    /**
     * Style ids, usable wherever Android takes a theme or style resource id, such as a dialog
     * constructor.
     */
    public static final class StyleRes {
        public static final int ShUi_Dialog = R.style.ShUi_Dialog;
        public static final int ShUi_AlertDialogCustom = R.style.ShUi_AlertDialogCustom;
    }

    /**
     * Layout ids for setContentView or LayoutInflater.inflate; the ids in IdRes are only found
     * after the layout containing them is inflated.
     */
    public static final class LayoutRes {
        public static final int activity_killswitch_information = R.layout.activity_killswitch_information;
        public static final int activity_shui_webview = R.layout.activity_shui_webview;
        public static final int bottom_navigation_item = R.layout.bottom_navigation_item;
        public static final int dialog_shutdown = R.layout.dialog_shutdown;
    }

    /**
     * View ids for findViewById; the lookup returns null when the inflated hierarchy holds no view
     * with that id.
     */
    public static final class IdRes {
        public static final int bn_item_icon = R.id.bn_item_icon;
        public static final int bn_item_title = R.id.bn_item_title;
        public static final int shui_webview = R.id.shui_webview;
        public static final int shui_dialog_shutdown_title = R.id.shui_dialog_shutdown_title;
        public static final int shui_dialog_shutdown_message = R.id.shui_dialog_shutdown_message;
        public static final int shui_dialog_shutdown_button_close = R.id.shui_dialog_shutdown_button_close;
        public static final int shui_dialog_shutdown_button_more = R.id.shui_dialog_shutdown_button_more;
        public static final int shui_dialog_shutdown_button_deep_link = R.id.shui_dialog_shutdown_button_deep_link;
    }

    /**
     * Drawable ids; each icon_navi name exists as separate _on and _off resources, so showing a
     * state means picking the matching id.
     */
    public static final class DrawableRes {
        public static final int icon_navi_home_on = R.drawable.icon_navi_home_on;
        public static final int icon_navi_home_off = R.drawable.icon_navi_home_off;
        public static final int icon_navi_porto_on = R.drawable.icon_navi_porto_on;
        public static final int icon_navi_porto_off = R.drawable.icon_navi_porto_off;
        public static final int icon_navi_standort_on = R.drawable.icon_navi_standort_on;
        public static final int icon_navi_standort_off = R.drawable.icon_navi_standort_off;
        public static final int icon_navi_auto_on = R.drawable.icon_navi_auto_on;
        public static final int icon_navi_auto_off = R.drawable.icon_navi_auto_off;
        public static final int icon_navi_konto_on = R.drawable.icon_navi_konto_on;
        public static final int icon_navi_konto_off = R.drawable.icon_navi_konto_off;
        public static final int privacy_hint_button_ok = R.drawable.privacy_hint_button_ok;
        public static final int background_window_shutdown_dialog = R.drawable.background_window_shutdown_dialog;
    }
}
