/*
 * Looks up the footer's text view in a row and assigns it to the footer holder. unbind clears it
 * and refuses to run twice.
 */
package de.peldelia.postmobil.porto.checkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R2;

public class CheckoutRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private CheckoutRecyclerAdapter.FooterViewHolder target;

  public CheckoutRecyclerAdapter$FooterViewHolder_ViewBinding(CheckoutRecyclerAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // This lookup is required, so the footer layout must hold a TextView with this id. The holder
    // then turns on link handling for it.
    target.footerText = Utils.findRequiredViewAsType(source, R2.id.po_checkout_footer_text, "field 'footerText'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckoutRecyclerAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerText = null;
  }
}
