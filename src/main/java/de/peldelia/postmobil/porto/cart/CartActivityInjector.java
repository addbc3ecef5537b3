package de.peldelia.postmobil.porto.cart;

import de.peldelia.postmobil.porto.navigation.PortoNavigator;
import de.peldelia.postmobil.repository.service.SyncTrigger;

/**
 * Assigns the activity's injected fields directly, since those fields are package-visible.
 */
public final class CartActivityInjector {

    public static void injectPresenter(CartActivity instance, Object o) {
        instance.presenter = (CartContract.Presenter) o;
    }

    public static void injectNavigator(CartActivity instance, PortoNavigator o) {
        instance.navigator = o;
    }

    public static void injectSessionManager(CartActivity instance, SyncTrigger o) {
        instance.sessionManager = o;
    }

    public static void injectAdapter(CartActivity instance, CartRecyclerAdapter o) {
        instance.adapter = o;
    }
}
