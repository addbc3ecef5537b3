/*
 * Gathers Android string resource IDs from several generated R classes into one nested holder, so
 * other code can reach the app's own strings and those of the appcompat, design, compat and
 * material libraries through AppResources.StringResources. Each field is a public static final int
 * that takes the value of the R.string field with the same name, so no methods, shared state or
 * call order are involved. The ints are resource IDs, not text: getting the words needs a
 * Resources or Context lookup. A field only compiles while its R.string source still exists.
 */
package de.peldelia.postmobil.repository;

/**
 * Class around all references of used resources.
 * Provides an easy access with code towards all resources.
 */
final public class AppResources {

    /**
     * Every member is a static final int, so no instance is ever needed and callers write
     * AppResources.StringResources.app_name and similar. Because each field keeps the exact name
     * of its R.string source, a mismatch between the two is easy to spot and rename tools can
     * follow both.
     */
    public static final class StringResources {
            /**
             * Unqualified R here resolves, under Java's rules and with no import in this file, to
             * the R class of this package, de.peldelia.postmobil.repository. The app's own strings
             * further down name de.peldelia.postmobil.R in full, so these two lines and those
             * differ in which R they bind to. Moving this file to another package would make these
             * two lines look up R in the new package instead.
             */
            public static final int repo_checkout_pdfFilenameTemplate = R.string.repo_checkout_pdfFilenameTemplate;
            /**
             * This holds the ID of the string, not the name itself. Any code that needs the text,
             * for example as a key or file name, must first resolve the ID with getString on a
             * Context or Resources.
             */
            public static final int repo_sharedPrefsName = R.string.repo_sharedPrefsName;

