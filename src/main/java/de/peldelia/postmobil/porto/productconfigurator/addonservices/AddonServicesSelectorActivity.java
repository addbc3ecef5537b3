/*
 * Shows the add-on services for a product as grouped, checkable rows and returns the user's choice
 * to the caller. createIntent packs the product id, the selected and preselected add-on ids and
 * the country code. onCreate unpacks them and asks the presenter to load, which calls back into
 * showAddonServices. That method keeps the AddonSelection model, has AddonServicesViewBuilder
 * build one container per option group, and routes toggles and option-dialog picks into the model,
 * refreshing the rows' enabled state after each change. The accept button returns the model's
 * selected ids as RESULT_OK.
 */
package de.peldelia.postmobil.porto.productconfigurator.addonservices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.porto.AbstractPortoActivity;
import de.peldelia.postmobil.porto.R2;
import de.peldelia.postmobil.porto.dialog.OptionChooserDialog;
import de.peldelia.postmobil.porto.util.LongArrays;
import de.peldelia.postmobil.porto.util.PriceFormatter;
import de.peldelia.postmobil.porto.navigation.PortoNavigator;
import de.peldelia.postmobil.porto.productconfig.AddonSelection;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Activity for displaying and selecting add-on services. This activity displays given list of add-on services and let user
 * (de)select them.
 */
