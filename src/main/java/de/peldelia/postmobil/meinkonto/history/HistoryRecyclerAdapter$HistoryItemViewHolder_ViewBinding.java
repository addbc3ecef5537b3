/*
 * Fills the seven view fields of an order row holder from source, checking each view for presence
 * and for type, and clears them again on unbind. No listeners are installed here; the adapter sets
 * the button listeners itself each time a row is bound. Unbind may run once; afterwards target is
 * null and a repeated call throws.
 */
package de.peldelia.postmobil.meinkonto.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.peldelia.postmobil.meinkonto.AppResources.AppId;

public class HistoryRecyclerAdapter$HistoryItemViewHolder_ViewBinding implements Unbinder {
  private HistoryRecyclerAdapter.HistoryItemViewHolder target;

  public HistoryRecyclerAdapter$HistoryItemViewHolder_ViewBinding(HistoryRecyclerAdapter.HistoryItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType also checks the class, so a view of another type under the same id
    // fails at bind time rather than with a later ClassCastException.
    target.mOrderDateTV = Utils.findRequiredViewAsType(source, AppId.history_display_orderDate, "field 'mOrderDateTV'", TextView.class);
    target.mOrderNoTV = Utils.findRequiredViewAsType(source, AppId.history_display_orderNo, "field 'mOrderNoTV'", TextView.class);
    target.mOrderSumTV = Utils.findRequiredViewAsType(source, AppId.history_display_orderSum, "field 'mOrderSumTV'", TextView.class);
    target.mOrderSumAsteriskTV = Utils.findRequiredViewAsType(source, AppId.history_display_asterisk, "field 'mOrderSumAsteriskTV'", TextView.class);
    target.mProductContainer = Utils.findRequiredViewAsType(source, AppId.product_container, "field 'mProductContainer'", ViewGroup.class);
    target.mPdfButton = Utils.findRequiredViewAsType(source, AppId.history_button_pdf, "field 'mPdfButton'", Button.class);
    target.mPutInCartButton = Utils.findRequiredViewAsType(source, AppId.history_button_put_cart, "field 'mPutInCartButton'", Button.class);
  }

  @Override
  public void unbind() {
    HistoryRecyclerAdapter.HistoryItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderDateTV = null;
    target.mOrderNoTV = null;
    target.mOrderSumTV = null;
    target.mOrderSumAsteriskTV = null;
    target.mProductContainer = null;
    target.mPdfButton = null;
    target.mPutInCartButton = null;
  }
}