            /**
             * The first library block copies fields from android.support.v7.appcompat.R.string
             * under their own names. If the library ever drops one of these strings, this line
             * stops the build rather than failing at run time. The break across two lines has no
             * effect on the value.
             */
            public static final int search_menu_title = android.support.v7.appcompat.R.string
                    .search_menu_title;
            public static final int abc_search_hint = android.support.v7.appcompat.R.string
                    .abc_search_hint;
            /**
             * The five abc_searchview_description_ entries share a stem and differ only in their
             * last word. Keep any new entry of this kind next to them so the set stays in one
             * place.
             */
            public static final int abc_searchview_description_search = android.support.v7.appcompat.R.string.abc_searchview_description_search;
            public static final int abc_searchview_description_query = android.support.v7.appcompat.R.string.abc_searchview_description_query;
            public static final int abc_searchview_description_clear = android.support.v7.appcompat.R.string.abc_searchview_description_clear;
            public static final int abc_searchview_description_submit = android.support.v7.appcompat.R.string.abc_searchview_description_submit;
            public static final int abc_searchview_description_voice = android.support.v7.appcompat.R.string.abc_searchview_description_voice;
            public static final int abc_activitychooserview_choose_application = android.support.v7.appcompat.R.string.abc_activitychooserview_choose_application;
            public static final int abc_activity_chooser_view_see_all = android.support.v7.appcompat.R.string.abc_activity_chooser_view_see_all;
            /**
             * The action bar, action mode and toolbar entries here are plain pass-throughs like
             * the rest. Each value is whatever appcompat assigns to the field with the same name.
             */
            public static final int abc_action_bar_home_description = android.support.v7.appcompat.R.string.abc_action_bar_home_description;
            public static final int abc_action_bar_up_description = android.support.v7.appcompat.R.string.abc_action_bar_up_description;
            public static final int abc_action_menu_overflow_description = android.support.v7.appcompat.R.string.abc_action_menu_overflow_description;
            public static final int abc_toolbar_collapse_description = android.support.v7.appcompat.R.string.abc_toolbar_collapse_description;
            public static final int abc_action_mode_done = android.support.v7.appcompat.R.string.abc_action_mode_done;
            public static final int abc_shareactionprovider_share_with = android.support.v7.appcompat.R.string.abc_shareactionprovider_share_with;
            public static final int abc_shareactionprovider_share_with_application = android.support.v7.appcompat.R.string.abc_shareactionprovider_share_with_application;
            public static final int abc_capital_on = android.support.v7.appcompat.R.string.abc_capital_on;
            public static final int abc_capital_off = android.support.v7.appcompat.R.string.abc_capital_off;
            /**
             * The twelve abc_font_family_ entries run through to the title entry below. Although
             * they name font families, they are still string resource IDs, and only a resource
             * lookup turns them into text.
             */
            public static final int abc_font_family_body_1_material = android.support.v7.appcompat.R.string.abc_font_family_body_1_material;
            public static final int abc_font_family_body_2_material = android.support.v7.appcompat.R.string.abc_font_family_body_2_material;
            public static final int abc_font_family_button_material = android.support.v7.appcompat.R.string.abc_font_family_button_material;
            public static final int abc_font_family_caption_material = android.support.v7.appcompat.R.string.abc_font_family_caption_material;
            public static final int abc_font_family_display_1_material = android.support.v7.appcompat.R.string.abc_font_family_display_1_material;
            public static final int abc_font_family_display_2_material = android.support.v7.appcompat.R.string.abc_font_family_display_2_material;
            public static final int abc_font_family_display_3_material = android.support.v7.appcompat.R.string.abc_font_family_display_3_material;
            public static final int abc_font_family_display_4_material = android.support.v7.appcompat.R.string.abc_font_family_display_4_material;
            public static final int abc_font_family_headline_material = android.support.v7.appcompat.R.string.abc_font_family_headline_material;
            public static final int abc_font_family_menu_material = android.support.v7.appcompat.R.string.abc_font_family_menu_material;
            public static final int abc_font_family_subhead_material = android.support.v7.appcompat.R.string.abc_font_family_subhead_material;
            public static final int abc_font_family_title_material = android.support.v7.appcompat.R.string.abc_font_family_title_material;
            /**
             * The abc_menu_ shortcut labels, with abc_prepend_shortcut_label at the end of the
             * run, are copied one for one from appcompat. They keep that library's naming.
             */
            public static final int abc_menu_alt_shortcut_label = android.support.v7.appcompat.R.string.abc_menu_alt_shortcut_label;
            public static final int abc_menu_ctrl_shortcut_label = android.support.v7.appcompat.R.string.abc_menu_ctrl_shortcut_label;
            public static final int abc_menu_delete_shortcut_label = android.support.v7.appcompat.R.string.abc_menu_delete_shortcut_label;
            public static final int abc_menu_enter_shortcut_label = android.support.v7.appcompat.R.string.abc_menu_enter_shortcut_label;
            public static final int abc_menu_function_shortcut_label = android.support.v7.appcompat.R.string.abc_menu_function_shortcut_label;
            public static final int abc_menu_meta_shortcut_label = android.support.v7.appcompat.R.string.abc_menu_meta_shortcut_label;
            public static final int abc_menu_shift_shortcut_label = android.support.v7.appcompat.R.string.abc_menu_shift_shortcut_label;
            public static final int abc_menu_space_shortcut_label = android.support.v7.appcompat.R.string.abc_menu_space_shortcut_label;
            public static final int abc_menu_sym_shortcut_label = android.support.v7.appcompat.R.string.abc_menu_sym_shortcut_label;
            public static final int abc_prepend_shortcut_label = android.support.v7.appcompat.R.string.abc_prepend_shortcut_label;
            /**
             * From here the source switches to android.support.design.R.string. A name that exists
             * in both appcompat and design must be qualified with the library whose value is
             * wanted, because the two R classes may give different IDs.
             */
            public static final int bottom_sheet_behavior = android.support.design.R.string.bottom_sheet_behavior;
            public static final int fab_transformation_scrim_behavior = android.support.design.R.string.fab_transformation_scrim_behavior;
            public static final int fab_transformation_sheet_behavior = android.support.design.R.string.fab_transformation_sheet_behavior;
            public static final int hide_bottom_view_on_scroll_behavior = android.support.design.R.string.hide_bottom_view_on_scroll_behavior;
            public static final int appbar_scrolling_view_behavior = android.support.design.R.string.appbar_scrolling_view_behavior;
            public static final int character_counter_content_description = android.support.design.R.string.character_counter_content_description;
            public static final int character_counter_pattern = android.support.design.R.string.character_counter_pattern;
            public static final int password_toggle_content_description = android.support.design.R.string.password_toggle_content_description;
            /**
             * The four path_password_ entries are string resources like their neighbours. Their
             * value is an int ID whose text only the design library's resources define.
             */
            public static final int path_password_eye = android.support.design.R.string.path_password_eye;
            public static final int path_password_strike_through = android.support.design.R.string.path_password_strike_through;
            public static final int path_password_eye_mask_visible = android.support.design.R.string.path_password_eye_mask_visible;
            public static final int path_password_eye_mask_strike_through = android.support.design.R.string.path_password_eye_mask_strike_through;
            /**
             * This single entry comes from android.support.compat.R rather than appcompat or
             * design. The compat library therefore has to be on the build path for this class to
             * compile.
             */
            public static final int status_bar_notification_info_overflow = android.support.compat.R.string.status_bar_notification_info_overflow;
            /**
             * This entry is taken from com.google.android.material.R, not
             * android.support.design.R. The class therefore compiles only when both packages are
             * present on the classpath.
             */
            public static final int mtrl_chip_close_icon_content_description = com.google.android.material.R.string.mtrl_chip_close_icon_content_description;