public class AddonServicesSelectorActivity extends AbstractPortoActivity implements
        OptionChooserDialog.OptionSelectedListener, AddonServicesContract.View2 {

    /**
     * The selected-ids key is used both for the incoming ids and for the returned result.
     */
    private static final String EXTRA_BASIC_PRODUCT_ID = "EXTRA_BASIC_PRODUCT_ID";
    private static final String EXTRA_SELECTED_ADDON_SERVICE_IDS = "EXTRA_SELECTED_ADDON_SERVICE_IDS";
    private static final String EXTRA_PRESELECTED_ADDON_SERVICE_IDS = "EXTRA_PRESELECTED_ADDON_SERVICE_IDS";
    private static final String EXTRA_COUNTRY_CODE = "EXTRA_COUNTRY_CODE";

    /**
     * ButterKnife binded fields
     */
    @BindView(R2.id.container)
    LinearLayout mContainer;

    /**
     * Null until showAddonServices runs; read by the accept button and the option dialog callback.
     */
    private AddonSelection selection;

    @Inject
    AddonServicesContract.Presenter presenter;

    @Inject
    PortoNavigator navigator;

    /**
     * Create intent to add-ons selection
     * @param basicProductId id of the basic product
     * @param cartAddonIds ids of the already selected add-on services
     * @param validityDate ids of the pre-selected add-on services
     * @param countryCode country code
     * @return the intent
     */
    public static Intent createIntent(Activity activity, long basicProductId,
            long[] cartAddonIds, long[] validityDate, String countryCode) {
        Intent intent = new Intent(activity, AddonServicesSelectorActivity.class);
        intent.putExtra(EXTRA_BASIC_PRODUCT_ID, basicProductId);
        intent.putExtra(EXTRA_SELECTED_ADDON_SERVICE_IDS, cartAddonIds);
        // The fourth argument is stored as the preselected add-on ids.
        intent.putExtra(EXTRA_PRESELECTED_ADDON_SERVICE_IDS, validityDate);
        intent.putExtra(EXTRA_COUNTRY_CODE, countryCode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the presenter is used below.
        getPortoComponent().inject(this);
        setContentView(R2.layout.activity_addon_services_selector);
        // Binding needs the content view set first, since it looks up the container and accept
        // button in it.
        ButterKnife.bind(this);
        // Attach before loading: the presenter pushes its result through the view within the load
        // call.
        presenter.attach(this);
        setHomeEnabled(true);
        setToolbarTitleRes(R2.string.po_addon_services_selector_title);
        // A missing product id arrives as -1; missing array or string extras arrive as null.
        presenter.loadAddonServices(
                getIntent().getLongExtra(EXTRA_BASIC_PRODUCT_ID, -1),
                getIntent().getLongArrayExtra(EXTRA_SELECTED_ADDON_SERVICE_IDS),
                getIntent().getLongArrayExtra(EXTRA_PRESELECTED_ADDON_SERVICE_IDS),
                getIntent().getStringExtra(EXTRA_COUNTRY_CODE));
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showAddonServices(final AddonSelection addonSelection) {
        this.selection = addonSelection;

        for (final AddonSelection.AddonOptionGroup addonOptionGroup
                : addonSelection.getOptionGroups()) {
            new AddonServicesViewBuilder().addGroup(addonOptionGroup, mContainer,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only tagged rows carry a model node; untagged views are ignored.
                            if (view.getTag() == null) {
                                return;
                            }
                            // The tag is cast to AddonGroup below; the builder wires this listener
                            // only to option rows, which it tags with their group.
                            AddonSelection.AddonNode addonNode = (AddonSelection.AddonNode) view
                                    .getTag();
                            long serviceId = addonNode.getServiceId();
                            showOptionDialog(serviceId,
                                    addonNode.getName(),
                                    addonSelection.getGroupChoices(serviceId),
                                    ((AddonSelection.AddonGroup) addonSelection.
                                            findServiceById(serviceId)).getSelectedIndex());
                        }
                    },
                    new AddonServicesViewBuilder.OnSelectionChangeListener() {
                        @Override
                        public void onSelectionChanged(View view, Set<Long> serviceIds,
                                                       boolean selected) {
                            // The model is updated first so that the enabled-state refresh reads
                            // the new state.
                            selection.applySelection(view, serviceIds, selected);
                            updateEnabledStates();
                        }
                    });
        }
        updateEnabledStates();
    }

    /**
     * Walks exactly two levels, each group container in mContainer and its direct rows, so every
     * direct child must be a ViewGroup for the cast. Rows with a model tag take their enabled
     * state from that node; untagged headers are skipped.
     */
    private void updateEnabledStates() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ViewGroup view1 = (ViewGroup) mContainer.getChildAt(i);
            for (int j = 0; j < view1.getChildCount(); j++) {
                View view2 = view1.getChildAt(j);
                if (view2.getTag() != null) {
                    view2.setEnabled(((AddonSelection.AddonNode) view2.getTag()).
                            isDisabled());
                }
            }
        }
    }

    /**
     * Accept button action.
     */
    @OnClick(R2.id.accept)
    void onAcceptClicked() {
        // Result ids come from the model's collectSelectedIds and go back under the same key used
        // for the incoming selected ids.
        long[] addonIds = LongArrays.toArray(selection.collectSelectedIds());
        Intent result = new Intent();
        result.putExtra(EXTRA_SELECTED_ADDON_SERVICE_IDS, addonIds);
        setResult(RESULT_OK, result);
        finish();
    }

    private void showOptionDialog(long serviceId, String serviceName,
                                  List<AddonSelection.AddonGroup.AddonChoice> options,
                                  int selectedIndex) {
        // The chosen index comes back through onOptionSelected, which this activity implements as
        // OptionChooserDialog's listener.
        OptionChooserDialog.newInstance(serviceId, serviceName, options,
                selectedIndex).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onOptionSelected(long serviceId, int index) {
        // The row is found by its tag, so the node must match the one the builder tagged; each
        // lookup below returns the first matching row.
        AddonSelection.AddonNode addonNode = selection.findServiceById(serviceId);
        // extract fields from view
        TextView selectedText = (TextView) mContainer.findViewWithTag(addonNode)
                .findViewById(R2.id.selected_text);
        TextView priceText = (TextView) mContainer.findViewWithTag(addonNode)
                .findViewById(R2.id.price);
        RadioButton selectedCheckable = (RadioButton) mContainer.findViewWithTag(addonNode)
                .findViewById(R2.id.radio);
        AddonSelection.AddonGroup addonGroup = (AddonSelection.AddonGroup) addonNode;

        addonGroup.setSelectedIndex(index);

        // change the text, price and checkedable values depending on index
        if (index == 0) {// not selected choice
            // Index 0 is the "none" choice: hide the price, show the none text and uncheck the
            // radio.
            priceText.setVisibility(View.GONE);
            selectedText.setText(getString(R2.string
                    .po_addon_service_layout_item_radio_none));
            selectedCheckable.setChecked(false);
        } else {
            priceText.setVisibility(View.VISIBLE);
            selectedText.setText(addonGroup.getSelectedOption().getTitle());
            selectedCheckable.setChecked(true);
        }
        // The price text is refreshed for every index, including 0, where it stays hidden.
        priceText.setText("+ " + PriceFormatter.formatCurrencyCents(
                addonGroup.getSelectedOption().getPrice().intValue()));

        // apply selected
        selection.applySelection(null, addonGroup.getServiceIds(), true);
        // No source view is passed; the group's service ids are applied as selected before the
        // rows are refreshed.
        updateEnabledStates();
    }
}
