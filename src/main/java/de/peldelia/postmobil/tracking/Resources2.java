/*
 * Holds a fixed table of named int constants, documented as string resource ids, that other code
 * reads by name through the nested StringIds class. There is no behaviour and no state beyond the
 * constants, and nothing here maps an id back to its name or checks it. Each member is a static
 * final int set from a literal, which makes it a compile-time constant. javac copies such a
 * constant into every class that uses it, so a changed value only reaches callers once they are
 * recompiled.
 */
package de.peldelia.postmobil.tracking;

/**
 * String resource ids.
 */
public final class Resources2 {
    /**
     * Callers need no Resources2 instance and write Resources2.StringIds.app_name. The members are
     * constant expressions, so they can serve as case labels in a switch over an int id. Two
     * constants with the same value could not both label cases in one switch without a compile
     * error.
     */
    public static final class StringIds {
        /**
         * Source order does not follow numeric order: paket, 2131689996, sits above brief,
         * 2131689992. Code should not iterate or compare these constants expecting them to be
         * sorted as written.
         */
        public static final int tracking_contact_url_paket = 2131689996;
        public static final int tracking_contact_url_brief = 2131689992;
        public static final int tracking_contact_url_einschreiben = 2131689993;
        public static final int app_name = 2131689522;
        public static final int tracking_contact_url_epostbrief = 2131689994;
        public static final int tracking_contact_url_weitere_services = 2131689997;
        public static final int tracking_contact_url_feedback_mobile_services = 2131689995;
        //dashboard tracking
        public static final int tracking_dashboard_buy_porto = 2131689998;
        public static final int tracking_dashboard_efiliale_android=2131689999 ;
        public static final int tracking_dashboard_funcard =2131690000 ;
        public static final int tracking_dashboard_plzsuche =2131690001 ;
        public static final int tracking_dashboard_portokalkulator =2131690002 ;
        // flyout tracking
        public static final int tracking_flyout_startseite=2131690021 ;
        public static final int tracking_flyout_portokalkulator=2131690016 ;
        public static final int tracking_flyout_postshop=2131690019 ;
        public static final int tracking_flyout_postfinder =2131690017;
        public static final int tracking_flyout_portocode=2131690015 ;
        public static final int tracking_flyout_handyporto =2131690008;
        public static final int tracking_flyout_funcard =2131690007 ;
        public static final int tracking_flyout_sendungsverfolgung =2131690020 ;
        public static final int tracking_flyout_lagerservice =2131690012 ;
        public static final int tracking_flyout_plz_suche =2131690014 ;
        public static final int tracking_flyout_postreisen =2131690018 ;
        public static final int tracking_flyout_epost =2131690006;
        public static final int tracking_flyout_einstellungen =2131690005 ;
        public static final int tracking_flyout_informationen =2131690010 ;
        public static final int tracking_flyout_datenschutz =2131690004 ;
        public static final int tracking_flyout_impressum =2131690009 ;
        public static final int tracking_flyout_weiterempfehlen =2131690022 ;
        public static final int tracking_flyout_markenmotive =2131690013;
        public static final int tracking_flyout_kontakt =2131690011;
        /**
         * These two constants are read like every other member, so their place among the tracking
         * ids carries no meaning.
         */
        public static final int preference_key_enable_flurry=2131689805;
        public static final int preference_title_enable_flurry=2131689806;
        public static final int tracking_dashboard_useractivity_type=2131690003;
        /**
         * The ids from here on have names without the tracking prefix but share the same class and
         * type. Nothing at compile time stops a caller from passing one where a tracking id is
         * expected.
         */
        public static final int status_bar_notification_info_overflow=2131689991;
        public static final int search_menu_title=2131689875;
        public static final int not_valid=2131689679;
        /**
         * The abc_ constants span 2131689473 to 2131689511 in no numeric order. For example,
         * action_bar_home_description, 2131689473, is the smallest yet appears near the end of the
         * block.
         */
        public static final int abc_activitychooserview_choose_application=2131689478;
        public static final int abc_search_hint=2131689503;
        public static final int abc_capital_on=2131689480;
        public static final int abc_activity_chooser_view_see_all=2131689477;
        public static final int abc_searchview_description_submit=2131689507;
        public static final int abc_shareactionprovider_share_with=2131689509;
        public static final int abc_searchview_description_voice=2131689508;
        public static final int abc_menu_enter_shortcut_label=2131689496;
        public static final int abc_toolbar_collapse_description=2131689511;
        public static final int abc_font_family_body_2_material=2131689482;
        public static final int abc_font_family_body_1_material=2131689481;
        public static final int abc_menu_meta_shortcut_label=2131689498;
        public static final int abc_font_family_display_4_material=2131689488;
        public static final int abc_menu_alt_shortcut_label=2131689493;
        public static final int abc_searchview_description_query=2131689505;
        public static final int abc_font_family_display_3_material=2131689487;
        public static final int abc_font_family_caption_material=2131689484;
        public static final int abc_font_family_display_1_material=2131689485;
        public static final int abc_menu_ctrl_shortcut_label=2131689494;
        public static final int abc_font_family_menu_material=2131689490;
        public static final int abc_shareactionprovider_share_with_application=2131689510;
        public static final int abc_font_family_display_2_material=2131689486;
        public static final int abc_action_mode_done=2131689476;
        public static final int abc_searchview_description_clear=2131689504;
        public static final int abc_menu_shift_shortcut_label=2131689499;
        public static final int abc_action_bar_home_description=2131689473;
        public static final int abc_menu_function_shortcut_label=2131689497;
        public static final int abc_capital_off=2131689479;
        public static final int abc_menu_delete_shortcut_label=2131689495;
        public static final int abc_font_family_subhead_material=2131689491;
        public static final int abc_action_bar_up_description=2131689474;
        public static final int abc_font_family_headline_material=2131689489;
        public static final int abc_prepend_shortcut_label=2131689502;
        public static final int abc_font_family_title_material=2131689492;
        public static final int abc_action_menu_overflow_description=2131689475;
        public static final int abc_font_family_button_material=2131689483;
        public static final int abc_menu_space_shortcut_label=2131689500;
        public static final int abc_menu_sym_shortcut_label=2131689501;
        //postage calculator
        public static final int tracking_postage_calculator_gewicht = 2131690073;
        public static final int tracking_postage_calculator_sendungstyp = 2131690074;
        public static final int tracking_postage_calculator_stueckzahl = 2131690075;
        public static final int tracking_postage_calculator_zielland = 2131690076;
        //shipment tracking
        public static final int tracking_shipment_tracking_sendungsverfolgung_gefunden = 2131690086;
        public static final int tracking_shipment_tracking_sendungsverfolgung_gefunden_ja = 2131690087;
        public static final int tracking_shipment_tracking_sendungsverfolgung_gefunden_nein = 2131690088;