            /**
             * From here on every entry names de.peldelia.postmobil.R explicitly, the R of the app
             * package itself. This differs from the unqualified R used for the two repo_ fields at
             * the top.
             */
            public static final int app_name = de.peldelia.postmobil.R.string.app_name;


            /**
             * Four entries share the ks_killswitch_ stem: a headline, a text, a button label and
             * one whose name ends in url. All four are read like any other string resource.
             */
            public static final int ks_killswitch_headline = de.peldelia.postmobil.R.string.ks_killswitch_headline;
            public static final int ks_killswitch_txt = de.peldelia.postmobil.R.string.ks_killswitch_txt;
            public static final int ks_killswitch_btn = de.peldelia.postmobil.R.string.ks_killswitch_btn;
            /**
             * Only the resource ID of this link lives here. The address itself sits in the string
             * resources and is fetched through the same lookup as ordinary text.
             */
            public static final int ks_killswitch_play_store_url = de.peldelia.postmobil.R.string.ks_killswitch_play_store_url;
            /**
             * The five bn_title_ entries form one group that differs only by suffix. When a new
             * title of this kind is added, it needs both a string resource and a line here with
             * the same name.
             */
            public static final int bn_title_start = de.peldelia.postmobil.R.string.bn_title_start;
            public static final int bn_title_shipments = de.peldelia.postmobil.R.string.bn_title_shipments;
            public static final int bn_title_myAccount = de.peldelia.postmobil.R.string.bn_title_myAccount;
            public static final int bn_title_porto = de.peldelia.postmobil.R.string.bn_title_porto;
            public static final int bn_title_locations = de.peldelia.postmobil.R.string.bn_title_locations;
            /**
             * The two menu_ entries are kept apart from the shui_ shared wordings. A search by
             * prefix will not find them there.
             */
            public static final int menu_version = de.peldelia.postmobil.R.string.menu_version;
            public static final int menu_used_libraries = de.peldelia.postmobil.R.string.menu_used_libraries;
            /**
             * These two entries form a pair: one is the title shown for a preference, the other is
             * the resource that holds its key. Code must resolve the key ID with getString before
             * handing it to a preferences API, because the int itself is not the key.
             */
            public static final int preference_title_enable_flurry = de.peldelia.postmobil.R.string.preference_title_enable_flurry;
            public static final int preference_key_enable_flurry = de.peldelia.postmobil.R.string.preference_key_enable_flurry;
            /**
             * This is the single unprefixed app entry apart from app_name. It is easy to miss when
             * listing strings by prefix.
             */
            public static final int not_valid = de.peldelia.postmobil.R.string.not_valid;
            /**
             * A URL kept as a string resource, reached by its ID like the text entries around it.
             */
            public static final int shui_feedback_url = de.peldelia.postmobil.R.string.shui_feedback_url;

