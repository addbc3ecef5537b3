/*
 * Pairs the add-on services screen with its presenter: the presenter loads add-ons for a sales
 * product, the selected and preselected ids and a country code, then hands the view one
 * AddonSelection.
 */
package de.peldelia.postmobil.porto.productconfigurator.addonservices;

import de.peldelia.postmobil.porto.productconfig.AddonSelection;

interface AddonServicesContract {
    interface View2 extends de.peldelia.postmobil.sharedui.presenter.View2 {
        void showAddonServices(AddonSelection addonSelection);
    }

    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View2> {
        void loadAddonServices(long salesProductId, long[] selectedAddonServiceIds,
                               long[] preselectedAddonServiceIds, String countryCode);
    }
}
