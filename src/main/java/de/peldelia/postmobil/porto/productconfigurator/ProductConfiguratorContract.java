package de.peldelia.postmobil.porto.productconfigurator;

import de.peldelia.postmobil.porto.productconfig.AddonOptionList;
import de.peldelia.postmobil.porto.productconfig.BasicProductInfo;
import de.peldelia.postmobil.porto.productconfig.Country;
import de.peldelia.postmobil.porto.productconfig.ProductVariants;
import de.peldelia.postmobil.repository.fachklassen.PortoPaymentMethod;
import de.peldelia.postmobil.tracking.Tracker;

import java.util.List;
import java.util.Set;

/**
 * Contract between the product configurator screen and its presenter. The view only displays what
 * the presenter sends it.
 */
interface ProductConfiguratorContract {
    /**
     * Calls the presenter makes to update the screen; none of them return data back.
     */
    interface View2 extends de.peldelia.postmobil.sharedui.presenter.View2 {

        /**
         * Shows the basic product information.
         *
         * @param productInfo the basic product information
         */
        void showProductInfo(final BasicProductInfo productInfo);

        /**
         * Shows the selected country details.
         *
         * @param country the selected country
         */
        void showCountry(final Country country);

        /**
         * Shows additional product variant picker.
         *
         * @param productVariants product variants
         */
        void showProductAttributes(final ProductVariants productVariants);

        /**
         * Shows the add-on service options.
         *
         * @param addonServiceOptions the add-on service list
         */
        void showAddOnServices(final AddonOptionList addonServiceOptions);

        /**
         * Shows the add-on service selection.
         *
         * @param addOnIds the add-on service id list
         * @param country  the selected country
         */
        void showAddOnSelection(List<Long> addOnIds, final Country country);

        /**
         * Shows details of the selected country.
         *
         * @param country the selected country
         */
        void showCountryDetail(Country country);

        /**
         * Shows title of the product.
         *
         * @param title the title
         */
        void showTitle(String title);

        /**
         * Shows the progressbar.
         *
         * @param visible the boolean flag
         */
        void setProgressVisible(boolean visible);

        /**
         * Shows the sms code.
         *
         * @param smsCode the sms processing code
         */
        void showSmsCode(String smsCode);

        /**
         * Shows payment method.
         *
         * @param paymentMethod the payment method
         */
        void showPaymentMethod(final PortoPaymentMethod.Type paymentMethod);

        /**
         * Sets the selected quantity.
         *
         * @param quantity the quantity
         */
        void setQuantity(int quantity);

        /**
         * Shows the message that SMS postage is not possible on this device.
         */
        void showSmsUnavailable();

        /**
         * Shows configuration list page.
         *
         * @param productId           id of product
         * @param addonServiceIds     id of add-on
         * @param preconfiguredIds    id of preconfigured add-on
         * @param selectedCountryCode the code of the selected country
         */
        void showConfiguration(final long productId,
                               final long[] addonServiceIds,
                               final long[] preconfiguredIds,
                               final String selectedCountryCode);

        /**
         * Shows payment method and price.
         *
         * @param smsPrice       the sms price in cents
         * @param paymentMethods the payment methods
         * @param selectedMethod the selected payment method
         */
        void showPaymentMethods(final List<PortoPaymentMethod.Type> paymentMethods,
                                final PortoPaymentMethod selectedMethod,
                                final int smsPrice);

        /**
         * Resets the view for show config.
         */
        void resetView();

        /**
         * Hides the content.
         */
        void hideContent();

        /**
         * Reset product selection.
         */
        void resetProductSelection();

        /**
         * Hides the payment selector.
         */
        void hidePaymentSelector();

        /**
         * Shows the payment selector.
         */
        void showPaymentSelector();

        /**
         * Shows the sms notice.
         */
        void showSmsNotice();

        /**
         * Show dialog to prompt user for confirmation.
         */
        void showSmsOverlay();

        /**
         * Shows the online shop URL.
         */
        void showShopUrl(String shopUrl);

        /**
         * Shows or hides the button that opens the online shop.
         */
        void setShopButtonVisible(boolean showOnline);

        /**
         * Shows the cart count badge.
         */
        void showTotalCount(int total);

        /**
         * Shows the price details.
         */
        void showPriceDetails();

        /**
         * Shows the name of the country identified by the given code.
         */
        void showCountryName(String countryCode);

        /**
         * Shows or hides the add-on services button, depending on whether any add-on is selectable.
         */
        void setButtonEnabled(final boolean enable);

        /**
         * Shows the petty cash dialog.
         */
        void showPettyCashDialog();

        /**
         * Show empty view
         */
        void showEmptyView();

    }

    /**
     * User actions the view forwards to the presenter.
     */
    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View2> {


        /**
         * Selects a product with the list of neighbour ids to the parent view.
         *
         * @param productId           productId to be selected
         * @param selectedNeighbourId neighbourIds which are of the same group
         */
        void selectProduct(final int productId, List<Long> selectedNeighbourId);

        /**
         * Loads the configuration for the given product id.
         *
         * @param productId the id of the product.
         */
        void loadConfiguredProduct(final long productId);

        /**
         * Sends the add-on selection to the view.
         */
        void sendAddOnSelection();

        /**
         * Performs routing to the appropriate payment method.
         */
        void onOrderClicked();

        /**
         * Show the configuration details.
         */
        void onShowDetails();

        /**
         * Replaces the product with the selected id in the cart
         * by the configured product.
         */
        void onAddToCart();

        /**
         * Updates the number of products on the shopping cart icon.
         */
        void updateCartCount();

        /**
         * Hide the configuration details.
         */
        void onHideDetails();

        /**
         * Select a country.
         *
         * @param country the country
         */
        void selectCountry(Country country);

        /**
         * Select a payment method.
         *
         * @param paymentMethod  the payment method
         * @param shouldShowTerms true if the payment methods tos must be shown, otherwise false
         */
        void selectPaymentMethod(PortoPaymentMethod.Type paymentMethod,
                                 final boolean shouldShowTerms);

        /**
         * Updates the quantity.
         *
         * @param productId product id
         * @param quantity  the new quantity
         */
        void updateCartQuantity(long productId, int quantity);

        /**
         * Sets the add-on services.
         *
         * @param addonServices the addons to set
         */
        void setAddOns(final List<Long> addonServices);

        /**
         * Handles confirmed productconfiguration.
         */
        void onConfirm();

        /**
         * Sets the configured add-ons.
         *
         * @param configuredAddOns the configured addons
         */
        void setPreconfiguredAddOns(final Set<Long> configuredAddOns);

        /**
         * Sets the tracker.
         *
         * @param documentExporter the tracker
         */
        void setExporter(Tracker documentExporter);
    }
}