            // -- shared wordings --

            public static final int shui_RetryBtn = de.peldelia.postmobil.R.string.shui_RetryBtn;

            /**
             * Button labels in this block mostly use the shui_ prefix with a Btn suffix, and
             * RetryBtn capitalises its first word unlike okBtn and cancelBtn. When looking for a
             * label, search case-insensitively for both forms.
             */
            public static final int shui_okBtn = de.peldelia.postmobil.R.string.shui_okBtn;

            public static final int shui_cancelBtn = de.peldelia.postmobil.R.string.shui_cancelBtn;

            /**
             * This entry and the next two share the shui_dialogExtLink stem: a title, a text and
             * the label for going on. They are kept together so one dialog's texts sit in one
             * place.
             */
            public static final int shui_dialogExtLinkTitle = de.peldelia.postmobil.R.string.shui_dialogExtLinkTitle;

            public static final int shui_dialogExtLinkTxt = de.peldelia.postmobil.R.string.shui_dialogExtLinkTxt;

            public static final int shui_dialogExtLinkNext = de.peldelia.postmobil.R.string.shui_dialogExtLinkNext;

            /**
             * Only the title of the permission request dialog has an entry here. The rest of that
             * dialog's wording is not listed in this class.
             */
            public static final int shui_dialogPermissionRequestTitle = de.peldelia.postmobil.R.string.shui_dialogPermissionRequestTitle;

            /**
             * Unlike the Btn labels above, this name spells out button in full and uses
             * underscores throughout. Searches for labels need both patterns.
             */
            public static final int shui_dialog_shutdown_button_close = de.peldelia.postmobil.R.string.shui_dialog_shutdown_button_close;

            /**
             * Five shui_privacy_hint_ entries belong together, including
             * shui_privacy_hint_info_url, which holds a link rather than display text. The ok
             * entry ends the run.
             */
            public static final int shui_privacy_hint_info = de.peldelia.postmobil.R.string.shui_privacy_hint_info;
            public static final int shui_privacy_hint_info_url = de.peldelia.postmobil.R.string.shui_privacy_hint_info_url;
            public static final int shui_privacy_hint_text = de.peldelia.postmobil.R.string.shui_privacy_hint_text;
            public static final int shui_privacy_hint_title = de.peldelia.postmobil.R.string.shui_privacy_hint_title;
            public static final int shui_privacy_hint_ok = de.peldelia.postmobil.R.string.shui_privacy_hint_ok;

            /**
             * Named with pref like the preference_key_ entry above, this is an ID and not the key
             * text. It must be resolved to a String before it can be used to read or write a
             * stored flag.
             */
            public static final int shui_pref_privacy_hint_dismissed = de.peldelia.postmobil.R.string.shui_pref_privacy_hint_dismissed;


            /**
             * The four shui_fb_alert_ entries form one group. Note that shui_fb_alert_rate_later
             * has no _button suffix while its neighbour does, so a search for _button finds only
             * one of the pair.
             */
            public static final int shui_fb_alert_title = de.peldelia.postmobil.R.string.shui_fb_alert_title;

            public static final int shui_fb_alert_message = de.peldelia.postmobil.R.string.shui_fb_alert_message;

            public static final int shui_fb_alert_rate_now_button = de.peldelia.postmobil.R.string.shui_fb_alert_rate_now_button;
            public static final int shui_fb_alert_rate_later = de.peldelia.postmobil.R.string.shui_fb_alert_rate_later;