        public static final int tracking_shipment_tracking_sendungsverfolgung_sendungstyp = 2131690089;
        public static final int tracking_shipment_tracking_sendungsverfolgung_sendungstyp_brief = 2131690090;
        public static final int tracking_shipment_tracking_sendungsverfolgung_sendungstyp_paket = 2131690091;


        /**
         * In this block successful, 2131690085, is listed before failed, 2131690084. Callers must
         * use the names rather than offsets from a neighbouring id.
         */
        public static final int tracking_se_shipmentdetails_status = 2131690077;
        public static final int tracking_se_shipmentdetails_status_closed = 2131690078;
        public static final int tracking_se_shipmentdetails_status_opened = 2131690079;
        public static final int tracking_se_shipmentsearch_shipment_nr_length = 2131690080;
        public static final int tracking_se_shipmentsearch_shipment_status = 2131690081;
        public static final int tracking_se_shipmentsearch_shipment_type = 2131690082;
        public static final int tracking_se_shipmentsearch_status = 2131690083;
        public static final int tracking_se_shipmentsearch_status_successful = 2131690085;
        public static final int tracking_se_shipmentsearch_status_failed = 2131690084;

        //MK events

        public static final int tracking_mk_anonymous_statistics_status = 2131690041;
        public static final int tracking_mk_anonymous_statistics_status_disabled = 2131690042;
        public static final int tracking_mk_anonymous_statistics_status_enabled = 2131690043;
        public static final int tracking_mk_login_status = 2131690044;
        public static final int tracking_mk_login_status_not_successful = 2131690045;
        public static final int tracking_mk_login_status_successful = 2131690046;


