/*
 * Loads the cart and balance for the checkout view and allows a purchase only when the balance
 * covers the cart total. On attach it registers on the event bus, renders the cart and runs the
 * balance check. Sticky events for a placed order, a failed checkout or a changed cart are handled
 * on the main thread and forwarded to the view. buy shows progress only when the balance suffices;
 * otherwise the view is told the balance is too low.
 */
package de.peldelia.postmobil.porto.checkout;

import de.peldelia.postmobil.porto.productconfig.Cart2;
import de.peldelia.postmobil.porto.productconfig.CartFactory;
import de.peldelia.postmobil.porto.productconfig.PettyCashSummary;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.checkout.PortoCheckout;
import de.peldelia.postmobil.repository.country.PortoCountryRepository;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.fachklassen.PettyCash;
import de.peldelia.postmobil.repository.util.CartPriceCalculator;
import de.peldelia.postmobil.repository.util.model.CartHolder;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckoutPresenter extends BasePresenter<CheckoutContract.View2> implements CheckoutContract.Presenter {

    private final CartStore priceRepository;

    private final PortoCountryRepository cartRepository;

    private final LoginRepository pettyCashRepository;

    private final EventBus eventBus;

    @Inject
    CheckoutPresenter(CartStore priceRepository, PortoCountryRepository cartRepository, LoginRepository pettyCashRepository, EventBus eventBus) {
        this.priceRepository = priceRepository;
        this.cartRepository = cartRepository;
        this.pettyCashRepository = pettyCashRepository;
        this.eventBus = eventBus;
    }

    @Override
    public void onViewAttached(CheckoutContract.View2 view) {
        // Registering delivers any stored sticky event of the subscribed types, so a result posted
        // while no view was attached arrives now.
        eventBus.register(this);
        loadCart();
        // The result is ignored here, but a short balance already triggers showInsufficientBalance
        // as soon as the screen opens.
        hasSufficientBalance();
    }

    @Override
    public void onViewDetached() {
        eventBus.unregister(this);
    }

    @Override
    public void buy() {
        if (hasSufficientBalance()) {
            getView().showProgress();
        }
    }

    @Override
    public void onTosClicked() {
        getView().openTos();
    }

    @Override
    public void onRevocationClicked() {
        getView().openRevocation();
    }

    @Override
    public void refresh() {
        pettyCashRepository.relogin();
    }

    // Event handlers

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(PortoCheckout.OrderPlacedEvent orderPlacedEvent) {
        // Without a view the event stays sticky and is delivered on the next registration. With a
        // view it is removed, so it is handled only once.
        if (hasView()) {
            eventBus.removeStickyEvent(orderPlacedEvent);
            getView().onPurchaseSuccess(orderPlacedEvent.getOrderId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(PortoCheckout.CheckoutFailedEvent error) {
        if (hasView()) {
            eventBus.removeStickyEvent(error);
            getView().showPurchaseError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(CartHolder event) {
        if (hasView()) {
            eventBus.removeStickyEvent(event);
            loadCart();
        }
    }

    // Helpers

    private boolean hasSufficientBalance() {
        PettyCash price = pettyCashRepository.getPettyCash();
        int totalPrice = CartPriceCalculator.totalPrice(priceRepository.getCart());
        // Example: a balance of 500 against a cart total of 650 shows the insufficient-balance
        // view and returns false, while a balance of exactly 650 passes.
        if (price.getBalance() < totalPrice) {
            getView().showInsufficientBalance();
            return false;
        } else {
            return true;
        }
    }

    private void loadCart() {
        // Builds the cart from the country repository and the stored cart, and wraps the current
        // petty cash in the summary.
        Cart2 cart = CartFactory.createCart(cartRepository,
                priceRepository.getCart());
        PettyCashSummary pettyCash = new PettyCashSummary(pettyCashRepository.getPettyCash());
        getView().showCart(cart, pettyCash);
    }
}