            /**
             * Six tracking_contact_url_ entries, each ending in a different suffix. All of them
             * are string resources read by ID.
             */
            public static final int tracking_contact_url_einschreiben = de.peldelia.postmobil.R.string.tracking_contact_url_einschreiben;
            public static final int tracking_contact_url_brief = de.peldelia.postmobil.R.string.tracking_contact_url_brief;
            public static final int tracking_contact_url_paket = de.peldelia.postmobil.R.string.tracking_contact_url_paket;
            public static final int tracking_contact_url_epostbrief = de.peldelia.postmobil.R.string.tracking_contact_url_epostbrief;
            public static final int tracking_contact_url_weitere_services = de.peldelia.postmobil.R.string.tracking_contact_url_weitere_services;
            public static final int tracking_contact_url_feedback_mobile_services = de.peldelia.postmobil.R.string.tracking_contact_url_feedback_mobile_services;

            /**
             * This block begins with a _type entry followed by five entries with the same
             * tracking_dashboard_ stem. A new entry of this kind belongs in this run so the group
             * stays together.
             */
            public static final int tracking_dashboard_useractivity_type = de.peldelia.postmobil.R.string.tracking_dashboard_useractivity_type;
            public static final int tracking_dashboard_plzsuche = de.peldelia.postmobil.R.string.tracking_dashboard_plzsuche;
            public static final int tracking_dashboard_portokalkulator = de.peldelia.postmobil.R.string.tracking_dashboard_portokalkulator;
            public static final int tracking_dashboard_buy_porto = de.peldelia.postmobil.R.string.tracking_dashboard_buy_porto;
            public static final int tracking_dashboard_funcard = de.peldelia.postmobil.R.string.tracking_dashboard_funcard;
            public static final int tracking_dashboard_efiliale_android = de.peldelia.postmobil.R.string.tracking_dashboard_efiliale_android;


            /**
             * Nineteen tracking_flyout_ entries run through to tracking_flyout_kontakt with no
             * gaps. Each is a separate ID, so reordering them changes nothing at run time.
             */
            public static final int tracking_flyout_startseite = de.peldelia.postmobil.R.string.tracking_flyout_startseite;
            public static final int tracking_flyout_sendungsverfolgung = de.peldelia.postmobil.R.string.tracking_flyout_sendungsverfolgung;
            public static final int tracking_flyout_handyporto = de.peldelia.postmobil.R.string.tracking_flyout_handyporto;
            public static final int tracking_flyout_postreisen = de.peldelia.postmobil.R.string.tracking_flyout_postreisen;
            public static final int tracking_flyout_plz_suche = de.peldelia.postmobil.R.string.tracking_flyout_plz_suche;
            public static final int tracking_flyout_portokalkulator = de.peldelia.postmobil.R.string.tracking_flyout_portokalkulator;
            public static final int tracking_flyout_postshop = de.peldelia.postmobil.R.string.tracking_flyout_postshop;
            public static final int tracking_flyout_postfinder = de.peldelia.postmobil.R.string.tracking_flyout_postfinder;
            public static final int tracking_flyout_portocode = de.peldelia.postmobil.R.string.tracking_flyout_portocode;
            public static final int tracking_flyout_epost = de.peldelia.postmobil.R.string.tracking_flyout_epost;
            public static final int tracking_flyout_funcard = de.peldelia.postmobil.R.string.tracking_flyout_funcard;
            public static final int tracking_flyout_einstellungen = de.peldelia.postmobil.R.string.tracking_flyout_einstellungen;
            public static final int tracking_flyout_weiterempfehlen = de.peldelia.postmobil.R.string.tracking_flyout_weiterempfehlen;
            public static final int tracking_flyout_markenmotive = de.peldelia.postmobil.R.string.tracking_flyout_markenmotive;
            public static final int tracking_flyout_informationen = de.peldelia.postmobil.R.string.tracking_flyout_informationen;
            public static final int tracking_flyout_lagerservice = de.peldelia.postmobil.R.string.tracking_flyout_lagerservice;
            public static final int tracking_flyout_datenschutz = de.peldelia.postmobil.R.string.tracking_flyout_datenschutz;
            public static final int tracking_flyout_impressum = de.peldelia.postmobil.R.string.tracking_flyout_impressum;
            public static final int tracking_flyout_kontakt = de.peldelia.postmobil.R.string.tracking_flyout_kontakt;

