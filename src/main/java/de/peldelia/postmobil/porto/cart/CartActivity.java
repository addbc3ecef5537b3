package de.peldelia.postmobil.porto.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.peldelia.postmobil.porto.AbstractPortoActivity;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.dialog.QuantityPickerDialog;
import de.peldelia.postmobil.porto.navigation.PortoNavigator;
import de.peldelia.postmobil.porto.productconfig.Cart2;
import de.peldelia.postmobil.porto.productconfig.CartItem;
import de.peldelia.postmobil.porto.util.PriceFormatter;
import de.peldelia.postmobil.repository.service.SyncTrigger;
import de.peldelia.postmobil.tracking.TrackingEvents;

import javax.inject.Inject;

/**
 * Lists the cart: change an item's quantity, edit or remove it, then go to checkout, or to the
 * login first when logged out.
 */
public class CartActivity extends AbstractPortoActivity implements CartContract.View,
        CartRecyclerAdapter.Listener, QuantityPickerDialog.QuantityPickedListener {

    private static final int REQUEST_LOGIN = 4779;

    private static final int MAX_QUANTITY = 99;

    @Inject
    CartContract.Presenter presenter;

    @Inject
    PortoNavigator navigator;

    @Inject
    SyncTrigger sessionManager;

    @Inject
    CartRecyclerAdapter adapter;

    private TextView totalText;

    private TextView totalPrice;

    private View emptyView;

    private View checkoutButton;

    private Cart2 cart;

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, CartActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPortoComponent().inject(this);
        setContentView(R.layout.activity_cart);
        setToolbarTitleRes(R.string.po_cart_action_title);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.po_cart_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        totalText = (TextView) findViewById(R.id.po_cart_total_text);
        totalPrice = (TextView) findViewById(R.id.po_cart_total_price);
        emptyView = findViewById(R.id.po_cart_empty);
        checkoutButton = findViewById(R.id.po_cart_btn_checkout);
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.checkoutOrLogin(CartActivity.this, REQUEST_LOGIN);
                tracker.trackCartCheckout(cart.getItemCount(), cart.getTotalCents());
            }
        });

        presenter.attach(this);
        // Checks the items against the current catalogue; the presenter reloads the cart after.
        sessionManager.refresh(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Items may have been edited in the configurator.
        presenter.loadCart();
    }

    @Override
    protected void onDestroy() {
        presenter.detach(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logged in now, so this opens the checkout.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            navigator.checkoutOrLogin(this, REQUEST_LOGIN);
        }
    }

    @Override
    public void showCart(Cart2 cart) {
        this.cart = cart;
        adapter.setCart(cart);
        boolean empty = cart.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        checkoutButton.setEnabled(!empty);
        totalText.setText(cart.hasAnyTaxRate() ? R.string.po_checkout_total_with_tax : R.string.po_checkout_total);
        totalPrice.setText(PriceFormatter.formatCurrency(cart.getTotalPrice()));
    }

    @Override
    public void onQuantityClicked(CartItem item) {
        navigator.showSalesDialog(this, item.getConfiguredId(), item.getInfo().getName(), 1,
                MAX_QUANTITY, item.getQuantity());
        tracker.trackPoCart(TrackingEvents.CartEvent.TAP_AUF_ANZAHL);
    }

    @Override
    public void onPicked(long itemId, int newQuantity) {
        presenter.changeQuantity(itemId, newQuantity);
        tracker.trackQuantityChanged(newQuantity, cart.findItem(itemId).getInfo().getName());
    }

    @Override
    public void onEditClicked(CartItem item) {
        navigator.openProductConfiguratorForProduct(this, item.getConfiguredId());
        tracker.trackPoCart(TrackingEvents.CartEvent.TAP_AUF_PRODUKT_WARENKORB);
    }

    @Override
    public void onRemoveClicked(CartItem item) {
        presenter.removeItem(item.getConfiguredId());
        tracker.trackRemoveFromCart(item.getInfo().getName());
    }
}
