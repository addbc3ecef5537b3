/*
 * Connects a ProductConfiguratorActivity to its inflated layout through Butterknife. The
 * constructor looks up each view by resource id under the given root, stores it in the matching
 * activity field, and installs click listeners that forward five buttons to activity methods.
 * unbind reverses this by nulling every activity field and detaching the listeners, and it may run
 * only once per binding. The constructor must run after the layout exists, since any missing view
 * makes its lookup fail.
 */
package de.peldelia.postmobil.porto.productconfigurator;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R2;
import de.peldelia.postmobil.porto.productconfigurator.widget.PaymentMethodGridLayout;
import de.peldelia.postmobil.porto.productconfigurator.widget.WeightGridLayout;

public class ProductConfiguratorActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private ProductConfiguratorActivity target;

    /**
     * Clickable views kept here so unbind can still remove their listeners after the activity
     * fields are cleared.
     */
    private View countryChooserButton;
    private View ctaButton;
    private View addonServicesButton;
    private View editSaveButton;
    private View editCancelButton;

    /**
     * Each findRequiredViewAsType call throws if the id is absent under source or the view is not
     * of the requested class. The quoted description names the field in that error, so layout ids
     * and field types must agree.
     */
    public ProductConfiguratorActivity_ViewBinding(final ProductConfiguratorActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R2.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mName = Utils.findRequiredViewAsType(source, R2.id.name, "field 'mName'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R2.id.price, "field 'mPrice'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R2.id.description, "field 'mDescription'", TextView.class);
        target.mWeightContainer = Utils.findRequiredViewAsType(source, R2.id.weight_container, "field 'mWeightContainer'", WeightGridLayout.class);
        target.mPaymentTitle = Utils.findRequiredViewAsType(source, R2.id.po_configurator_payment_title, "field 'mPaymentTitle'", TextView.class);
        target.mPaymentMethods = Utils.findRequiredViewAsType(source, R2.id.po_configurator_payment_methods, "field 'mPaymentMethods'", PaymentMethodGridLayout.class);
        // findRequiredView returns an untyped View, so this field and the other plain-View fields
        // below are not cast to a widget class.
        target.mPaymentMethodsContainer = Utils.findRequiredView(source, R2.id.po_configurator_payment_methods_container, "field 'mPaymentMethodsContainer'");
        target.mSmsPrice = Utils.findRequiredViewAsType(source, R2.id.po_configurator_payment_method_sms_price, "field 'mSmsPrice'", TextView.class);
        target.mCountryName = Utils.findRequiredViewAsType(source, R2.id.po_country_name, "field 'mCountryName'", TextView.class);
        target.mCountryFlag = Utils.findRequiredViewAsType(source, R2.id.po_country_flag, "field 'mCountryFlag'", ImageView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R2.id.icon, "field 'mIcon'", ImageView.class);
        target.mCountrySpinner = Utils.findRequiredViewAsType(source, R2.id.po_country_spinner, "field 'mCountrySpinner'", Spinner.class);

        // The description names both the field and the click method because one view serves both,
        // so a missing view reports both names.
        View view = Utils.findRequiredView(source, R2.id.po_country_chooser_button,
                "field 'mCountryChooserButton' and method 'onCountryChooserButtonClicked'");
        target.mCountryChooserButton = view;
        // Also kept in the binding's own field, since unbind nulls mCountryChooserButton before it
        // detaches the listener.
        countryChooserButton = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
        // not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The anonymous listener captures target, so the activity stays reachable from
                // this view until unbind removes the listener.
                target.onCountryChooserButtonClicked();
            }
        });

        // If the layout lacks the CTA button, the lookup error names both mCtaButton and
        // onCtaCLick.
        view = Utils.findRequiredView(source, R2.id.po_configurator_btn_cta, "field 'mCtaButton' and method 'onCtaCLick'");
        target.mCtaButton = view;
        ctaButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCtaCLick();
            }
        });

        // The deeplink button and hint are bound without any listener, so this binding routes none
        // of their clicks.
        target.mCtaButtonDhlDeeplink = Utils.findRequiredView(source, R2.id.po_configurator_btn_cta_dhl_deeplink, "field 'mCtaButtonDhlDeeplink'");
        target.mDhlDeeplinkHint = Utils.findRequiredView(source, R2.id.po_product_configurator_dhl_deeplink_hint, "field 'mDhlDeeplinkHint'");
        target.mCtaText = Utils.findRequiredViewAsType(source, R2.id.cta_text, "field 'mCtaText'", TextView.class);
        target.mCtaButtonAnimOverlay = Utils.findRequiredView(source, R2.id.po_configurator_btn_cta_anim_overlay, "field 'mCtaButtonAnimOverlay'");
        target.mCtaTextAnimOverlay = Utils.findRequiredViewAsType(source, R2.id.cta_text_anim_overlay, "field 'mCtaTextAnimOverlay'", TextView.class);
        target.mChipContainer = Utils.findRequiredViewAsType(source, R2.id.chip_container, "field 'mChipContainer'", LinearLayout.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R2.id.cta_price, "field 'mTotalPrice'", TextView.class);
        target.mTotalText = Utils.findRequiredViewAsType(source, R2.id.po_configurator_total_text, "field 'mTotalText'", TextView.class);

        // The field name mShowAddonServices differs from the click method
        // onSetAddonServicesClicked, but both refer to the same view.
        view = Utils.findRequiredView(source, R2.id.addon_services_button, "field 'mShowAddonServices' and method 'onSetAddonServicesClicked'");
        target.mShowAddonServices = view;
        addonServicesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSetAddonServicesClicked();
            }
        });

        target.mAddonServicesDivider = Utils.findRequiredView(source, R2.id.addon_services_divider, "field 'mAddonServicesDivider'");
        target.mEditModeContainer = Utils.findRequiredView(source, R2.id.po_configurator_container_edit, "field 'mEditModeContainer'");
        target.mNonEditModeContainer = Utils.findRequiredView(source, R2.id.po_configurator_container_non_edit, "field 'mNonEditModeContainer'");

        view = Utils.findRequiredView(source, R2.id.po_configurator_btn_save, "field 'mBtnEditSave' and method 'onEditSaveButtonClick'");
        target.mBtnEditSave = view;
        editSaveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditSaveButtonClick();
            }
        });

        target.mBtnEditSaveText = Utils.findRequiredViewAsType(source, R2.id.po_configurator_btn_save_text, "field 'mBtnEditSaveText'", TextView.class);

        // The cancel button has no activity field, only a listener, so editCancelButton is the
        // single reference used to detach it later.
        view = Utils.findRequiredView(source, R2.id.po_configurator_btn_cancel, "method 'onEditCancelButtonClick'");
        editCancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditCancelButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target before clearing the fields makes a repeated
        // unbind throw at the check above.
        ProductConfiguratorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only fields assigned in the constructor are cleared; after unbind, any activity code
        // reading these views gets null.
        target.mToolbar = null;
        target.mName = null;
        target.mPrice = null;
        target.mDescription = null;
        target.mWeightContainer = null;
        target.mPaymentTitle = null;
        target.mPaymentMethods = null;
        target.mPaymentMethodsContainer = null;
        target.mSmsPrice = null;
        target.mCountryName = null;
        target.mCountryFlag = null;
        target.mIcon = null;
        target.mCountrySpinner = null;
        target.mCountryChooserButton = null;
        target.mCtaButton = null;
        target.mCtaButtonDhlDeeplink = null;
        target.mDhlDeeplinkHint = null;
        target.mCtaText = null;
        target.mCtaButtonAnimOverlay = null;
        target.mCtaTextAnimOverlay = null;
        target.mChipContainer = null;
        target.mTotalPrice = null;
        target.mTotalText = null;
        target.mShowAddonServices = null;
        target.mAddonServicesDivider = null;
        target.mEditModeContainer = null;
        target.mNonEditModeContainer = null;
        target.mBtnEditSave = null;
        target.mBtnEditSaveText = null;

        // Listeners are removed before the references are dropped, which breaks the link from each
        // view back to the activity held by the anonymous listeners.
        countryChooserButton.setOnClickListener(null);
        countryChooserButton = null;
        ctaButton.setOnClickListener(null);
        ctaButton = null;
        addonServicesButton.setOnClickListener(null);
        addonServicesButton = null;
        editSaveButton.setOnClickListener(null);
        editSaveButton = null;
        editCancelButton.setOnClickListener(null);
        editCancelButton = null;
    }
}
