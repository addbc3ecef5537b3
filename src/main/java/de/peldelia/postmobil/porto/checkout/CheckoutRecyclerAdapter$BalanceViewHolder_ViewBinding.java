/*
 * Finds the balance text view under a list row and assigns it to the balance holder. unbind nulls
 * it and throws if called a second time.
 */
package de.peldelia.postmobil.porto.checkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R2;

public class CheckoutRecyclerAdapter$BalanceViewHolder_ViewBinding implements Unbinder {
  private CheckoutRecyclerAdapter.BalanceViewHolder target;

  public CheckoutRecyclerAdapter$BalanceViewHolder_ViewBinding(CheckoutRecyclerAdapter.BalanceViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not a TextView.
    target.balance = Utils.findRequiredViewAsType(source, R2.id.po_checkout_balance, "field 'balance'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckoutRecyclerAdapter.BalanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
  }
}