        //Standortsuche Events
        public static final int tracking_pf_standortekarte_itemtype = 2131690053;
        public static final int tracking_pf_standorteliste_itemtype = 2131690064;
        public static final int tracking_pf_standortedetail_openfeedback = 2131690047;
        public static final int tracking_pf_standortedetail_openfeedback_ja = 2131690048;
        public static final int tracking_pf_standortedetail_openfeedback_nein = 2131690049;

        public static final int tracking_pf_standortekarte_ambiguous_addresses_shown = 2131690050;
        public static final int tracking_pf_standortekarte_ambiguous_addresses_shown_ja = 2131690051;
        public static final int tracking_pf_standortekarte_ambiguous_addresses_shown_nein = 2131690052;

        public static final int tracking_pf_standortekarte_selected_filters = 2131690060;
        public static final int tracking_pf_standortekarte_locationsearch_successful = 2131690054;
        public static final int tracking_pf_standortekarte_locationsearch_successful_ja = 2131690055;
        public static final int tracking_pf_standortekarte_locationsearch_successful_nein = 2131690056;
        public static final int tracking_pf_standortekarte_search_successful = 2131690057;
        public static final int tracking_pf_standortekarte_search_successful_ja = 2131690058;
        public static final int tracking_pf_standortekarte_search_successful_nein = 2131690059;

        public static final int tracking_pf_standortekarte_showstillopen = 2131690061;
        public static final int tracking_pf_standortekarte_showstillopen_aktiviert = 2131690062;
        public static final int tracking_pf_standortekarte_showstillopen_deaktiviert = 2131690063;


        //MF Messaging

        public static final int tracking_mf_allproducts_selected_filters = 2131690024;
        public static final int tracking_mf_allproducts_selected_product = 2131690025;
        public static final int tracking_mf_cart_count = 2131690026;
        public static final int tracking_mf_cart_product = 2131690027;
        public static final int tracking_mf_cart_product_count_total = 2131690028;
        public static final int tracking_mf_cart_status = 2131690029;
        public static final int tracking_mf_cart_sum_total = 2131690030;
        public static final int tracking_mf_checkout_product_count_total = 2131690031;
        public static final int tracking_mf_checkout_sum_total = 2131690032;
        public static final int tracking_mf_favorite_name = 2131690033;
        public static final int tracking_mf_favorite_status_set = 2131690034;
        public static final int tracking_mf_favorite_status_unset = 2131690035;
        public static final int tracking_mf_handyporto_product = 2131690036;
        public static final int tracking_mf_history_order_id = 2131690037;
        public static final int tracking_mf_product_detail_count = 2131690038;
        public static final int tracking_mf_product_detail_product = 2131690039;
        public static final int tracking_mf_product_detail_services = 2131690040;




        //PO Messaging
        public static final int tracking_po_addon_services =2131690065 ;
        public static final int tracking_po_amount =2131690066 ;
        public static final int tracking_po_country =2131690067 ;
        public static final int tracking_po_kategorieauswahl =2131690068 ;
        public static final int tracking_po_num_products =2131690069 ;
        public static final int tracking_po_product =2131690070 ;
        public static final int tracking_po_product_id =2131690071 ;
        public static final int tracking_po_total_price =2131690072 ;


        //legacy
        public static final int tracking_legacy_portocode_scanned =2131690023;

        /**
         * At 2131690092 this is the largest value in the class. It is an ordinary constant, and
         * nothing here substitutes it for an id that is missing or unrecognised.
         */
        public static final int tracking_unknown_event = 2131690092;
    }
}
