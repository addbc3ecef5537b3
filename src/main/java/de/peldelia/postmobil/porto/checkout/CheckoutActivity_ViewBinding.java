/*
 * Looks up the checkout activity's views under a root view, assigns them to its fields and hooks
 * the buy container's click to onBuyClicked. unbind clears the same fields and the listener again.
 */
package de.peldelia.postmobil.porto.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R2;

public class CheckoutActivity_ViewBinding implements Unbinder {
  private CheckoutActivity target;

  private View buyButtonView;

  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so the layout and the fields must agree.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R2.id.po_cart_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCtaPrice = Utils.findRequiredViewAsType(source, R2.id.po_cta_price, "field 'mCtaPrice'", TextView.class);
    target.mTotalText = Utils.findRequiredViewAsType(source, R2.id.po_checkout_total_text, "field 'mTotalText'", TextView.class);
    target.mProgressOverlay = Utils.findRequiredView(source, R2.id.po_checkout_progress_overlay, "field 'mProgressOverlay'");
    view = Utils.findRequiredView(source, R2.id.po_cta_container, "method 'onBuyClicked'");
    buyButtonView = view;
    // The debouncing listener drops taps that follow too closely on the previous one, so a burst
    // of taps calls onBuyClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CheckoutActivity target = this.target;
    // Clearing target first makes a second unbind fail fast rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCtaPrice = null;
    target.mTotalText = null;
    target.mProgressOverlay = null;

    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
  }
}
