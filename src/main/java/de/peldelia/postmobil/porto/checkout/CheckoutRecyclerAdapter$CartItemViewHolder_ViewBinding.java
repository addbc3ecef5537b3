/*
 * Wires one cart row's views into its view holder by looking up each of its nine display fields by
 * id. unbind clears all of them and marks the binding as spent, so a second unbind throws
 * IllegalStateException.
 */
package de.peldelia.postmobil.porto.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R2;

public class CheckoutRecyclerAdapter$CartItemViewHolder_ViewBinding implements Unbinder {
  private CheckoutRecyclerAdapter.CartItemViewHolder target;

  public CheckoutRecyclerAdapter$CartItemViewHolder_ViewBinding(
      CheckoutRecyclerAdapter.CartItemViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws at bind time, so the
    // row layout must contain all nine views with these types.
    target.image = Utils.findRequiredViewAsType(source, R2.id.po_cartitem_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R2.id.po_cartitem_name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R2.id.po_cartitem_size, "field 'size'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R2.id.po_cartitem_weight, "field 'weight'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R2.id.po_cartitem_destination_country, "field 'country'", TextView.class);
    target.price_destination = Utils.findRequiredViewAsType(source, R2.id.po_cartitem_price_destination, "field 'price_destination'", TextView.class);
    target.price_additional_services = Utils.findRequiredViewAsType(source, R2.id.po_cartitem_price_additional_services, "field 'price_additional_services'", TextView.class);
    target.price_total = Utils.findRequiredViewAsType(source, R2.id.po_cartitem_price_total, "field 'price_total'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R2.id.po_cartitem_quantity, "field 'quantity'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckoutRecyclerAdapter.CartItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the check above catch a repeated unbind.
    this.target = null;

    target.image = null;
    target.name = null;
    target.size = null;
    target.weight = null;
    target.country = null;
    target.price_destination = null;
    target.price_additional_services = null;
    target.price_total = null;
    target.quantity = null;
  }
}
