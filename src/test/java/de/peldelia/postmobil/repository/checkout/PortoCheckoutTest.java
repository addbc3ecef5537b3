/*
 * Runs a stamp purchase against the test runner's backend. Login loads the wallet, a two-letter
 * cart is saved, and generateOrder pays from the wallet. Each step's outcome is read from the
 * events that the repositories post. setUp creates the event collector before any action and runs
 * the queued job work, so each test starts with that work done. Each test logs in before building
 * its cart.
 */
package de.peldelia.postmobil.repository.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import de.peldelia.postmobil.repository.PostedEvents;
import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.fachklassen.Order;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;
import de.peldelia.postmobil.repository.service.ShadowJobIntentService;
import de.peldelia.postmobil.repository.util.CartPriceCalculator;
import de.peldelia.postmobil.repository.util.model.EmptyMarkerF;
import de.peldelia.postmobil.repository.util.model.OrderWithLabel;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;

/** Buying stamps from the wallet, the order history and the stamp PDF. */
@RunWith(AppTestRunner.class)
public class PortoCheckoutTest {

    private static final String ANNA = "anna.schmidt@example.org";

    private RepoComponent repo;
    private PostedEvents events;

    @Before
    public void setUp() {
        repo = ((App) RuntimeEnvironment.getApplication()).getRepoComponent();
        // Created before anything runs, so that no event the test triggers is missed.
        events = new PostedEvents();
        ShadowJobIntentService.runQueuedWork();
    }

    @Test
    public void anOrderIsPaidFromTheWalletListedAndItsStampsFetched() {
        // The backend wallet is set to 1000 before login, which is enough for two letters at 85
        // each.
        AppTestRunner.BACKEND.setBalance(ANNA, 1000);
        repo.getNotificationRepository().generateOrder(loggedInWithTwoLetters());
        long orderId = events.await(PortoCheckout.OrderPlacedEvent.class).getOrderId();
        // Placing the order leaves the saved cart empty.
        assertTrue(repo.getScanRepository().getCart().getItemsWithCardinality().isEmpty());
        // Logging in again reloads the wallet from the backend. The login's event is awaited
        // before the balance is read.
        repo.getLoginRepository().relogin();
        events.await(EmptyMarkerF.class);
        // 1000 - 2 * 85 = 830, so the two letters were charged exactly once.
        assertEquals(1000 - 2 * 85, repo.getLoginRepository().getPettyCash().getBalance());

        Order order = repo.getAuthService().getOrders().get(0);
        // The first listed order carries the same shop order id that the placement event reported.
        assertEquals(orderId, order.getShopOrderId());
        repo.getAuthService().retrievePdf(order);
        // The order history reaches the PDF through the auth service, and the success screen
        // reaches it through the notification repository. Both paths must end at the same URL.
        String url = events.await(OrderWithLabel.class).getLabel();
        // the success screen's path to the same PDF
        repo.getNotificationRepository().retrievePdf(orderId);
        assertEquals(url, events.await(PortoCheckout.PdfReadyEvent.class).getUrl());
    }

    @Test
    public void anUnpaidWalletDoesNotPay() {
        // The wallet is not topped up here, so its balance stays below the cart's total.
        PortoCart cart = loggedInWithTwoLetters();
        // the balance check before paying (PortoNavigatorImpl.payOrShowCart) opens the charge dialog
        assertTrue(repo.getLoginRepository().getPettyCash().getBalance() < CartPriceCalculator.totalPrice(cart));
        // and the wallet refuses the order, which stays open and the cart full
        repo.getNotificationRepository().generateOrder(cart);
        // A refused payment posts CheckoutFailedEvent instead of OrderPlacedEvent.
        events.await(PortoCheckout.CheckoutFailedEvent.class);
        // A null date marks the current order as still unpaid.
        assertNull(repo.getNotificationRepository().getCurrentOrder().getDate());
        // The cart's only item still has its count of 2.
        assertEquals(2, (int) repo.getScanRepository().getCart().getItemsWithCardinality().values().iterator().next());
    }

    private PortoCart loggedInWithTwoLetters() {
        // The login's event is awaited, so the wallet is loaded before the cart is built.
        repo.getLoginRepository().login(ANNA, "Brief2024!", false);
        events.await(EmptyMarkerF.class);
        LinkedHashMap<PortoConfiguredProduct, Integer> items = new LinkedHashMap<>();
        // The product is looked up with 2 and "DEU", and both add-on service lists are empty.
        items.put(new PortoConfiguredProduct(null, repo.getTrackingRepository().findProduct(2, "DEU"),
                new ArrayList<PortoAddonService>(), new ArrayList<PortoAddonService>(), "DEU"), 2);
        repo.getScanRepository().saveCart(new PortoCart(items));
        // Returns the cart as read back from storage, not the object that was passed in, so the
        // tests work with the stored state.
        return repo.getScanRepository().getCart();
    }
}