            /**
             * These five tracking_pf_ entries start with two _itemtype keys. They are followed by
             * a stem, tracking_pf_standortedetail_openfeedback, and two entries made of that stem
             * plus a suffix.
             */
            public static final int tracking_pf_standortekarte_itemtype = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_itemtype;
            public static final int tracking_pf_standorteliste_itemtype = de.peldelia.postmobil.R.string.tracking_pf_standorteliste_itemtype;
            public static final int tracking_pf_standortedetail_openfeedback = de.peldelia.postmobil.R.string.tracking_pf_standortedetail_openfeedback;
            public static final int tracking_pf_standortedetail_openfeedback_ja = de.peldelia.postmobil.R.string.tracking_pf_standortedetail_openfeedback_ja;
            public static final int tracking_pf_standortedetail_openfeedback_nein = de.peldelia.postmobil.R.string.tracking_pf_standortedetail_openfeedback_nein;

            /**
             * The next six lines are two sets of three with the same layout: a stem, then the stem
             * plus _ja, then the stem plus _nein. Adding a new set should follow the same stem,
             * suffix, suffix order so readers can match them.
             */
            public static final int tracking_pf_standortekarte_search_successful = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_search_successful;
            public static final int tracking_pf_standortekarte_search_successful_ja = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_search_successful_ja;
            public static final int tracking_pf_standortekarte_search_successful_nein = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_search_successful_nein;
            public static final int tracking_pf_standortekarte_locationsearch_successful = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_locationsearch_successful;
            public static final int tracking_pf_standortekarte_locationsearch_successful_ja = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_locationsearch_successful_ja;
            public static final int tracking_pf_standortekarte_locationsearch_successful_nein = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_locationsearch_successful_nein;

            /**
             * Two more sets of three follow. The first uses the suffixes _aktiviert and
             * _deaktiviert, the second _ja and _nein.
             */
            public static final int tracking_pf_standortekarte_showstillopen = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_showstillopen;
            public static final int tracking_pf_standortekarte_showstillopen_aktiviert = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_showstillopen_aktiviert;
            public static final int tracking_pf_standortekarte_showstillopen_deaktiviert = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_showstillopen_deaktiviert;
            public static final int tracking_pf_standortekarte_ambiguous_addresses_shown = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_ambiguous_addresses_shown;
            public static final int tracking_pf_standortekarte_ambiguous_addresses_shown_ja = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_ambiguous_addresses_shown_ja;
            public static final int tracking_pf_standortekarte_ambiguous_addresses_shown_nein = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_ambiguous_addresses_shown_nein;

            /**
             * This stands alone, with no suffixed partners after it. Its name ends in
             * _selected_filters like the mf_allproducts entry further down.
             */
            public static final int tracking_pf_standortekarte_selected_filters = de.peldelia.postmobil.R.string.tracking_pf_standortekarte_selected_filters;

            /**
             * The eight tracking_po_ entries are in alphabetical order. Keeping that order when
             * inserting makes a missing or misplaced entry easy to see; two fields with the same
             * name would not compile at all.
             */
            public static final int tracking_po_addon_services = de.peldelia.postmobil.R.string.tracking_po_addon_services;
            public static final int tracking_po_amount = de.peldelia.postmobil.R.string.tracking_po_amount;
            public static final int tracking_po_country = de.peldelia.postmobil.R.string.tracking_po_country;
            public static final int tracking_po_kategorieauswahl = de.peldelia.postmobil.R.string.tracking_po_kategorieauswahl;
            public static final int tracking_po_num_products = de.peldelia.postmobil.R.string.tracking_po_num_products;
            public static final int tracking_po_product = de.peldelia.postmobil.R.string.tracking_po_product;
            public static final int tracking_po_product_id = de.peldelia.postmobil.R.string.tracking_po_product_id;
            public static final int tracking_po_total_price = de.peldelia.postmobil.R.string.tracking_po_total_price;

