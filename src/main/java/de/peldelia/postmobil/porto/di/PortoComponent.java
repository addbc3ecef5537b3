/*
 * Declares one inject overload per porto screen, eight in all, each filling the target's fields
 * with its presenter, navigator and other dependencies. Callers reach an implementation through
 * PortoComponentProvider and call the overload matching the screen.
 */
package de.peldelia.postmobil.porto.di;

import de.peldelia.postmobil.porto.cart.CartActivity;
import de.peldelia.postmobil.porto.categorybrowser.CategoriesFragment;
import de.peldelia.postmobil.porto.checkout.CheckoutActivity;
import de.peldelia.postmobil.porto.checkout.success.SuccessActivity;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorActivity;
import de.peldelia.postmobil.porto.productconfigurator.addonservices.AddonServicesSelectorActivity;
import de.peldelia.postmobil.porto.productconfigurator.countrychooser.CountryChooserDialogFragment;
import de.peldelia.postmobil.porto.productconfigurator.smsoverlay.SmsOverlayActivity;

/**
 * Injects the dependencies of the porto screens.
 */
public interface PortoComponent {

    /**
     * The overload is picked from the argument's compile-time type, so a screen referenced only as
     * Activity or Fragment will not compile against these methods.
     */
    void inject(CartActivity cartActivity);

    void inject(CategoriesFragment categoriesFragment);

    void inject(CountryChooserDialogFragment countryChooserDialogFragment);

    void inject(ProductConfiguratorActivity productConfiguratorActivity);

    void inject(AddonServicesSelectorActivity addonServicesSelectorActivity);

    void inject(SmsOverlayActivity smsOverlayActivity);

    void inject(CheckoutActivity checkoutActivity);

    void inject(SuccessActivity successActivity);
}
