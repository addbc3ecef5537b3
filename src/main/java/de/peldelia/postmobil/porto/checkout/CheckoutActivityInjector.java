/*
 * Assigns the activity's injected fields directly, which is why those fields are package-private.
 * The presenter arrives as Object and is cast, so anything other than a CheckoutContract.Presenter
 * throws ClassCastException.
 */
package de.peldelia.postmobil.porto.checkout;

import de.peldelia.postmobil.porto.navigation.PortoNavigator;

public final class CheckoutActivityInjector {

    public static void injectPresenter(CheckoutActivity instance, Object o) {
        instance.presenter = (CheckoutContract.Presenter) o;
    }

    public static void injectNavigator(CheckoutActivity instance, PortoNavigator o) {
        instance.navigator = o;
    }

    public static void injectAdapter(CheckoutActivity instance, CheckoutRecyclerAdapter o) {
        instance.adapter = o;
    }

}