            // Postage calculator
            public static final int tracking_postage_calculator_gewicht = de.peldelia.postmobil.R.string.tracking_postage_calculator_gewicht;
            /**
             * This entry and the two after it complete the postage calculator group begun by the
             * commented line above. They are also alphabetical by suffix.
             */
            public static final int tracking_postage_calculator_sendungstyp = de.peldelia.postmobil.R.string.tracking_postage_calculator_sendungstyp;
            public static final int tracking_postage_calculator_stueckzahl = de.peldelia.postmobil.R.string.tracking_postage_calculator_stueckzahl;
            public static final int tracking_postage_calculator_zielland = de.peldelia.postmobil.R.string.tracking_postage_calculator_zielland;

            /**
             * The seventeen tracking_mf_ entries that follow are in alphabetical order as well.
             * Two of them, favorite_status_set and favorite_status_unset, form a pair of values
             * with the same stem.
             */
            public static final int tracking_mf_allproducts_selected_filters = de.peldelia.postmobil.R.string.tracking_mf_allproducts_selected_filters;
            public static final int tracking_mf_allproducts_selected_product = de.peldelia.postmobil.R.string.tracking_mf_allproducts_selected_product;
            public static final int tracking_mf_cart_count = de.peldelia.postmobil.R.string.tracking_mf_cart_count;
            public static final int tracking_mf_cart_product = de.peldelia.postmobil.R.string.tracking_mf_cart_product;
            public static final int tracking_mf_cart_product_count_total = de.peldelia.postmobil.R.string.tracking_mf_cart_product_count_total;
            public static final int tracking_mf_cart_status = de.peldelia.postmobil.R.string.tracking_mf_cart_status;
            public static final int tracking_mf_cart_sum_total = de.peldelia.postmobil.R.string.tracking_mf_cart_sum_total;
            public static final int tracking_mf_checkout_product_count_total = de.peldelia.postmobil.R.string.tracking_mf_checkout_product_count_total;
            public static final int tracking_mf_checkout_sum_total = de.peldelia.postmobil.R.string.tracking_mf_checkout_sum_total;
            public static final int tracking_mf_favorite_name = de.peldelia.postmobil.R.string.tracking_mf_favorite_name;
            public static final int tracking_mf_favorite_status_set = de.peldelia.postmobil.R.string.tracking_mf_favorite_status_set;
            public static final int tracking_mf_favorite_status_unset = de.peldelia.postmobil.R.string.tracking_mf_favorite_status_unset;
            public static final int tracking_mf_handyporto_product = de.peldelia.postmobil.R.string.tracking_mf_handyporto_product;
            public static final int tracking_mf_history_order_id = de.peldelia.postmobil.R.string.tracking_mf_history_order_id;
            public static final int tracking_mf_product_detail_count = de.peldelia.postmobil.R.string.tracking_mf_product_detail_count;
            public static final int tracking_mf_product_detail_product = de.peldelia.postmobil.R.string.tracking_mf_product_detail_product;
            public static final int tracking_mf_product_detail_services = de.peldelia.postmobil.R.string.tracking_mf_product_detail_services;

            // Shipment tracking
            public static final int tracking_shipment_tracking_sendungsverfolgung_gefunden = de.peldelia.postmobil.R.string.tracking_shipment_tracking_sendungsverfolgung_gefunden;
            /**
             * These two entries are the stem above plus _ja and _nein. The sendungstyp line after
             * them starts a second stem followed by _brief and _paket.
             */
            public static final int tracking_shipment_tracking_sendungsverfolgung_gefunden_ja = de.peldelia.postmobil.R.string.tracking_shipment_tracking_sendungsverfolgung_gefunden_ja;
            public static final int tracking_shipment_tracking_sendungsverfolgung_gefunden_nein = de.peldelia.postmobil.R.string.tracking_shipment_tracking_sendungsverfolgung_gefunden_nein;
            public static final int tracking_shipment_tracking_sendungsverfolgung_sendungstyp = de.peldelia.postmobil.R.string.tracking_shipment_tracking_sendungsverfolgung_sendungstyp;
            public static final int tracking_shipment_tracking_sendungsverfolgung_sendungstyp_brief = de.peldelia.postmobil.R.string.tracking_shipment_tracking_sendungsverfolgung_sendungstyp_brief;
            public static final int tracking_shipment_tracking_sendungsverfolgung_sendungstyp_paket = de.peldelia.postmobil.R.string.tracking_shipment_tracking_sendungsverfolgung_sendungstyp_paket;

