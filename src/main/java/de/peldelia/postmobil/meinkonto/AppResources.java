package de.peldelia.postmobil.meinkonto;

import de.peldelia.postmobil.R;

/**
 * Class around all references of resources used by the account screens. The constants are
 * compile-time constants, so they may stand in annotations.
 */
public final class AppResources {

    public static final class AppId {
        public static final int acc_info_container = R.id.acc_info_container;
        public static final int bottom_button = R.id.bottom_button;
        public static final int bottom_button_label = R.id.bottom_button_label;
        public static final int cart_button_find_products = R.id.cart_button_find_products;
        public static final int container = R.id.container;
        public static final int container_bot = R.id.container_bot;
        public static final int container_top = R.id.container_top;
        public static final int email = R.id.email;
        public static final int empty_header = R.id.empty_header;
        public static final int empty_image = R.id.empty_image;
        public static final int empty_text = R.id.empty_text;
        public static final int favorites_display_note_inc_tax = R.id.favorites_display_note_inc_tax;
        public static final int history_button_pdf = R.id.history_button_pdf;
        public static final int history_button_put_cart = R.id.history_button_put_cart;
        public static final int history_display_asterisk = R.id.history_display_asterisk;
        public static final int history_display_orderDate = R.id.history_display_orderDate;
        public static final int history_display_orderNo = R.id.history_display_orderNo;
        public static final int history_display_orderSum = R.id.history_display_orderSum;
        public static final int history_display_tax_info = R.id.history_display_tax_info;
        public static final int history_recycler_view = R.id.history_recycler_view;
        public static final int login = R.id.login;
        public static final int login_hint = R.id.login_hint;
        public static final int logout = R.id.logout;
        public static final int mk_helpAndContact_callHotlineBtn = R.id.mk_helpAndContact_callHotlineBtn;
        public static final int mk_helpAndContact_hotline_nr = R.id.mk_helpAndContact_hotline_nr;
        public static final int mk_helpAndContact_sendMailBtn = R.id.mk_helpAndContact_sendMailBtn;
        public static final int mk_history_list = R.id.mk_history_list;
        public static final int mk_history_toAllProductsButton = R.id.mk_history_toAllProductsButton;
        public static final int mk_history_viewSwitcher = R.id.mk_history_viewSwitcher;
        public static final int mk_link_FAQ = R.id.mk_link_FAQ;
        public static final int mk_link_about = R.id.mk_link_about;
        public static final int mk_link_dataProtection = R.id.mk_link_dataProtection;
        public static final int mk_link_dhl = R.id.mk_link_dhl;
        public static final int mk_link_ePost = R.id.mk_link_ePost;
        public static final int mk_link_helpAndContact = R.id.mk_link_helpAndContact;
        public static final int mk_link_imprint = R.id.mk_link_imprint;
        public static final int mk_link_moreFromThePostalWorld = R.id.mk_link_moreFromThePostalWorld;
        public static final int mk_link_myOrders = R.id.mk_link_myOrders;
        public static final int mk_link_postOnlineShop = R.id.mk_link_postOnlineShop;
        public static final int mk_link_redirectionService = R.id.mk_link_redirectionService;
        public static final int mk_link_settings = R.id.mk_link_settings;
        public static final int mk_link_storageService = R.id.mk_link_storageService;
        public static final int mk_logInBtn = R.id.mk_logInBtn;
        public static final int mk_login_registerBtn = R.id.mk_login_registerBtn;
        public static final int mk_myAccount_creditValueTxt = R.id.mk_myAccount_creditValueTxt;
        public static final int mk_myAccount_rechargeCreditBtn = R.id.mk_myAccount_rechargeCreditBtn;
        public static final int mk_registerBtn = R.id.mk_registerBtn;
        public static final int mk_view_login_register = R.id.mk_view_login_register;
        public static final int mk_view_top_up = R.id.mk_view_top_up;
        public static final int mk_webview = R.id.mk_webview;
        public static final int password = R.id.password;
        public static final int password_forgot = R.id.password_forgot;
        public static final int price = R.id.price;
        public static final int product_container = R.id.product_container;
        public static final int stay_logged_in = R.id.stay_logged_in;
        public static final int title = R.id.title;
        public static final int title_container = R.id.title_container;
        public static final int tracking_toggle = R.id.tracking_toggle;
        public static final int tracking_toggle_container = R.id.tracking_toggle_container;
        public static final int username = R.id.username;
        public static final int viewswitcher = R.id.viewswitcher;
        /**
         * From the design library's own R class.
         */
        public static final int snackbar_text = android.support.design.R.id.snackbar_text;
        public static final int text_input_password_toggle = android.support.design.R.id.text_input_password_toggle;
    }

