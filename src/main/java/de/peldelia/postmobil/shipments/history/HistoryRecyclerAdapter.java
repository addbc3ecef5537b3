/*
 * Shows a list of shipments as rows with a type icon, the shipment id and a status line, and
 * reports row taps to one listener. The activity hands in a list through setShipments, which
 * copies it and refreshes every row. onCreateViewHolder inflates a row and binds its views and
 * resources, and onBindViewHolder fills that row from the shipment at its position. The status
 * line joins a localized status string with, for delivered or pending shipments, an estimated
 * delivery text and, for non-letter shipments, the actual delivery time.
 */
package de.peldelia.postmobil.shipments.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.shipments.ShipmentResources;
import de.peldelia.postmobil.shipments.format.DeliveryTimeFormatter;
import de.peldelia.postmobil.shipments.model.Shipment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presents the shipment history in a recycler view.
 */
public class HistoryRecyclerAdapter extends RecyclerView.Adapter<HistoryRecyclerAdapter.ShipmentItemViewHolder> {

    /** Contains the shipments to be displayed */
    private List<Shipment> shipments = new ArrayList<>();


    /**
     * Receiver of row taps; while it is null, taps are ignored.
     */
    private ShipmentClickListener clickListener;

    @Inject
    public HistoryRecyclerAdapter() {
    }

    @Override
    public int getItemCount() {
        return shipments.size();
    }

    @Override
    public ShipmentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot lets the recycler view attach the row itself, while the
        // parent still supplies the layout params.
        View view = inflater.inflate(ShipmentResources.Layout.se_recycler_item_history, parent, false);

        return new ShipmentItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShipmentItemViewHolder holder, int position) {

        Context context = holder.itemView.getContext();
        // Held in a final local so the click listener below reports the shipment bound at this
        // moment, not whatever occupies the position when the row is tapped.
        final Shipment shipment = shipments.get(position);

        holder.mShipmentNumber.setText(shipment.getShipmentId());
        holder.mShipmentStatus.setText(shipment.getStatus().name());

        ShipmentType shipmentType = shipment.getType();
        switch (shipmentType) {
            case PAKET:
                holder.mShipmentIcon.setImageDrawable(holder.mIconParcel);
                break;
            case BRIEF:
                holder.mShipmentIcon.setImageDrawable(holder.mIconLetter);
                break;
            default:
                holder.mShipmentIcon.setImageDrawable(holder.mIconUnknown);
                break;
        }

        StringBuilder text = new StringBuilder();
        DeliveryStatus deliveryStatus = shipment.getStatus();
        // Example: a delivered parcel with estimate text E and actual time A reads as the
        // delivered string, then " - E", then " A". Any status other than the two named here shows
        // only the unknown-status text, with no details.
        switch (deliveryStatus) {
            case DELIVERED:
                text.append(holder.mTextStatusDelivered);
                appendStatusDetails(text, context, shipment);
                break;
            case DELIVERY_PENDING:
                text.append(holder.mTextStatusDeliveryPending);
                appendStatusDetails(text, context, shipment);
                break;
            default:
                text.append(holder.mTextStatusUnknown);
        }

        holder.mShipmentStatus.setText(text.toString());

        // A new listener is set on every bind because recycled rows get reused for other positions
        // and shipments.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onShipmentClick(shipment);
                }
            }
        });
    }

    /**
     * Appends details only when the estimated delivery text is non-empty, so a shipment without an
     * estimate keeps the bare status. Letters (BRIEF) get the estimate alone; every other type
     * also gets the actual delivery time after a space.
     */
    private void appendStatusDetails(StringBuilder text, Context context, Shipment s) {
        String deliveryTime = DeliveryTimeFormatter.getEstimatedDeliveryText(context, s);

        if (!TextUtils.isEmpty(deliveryTime)) {
            text.append(" - ").append(deliveryTime);

            if (s.getType() != ShipmentType.BRIEF) {
                text.append(" ").append(DeliveryTimeFormatter.getActualDeliveryTime(context, s));
            }
        }
    }

    /**
     * Sets a new list of shipments.
     *
     * @param shipments The list of shipments to display
     */
    public void setShipments(List<Shipment> shipments) {

        // Copying the list means later changes to the caller's list do not reach the rows until
        // setShipments is called again; a null argument throws here.
        this.shipments = new ArrayList<>(shipments);
        notifyDataSetChanged();
    }

    public void setClickListener(ShipmentClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public interface ShipmentClickListener {
        void onShipmentClick(Shipment shipment);
    }

    /**
     * Holds one row's views together with its icons and status strings, all filled by
     * ButterKnife.bind in the constructor, so onBindViewHolder can use them without any lookups.
     */
    class ShipmentItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(ShipmentResources.Id.se_history_shipment_icon)
        ImageView mShipmentIcon;

        @BindView(ShipmentResources.Id.se_history_shipment_nr)
        TextView mShipmentNumber;

        @BindView(ShipmentResources.Id.se_history_shipment_status)
        TextView mShipmentStatus;

        @BindDrawable(ShipmentResources.Drawable.icon_package)
        Drawable mIconParcel;

        @BindDrawable(ShipmentResources.Drawable.icon_letter)
        Drawable mIconLetter;

        @BindDrawable(ShipmentResources.Drawable.icon_unknown)
        Drawable mIconUnknown;

        @BindString(ShipmentResources.String.se_historyStatusUnknown)
        String mTextStatusUnknown;

        @BindString(ShipmentResources.String.se_historyStatusDeliveryPending)
        String mTextStatusDeliveryPending;

        @BindString(ShipmentResources.String.se_historyStatusDelivered)
        String mTextStatusDelivered;


        ShipmentItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