            /**
             * Two stems each with two suffixed entries: the anonymous statistics status with
             * _disabled and _enabled, and the login status with _not_successful and _successful.
             * Within each set the suffixed entries come after the stem in alphabetical order.
             */
            public static final int tracking_mk_anonymous_statistics_status = de.peldelia.postmobil.R.string.tracking_mk_anonymous_statistics_status;
            public static final int tracking_mk_anonymous_statistics_status_disabled = de.peldelia.postmobil.R.string.tracking_mk_anonymous_statistics_status_disabled;
            public static final int tracking_mk_anonymous_statistics_status_enabled = de.peldelia.postmobil.R.string.tracking_mk_anonymous_statistics_status_enabled;
            public static final int tracking_mk_login_status = de.peldelia.postmobil.R.string.tracking_mk_login_status;
            public static final int tracking_mk_login_status_not_successful = de.peldelia.postmobil.R.string.tracking_mk_login_status_not_successful;
            public static final int tracking_mk_login_status_successful = de.peldelia.postmobil.R.string.tracking_mk_login_status_successful;

            /**
             * This entry carries no group stem beyond tracking_. It stands alone between the mk_
             * and se_ blocks.
             */
            public static final int tracking_unknown_event = de.peldelia.postmobil.R.string.tracking_unknown_event;

            /**
             * The se_ block holds two stems with suffixed values: shipmentdetails_status with
             * _opened and _closed, and shipmentsearch_status with _failed and _successful. Three
             * shipmentsearch_shipment_ entries stand between them on their own.
             */
            public static final int tracking_se_shipmentdetails_status = de.peldelia.postmobil.R.string.tracking_se_shipmentdetails_status;
            public static final int tracking_se_shipmentdetails_status_opened = de.peldelia.postmobil.R.string.tracking_se_shipmentdetails_status_opened;
            public static final int tracking_se_shipmentdetails_status_closed = de.peldelia.postmobil.R.string.tracking_se_shipmentdetails_status_closed;
            /**
             * Despite length in its name, the field holds a string resource ID like every other
             * member. Any number it refers to exists only in the text the resource defines.
             */
            public static final int tracking_se_shipmentsearch_shipment_nr_length = de.peldelia.postmobil.R.string.tracking_se_shipmentsearch_shipment_nr_length;
            public static final int tracking_se_shipmentsearch_shipment_status = de.peldelia.postmobil.R.string.tracking_se_shipmentsearch_shipment_status;
            public static final int tracking_se_shipmentsearch_shipment_type = de.peldelia.postmobil.R.string.tracking_se_shipmentsearch_shipment_type;
            public static final int tracking_se_shipmentsearch_status = de.peldelia.postmobil.R.string.tracking_se_shipmentsearch_status;
            public static final int tracking_se_shipmentsearch_status_failed = de.peldelia.postmobil.R.string.tracking_se_shipmentsearch_status_failed;
            public static final int tracking_se_shipmentsearch_status_successful = de.peldelia.postmobil.R.string.tracking_se_shipmentsearch_status_successful;
            /**
             * This is the last entry, placed after the se_ block although it carries the legacy_
             * prefix. Position in this class has no effect, since each field is assigned on its
             * own.
             */
            public static final int tracking_legacy_portocode_scanned = de.peldelia.postmobil.R.string.tracking_legacy_portocode_scanned;
    }
}
