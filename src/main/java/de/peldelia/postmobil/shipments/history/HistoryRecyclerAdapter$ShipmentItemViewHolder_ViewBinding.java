/*
 * Fills the view holder's widget, icon and text fields from an inflated history row, and clears
 * the widget references again on unbind. The constructor looks up the three child views by id,
 * requiring each one to exist with the given type, then reads the three icons and three status
 * strings through the row's context. unbind may be called only once, because a second call finds
 * the target already null and throws.
 */
package de.peldelia.postmobil.shipments.history;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.peldelia.postmobil.shipments.ShipmentResources;

public class HistoryRecyclerAdapter$ShipmentItemViewHolder_ViewBinding implements Unbinder {
  private HistoryRecyclerAdapter.ShipmentItemViewHolder target;

  public HistoryRecyclerAdapter$ShipmentItemViewHolder_ViewBinding(HistoryRecyclerAdapter.ShipmentItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is not of
    // the requested class, so a layout mismatch shows up here rather than later during binding.
    target.mShipmentIcon = Utils.findRequiredViewAsType(source, ShipmentResources.Id.se_history_shipment_icon, "field 'mShipmentIcon'", ImageView.class);
    target.mShipmentNumber = Utils.findRequiredViewAsType(source, ShipmentResources.Id.se_history_shipment_nr, "field 'mShipmentNumber'", TextView.class);
    target.mShipmentStatus = Utils.findRequiredViewAsType(source, ShipmentResources.Id.se_history_shipment_status, "field 'mShipmentStatus'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mIconLetter = ContextCompat.getDrawable(context, ShipmentResources.Drawable.icon_letter);
    target.mIconParcel = ContextCompat.getDrawable(context, ShipmentResources.Drawable.icon_package);
    target.mIconUnknown = ContextCompat.getDrawable(context, ShipmentResources.Drawable.icon_unknown);

    target.mTextStatusUnknown = res.getString(ShipmentResources.String.se_historyStatusUnknown);
    target.mTextStatusDeliveryPending = res.getString(ShipmentResources.String.se_historyStatusDeliveryPending);
    target.mTextStatusDelivered = res.getString(ShipmentResources.String.se_historyStatusDelivered);
  }

  @Override
  public void unbind() {
    HistoryRecyclerAdapter.ShipmentItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShipmentIcon = null;
    target.mShipmentNumber = null;
    target.mShipmentStatus = null;
  }
}
