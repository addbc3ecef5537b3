package de.peldelia.postmobil.porto.cart;

import de.peldelia.postmobil.porto.productconfig.Cart2;
import de.peldelia.postmobil.porto.productconfig.CartFactory;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.service.events.ResultEvent;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the stored cart for the view and writes quantity changes and removals back to it.
 */
public class CartPresenterImpl extends BasePresenter<CartContract.View> implements CartContract.Presenter {

    private final CartStore cartStore;

    private final PortoCountryRepository countryRepository;

    private final EventBus eventBus;

    private Cart2 cart;

    @Inject
    CartPresenterImpl(CartStore cartStore, PortoCountryRepository countryRepository, EventBus eventBus) {
        this.cartStore = cartStore;
        this.countryRepository = countryRepository;
        this.eventBus = eventBus;
    }

    @Override
    public void onViewAttached(CartContract.View view) {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onViewDetached() {
        eventBus.unregister(this);
    }

    @Override
    public void loadCart() {
        cart = CartFactory.createCart(countryRepository, cartStore.getCart());
        getView().showCart(cart);
    }

    @Override
    public void changeQuantity(long itemId, int quantity) {
        cart.findItem(itemId).setQuantity(quantity);
        saveCart();
    }

    @Override
    public void removeItem(long itemId) {
        cart.removeItem(itemId);
        saveCart();
    }

    /**
     * Posted when the cart was checked against the refreshed catalogue; invalid items may have
     * been removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ResultEvent event) {
        eventBus.removeStickyEvent(event);
        loadCart();
    }

    private void saveCart() {
        cartStore.saveCart(cart.toCart());
        getView().showCart(cart);
    }
}
