/*
 * Fills the cart of a logged-in user with two registered letters and one standard letter, then
 * checks the cart lines, the shown total, the total CartPriceCalculator derives from the
 * repository's cart, and the checkout's price. The balance is set to exactly that total, so
 * checkout has to treat an equal balance as enough and show no dialog. Every amount is traced from
 * the single prices: 3,50 € for a registered letter and 0,85 € for a standard one.
 */
package de.peldelia.postmobil.porto.productconfig;

import static de.peldelia.postmobil.porto.PortoSteps.tap;
import static de.peldelia.postmobil.porto.PortoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.cart.CartActivity;
import de.peldelia.postmobil.porto.checkout.CheckoutActivity;
import de.peldelia.postmobil.porto.productconfigurator.ProductConfiguratorActivity;
import de.peldelia.postmobil.repository.util.CartPriceCalculator;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class Cart2Test {

    private static final String USER = "test@example.org";

    /**
     * The same product added twice is one line of two; a registered letter's included add-on is
     * counted once; the cart and checkout show the total that is charged, and a balance of exactly
     * that total is enough.
     */
    @Test
    public void mergesEqualProductsAndShowsTheTotalThatIsCharged() {
        // Balances are in cents: 785 matches the 7,85 € total checked below.
        AppTestRunner.BACKEND.setBalance(USER, 785);
        PortoSteps.login(USER, "geheim123");
        ProductConfiguratorActivity registered = PortoSteps.openProducts("Briefe", "Einschreiben");
        tap(registered.findViewById(R.id.po_configurator_btn_cta));
        // Two taps on the same configuration make one line with quantity 2, not two lines.
        tap(registered.findViewById(R.id.po_configurator_btn_cta));
        ProductConfiguratorActivity letter = PortoSteps.openProducts("Briefe", "Brief");
        tap(letter.findViewById(R.id.po_configurator_btn_cta));
        tap(letter.findViewById(R.id.po_cart_action_icon));

        CartActivity cart = PortoSteps.next(letter, CartActivity.class);
        ViewGroup items = cart.findViewById(R.id.po_cart_recycler_view);
        // Two lines: the merged registered letters and the standard letter.
        assertEquals(2, items.getChildCount());
        assertEquals("Anzahl: 2", text(items.getChildAt(1), R.id.po_cartitem_quantity));
        // 2 × 3,50 € = 7,00 €, each registered letter counted with its included add-on only once.
        assertEquals("7,00\u00a0€", text(items.getChildAt(1), R.id.po_cartitem_price_total));
        // 7,00 € plus the standard letter's 0,85 € gives 7,85 €.
        assertEquals("7,85\u00a0€", text(cart, R.id.po_cart_total_price));
        // The repository's cart is priced the same as the screen, 785 cents, so the shown total is
        // the one charged.
        assertEquals(785, CartPriceCalculator.totalPrice(
                ((App) RuntimeEnvironment.getApplication()).getRepoComponent().getScanRepository().getCart()));

        tap(cart.findViewById(R.id.po_cart_btn_checkout));
        CheckoutActivity checkout = PortoSteps.next(cart, CheckoutActivity.class);
        assertEquals("7,85\u00a0€", text(checkout, R.id.po_cta_price));
        // With the balance equal to the total, no dialog fragment under this tag is shown at
        // checkout.
        assertNull(checkout.getSupportFragmentManager().findFragmentByTag("PostmobilDialogFragment"));
    }
}