    public static final class AppLayout {
        public static final int activity_external_services = R.layout.activity_external_services;
        public static final int activity_help_contact = R.layout.activity_help_contact;
        public static final int activity_history = R.layout.activity_history;
        public static final int activity_login = R.layout.activity_login;
        public static final int activity_petty_cash = R.layout.activity_petty_cash;
        public static final int activity_settings = R.layout.activity_settings;
        public static final int activity_webview = R.layout.activity_webview;
        public static final int view_history_item = R.layout.view_history_item;
        public static final int view_history_item_line = R.layout.view_history_item_line;
        public static final int view_taxinfo = R.layout.view_taxinfo;
    }

    public static final class AppString {
        public static final int mk_cancel = R.string.mk_cancel;
        public static final int mk_cart_dialogConnectionAction = R.string.mk_cart_dialogConnectionAction;
        public static final int mk_cart_dialogConnectionTitle = R.string.mk_cart_dialogConnectionTitle;
        public static final int mk_cart_dialogConnectionTxt = R.string.mk_cart_dialogConnectionTxt;
        public static final int mk_checkout_successDownloadDescription = R.string.mk_checkout_successDownloadDescription;
        public static final int mk_checkout_successLoadPdfFailedDialogTitle = R.string.mk_checkout_successLoadPdfFailedDialogTitle;
        public static final int mk_checkout_successLoadPdfFailedDialogTxt = R.string.mk_checkout_successLoadPdfFailedDialogTxt;
        public static final int mk_checkout_successNoPdfReaderFound = R.string.mk_checkout_successNoPdfReaderFound;
        public static final int mk_checkout_successSharePdfTxt = R.string.mk_checkout_successSharePdfTxt;
        public static final int mk_customerService_title = R.string.mk_customerService_title;
        public static final int mk_helpAndContact_hotline_nr_uri = R.string.mk_helpAndContact_hotline_nr_uri;
        public static final int mk_helpAndContact_title = R.string.mk_helpAndContact_title;
        public static final int mk_history_emptyBtn = R.string.mk_history_emptyBtn;
        public static final int mk_history_emptyTitle = R.string.mk_history_emptyTitle;
        public static final int mk_history_emptyTxt = R.string.mk_history_emptyTxt;
        public static final int mk_history_pdfLoad = R.string.mk_history_pdfLoad;
        public static final int mk_history_pdfShow = R.string.mk_history_pdfShow;
        public static final int mk_history_title = R.string.mk_history_title;
        public static final int mk_link_FAQ = R.string.mk_link_FAQ;
        public static final int mk_link_dataProtection = R.string.mk_link_dataProtection;
        public static final int mk_link_imprint = R.string.mk_link_imprint;
        public static final int mk_logIn_Error = R.string.mk_logIn_Error;
        public static final int mk_logIn_ErrorDialogBtn = R.string.mk_logIn_ErrorDialogBtn;
        public static final int mk_logIn_ErrorDialogTitleBar = R.string.mk_logIn_ErrorDialogTitleBar;
        public static final int mk_logIn_ErrorDialogTxt = R.string.mk_logIn_ErrorDialogTxt;
        public static final int mk_logIn_title = R.string.mk_logIn_title;
        public static final int mk_myAccount_creditValueTxt = R.string.mk_myAccount_creditValueTxt;
        public static final int mk_myAccount_title = R.string.mk_myAccount_title;
        public static final int mk_postworld_title = R.string.mk_postworld_title;
        public static final int mk_register_title = R.string.mk_register_title;
        public static final int mk_settings_changeEMailPwdLink = R.string.mk_settings_changeEMailPwdLink;
        public static final int mk_settings_title = R.string.mk_settings_title;
        public static final int mk_url_postOnlineShop = R.string.mk_url_postOnlineShop;
        public static final int mk_url_redirectionService = R.string.mk_url_redirectionService;
        public static final int mk_url_storageService = R.string.mk_url_storageService;
        public static final int mk_webview_invalidUrlTitle = R.string.mk_webview_invalidUrlTitle;
        public static final int mk_webview_invalidUrlTxt = R.string.mk_webview_invalidUrlTxt;
        public static final int mk_webview_okay = R.string.mk_webview_okay;
    }

    public static final class AppColor {
        public static final int mk_black = R.color.mk_black;
        public static final int mk_error = R.color.mk_error;
    }

    public static final class AppDrawable {
        public static final int bestellugen_historie_check2_card_xl = R.drawable.bestellugen_historie_check2_card_xl;
    }

    public static final class AppInteger {
        public static final int mk_cart_count_max = R.integer.mk_cart_count_max;
    }
}
