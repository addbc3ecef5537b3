/*
 * Shows the checkout screen, which holds a list with the cart, balance and legal footer, a total
 * label and a buy button, all driven by an injected presenter. onCreate injects dependencies,
 * binds views, wires the list adapter and attaches itself to the presenter, and onResume asks the
 * presenter to refresh. The presenter calls back through the View2 methods to render the cart,
 * show progress, or report insufficient balance, failure or success. The activity turns those
 * callbacks into navigator calls and tracking events. Footer link taps arrive from the adapter
 * through its Listener, and dialog buttons come back through onPositiveClick with a request code.
 */
package de.peldelia.postmobil.porto.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.porto.AbstractPortoActivity;
import de.peldelia.postmobil.porto.R2;
import de.peldelia.postmobil.porto.productconfig.Cart2;
import de.peldelia.postmobil.porto.productconfig.PettyCashSummary;
import de.peldelia.postmobil.porto.navigation.PortoNavigator;
import de.peldelia.postmobil.porto.util.PriceFormatter;
import de.peldelia.postmobil.sharedui.dialog.DialogClickHandler;
import de.peldelia.postmobil.tracking.TrackingEvents;

import javax.inject.Inject;

public class CheckoutActivity extends AbstractPortoActivity implements CheckoutRecyclerAdapter.Listener, CheckoutContract.View2, DialogClickHandler {

    @Inject
    CheckoutContract.Presenter presenter;

    @Inject
    PortoNavigator navigator;

    @Inject
    CheckoutRecyclerAdapter adapter;

    @BindView(R2.id.po_cart_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.po_cta_price)
    TextView mCtaPrice;

    @BindView(R2.id.po_checkout_total_text)
    TextView mTotalText;

    @BindView(R2.id.po_checkout_progress_overlay)
    View mProgressOverlay;

    /**
     * Holds the last cart passed to showCart. The buy, failure and success handlers read its item
     * count and total cents for tracking, so showCart must have run before any of them.
     */
    Cart2 cart;

    public static Intent createIntent(Context context) {
        return new Intent(context, CheckoutActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the attach call at the end of onCreate, because it fills in
        // presenter, navigator and adapter.
        getPortoComponent().inject(this);
        setContentView(R2.layout.activity_checkout);
        // Binding needs the content view set just above, otherwise the required views cannot be
        // found.
        ButterKnife.bind(this);
        setTitle(R2.string.po_checkout_title);
        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Set before the adapter is shown so that footer link taps have a target.
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        presenter.attach(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the superclass handles destroy.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showCart(Cart2 cart, PettyCashSummary pettyCash) {
        this.cart = cart;
        // The label wording depends on whether any cart item carries a tax rate.
        mTotalText.setText(cart.hasAnyTaxRate() ? R2.string.po_checkout_total_with_tax : R2.string.po_checkout_total);
        adapter.setCartData(cart, pettyCash);
        mCtaPrice.setText(PriceFormatter.formatCurrency(cart.getTotalPrice()));
    }

    @OnClick({R2.id.po_cta_container})
    void onBuyClicked() {
        presenter.buy();
        // Tracked right after buy is requested, whether or not the presenter's balance check let
        // the purchase proceed.
        tracker.trackBuy(cart.getItemCount(), cart.getTotalCents());
    }

    @Override
    public void onTosClicked() {
        presenter.onTosClicked();
    }

    @Override
    public void onRevocationClicked() {
        presenter.onRevocationClicked();
    }

    @Override
    public void openTos() {
        navigator.openTermsAndConditions((Activity) this);
    }

    @Override
    public void openRevocation() {
        navigator.openWithdrawalInfo((Activity) this);
    }

    @Override
    public void showProgress() {
        // The overlay stays up until showPurchaseError hides it; on success the activity finishes
        // instead.
        mProgressOverlay.setVisibility(View.VISIBLE);
        navigator.payOrShowCart(this);
    }

    @Override
    public void showInsufficientBalance() {
        navigator.openAddressDialog(this);
    }

    @Override
    public void showPurchaseError() {
        mProgressOverlay.setVisibility(View.GONE);
        navigator.openRepeatCheckoutDialog(this);
        tracker.trackOrderFailed(cart.getItemCount(), cart.getTotalCents());
    }

    @Override
    public void onPurchaseSuccess(long orderId) {
        navigator.openSuccess(this, orderId);
        finish();
        tracker.trackOrderSuccess(cart.getItemCount(), cart.getTotalCents());
    }

    @Override
    public void onPositiveClick(int requestCode) {
        // Request code 4777 opens help and records a cart tracking event, 4778 repeats the pay
        // step, and any other code does nothing.
        if (4777 == requestCode) {
            navigator.openHelp(this);
            tracker.trackPoCart(TrackingEvents.CartEvent.TAP_AUF_AUFLADEN);
        } else if (4778 == requestCode) {
            navigator.payOrShowCart(this);
        }
    }

    @Override
    public void onNegativeClick(int requestCode) {
        timber.log.Timber.d("onNegativeClick, requestCode: %s", requestCode);
    }

}
