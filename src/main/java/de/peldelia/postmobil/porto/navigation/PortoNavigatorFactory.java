/*
 * Dagger factory that builds a `PortoNavigatorImpl` from four providers. Each `get()` resolves
 * every provider again and constructs a new navigator, so this factory does not cache anything.
 * The constructor arguments must stay in the same order as `PortoNavigatorImpl`'s injected
 * constructor: login repository, cart store, checkout, then sync trigger.
 */
package de.peldelia.postmobil.porto.navigation;

import de.peldelia.postmobil.repository.checkout.PortoCheckout;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.service.SyncTrigger;

import javax.inject.Provider;

/**
 * factory for portonavigatorimpl
 */
public final class PortoNavigatorFactory implements dagger.internal.Factory<PortoNavigatorImpl> {
    /**
     * Providers are kept instead of resolved instances, so each dependency is looked up only when
     * `get()` runs.
     */
    private final Provider<LoginRepository> sessionProvider;
    private final Provider<CartStore> cartRepositoryProvider;
    private final Provider<PortoCheckout> cartServiceProvider;
    private final Provider<SyncTrigger> portoServiceProvider;

    public PortoNavigatorFactory(
            Provider<LoginRepository> sessionProvider,
            Provider<CartStore> cartRepositoryProvider,
            Provider<PortoCheckout> cartServiceProvider,
            Provider<SyncTrigger> portoServiceProvider) {
        this.sessionProvider = sessionProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.cartServiceProvider = cartServiceProvider;
        this.portoServiceProvider = portoServiceProvider;
    }

    @Override
    public PortoNavigatorImpl get() {
        // The argument order is fixed by `PortoNavigatorImpl`'s constructor, and the field names
        // do not follow their types, so match by type when editing.
        return new PortoNavigatorImpl(
                sessionProvider.get(),
                cartRepositoryProvider.get(),
                cartServiceProvider.get(),
                portoServiceProvider.get()
        );
    }

    /**
     * Static entry point that does the same as calling the constructor with the same four
     * providers.
     */
    public static PortoNavigatorFactory create(
            Provider<LoginRepository> sessionProvider,
            Provider<CartStore> cartRepositoryProvider,
            Provider<PortoCheckout> cartServiceProvider,
            Provider<SyncTrigger> portoServiceProvider) {
        return new PortoNavigatorFactory(
                sessionProvider,
                cartRepositoryProvider,
                cartServiceProvider,
                portoServiceProvider);
    }
}
