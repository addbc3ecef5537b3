/*
 * Shows user activity items as rows with an icon, a title and a subtitle. Items arrive through
 * setItems, which replaces the list and redraws every row. Each bind picks the icon by activity
 * type, either loading a remote image through Picasso or using a local drawable, and sends row
 * taps to the registered OnItemClickListener. The icon request size is read from resources when
 * rows are created and reused by later binds. The owner may switch on rounded backgrounds for the
 * first and last rows.
 */
package de.peldelia.postmobil.startseite.history;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.repository.fachklassen.UserActivityType;
import de.peldelia.postmobil.startseite.R;
import de.peldelia.postmobil.startseite.model.UserActivityItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryRecyclerAdapter extends RecyclerView.Adapter<HistoryRecyclerAdapter.UserActivityViewHolder> {

    private final Picasso picasso;

    /**
     * Starts empty, so the list reports zero rows until setItems is called.
     */
    private List<UserActivityItem> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Set in onCreateViewHolder, which runs before any bind of the row it created, so binds see
     * the resource value rather than zero.
     */
    private int iconSize;

    private boolean roundedCorners = false;

    @Inject
    public HistoryRecyclerAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public UserActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_item_useractivity, parent, false);

        final Resources resources = view.getResources();
        iconSize = resources.getInteger(R.integer.sl_icon_request_size);

        return new UserActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserActivityViewHolder holder, int position) {
        final UserActivityItem item = items.get(position);
        switch (item.getType()) {
            case BASISPRODUKT:
            case POSTFINDERITEM:
                // Product and location icons come from the network. The sl_iconUrl format string
                // receives the icon name and iconSize twice, and location items ask for the "-bg"
                // variant of the name.
                String url = "https://app.example/api/" +
                        holder.itemView.getContext().getString(R.string.sl_iconUrl,
                                item.getIconName(item.getType() == UserActivityType.POSTFINDERITEM),
                                iconSize,
                                iconSize);

                picasso.load(url)
                        .into(holder.mUserActivityIcon);
                break;

            case SHIPMENTITEM:
                // Shipment items store their shipment type as text, so it is compared with the
                // text form of each ShipmentType constant. Anything else, including a null name,
                // gets the unknown icon.
                String icon = item.getIconName(false);

                if (String.valueOf(ShipmentType.BRIEF).equals(icon)) {
                    holder.mUserActivityIcon.setImageDrawable(holder.mIconLetter);
                } else if (String.valueOf(ShipmentType.PAKET).equals(icon)) {
                    holder.mUserActivityIcon.setImageDrawable(holder.mIconParcel);
                } else {
                    holder.mUserActivityIcon.setImageDrawable(holder.mIconUnknown);
                }
                break;
            default:
                break;
        }

        holder.mUserActivityTitle.setText(item.getTitle());
        holder.mUserActivitySubtitle.setText(item.getSubtitle());

        // Replaces the listener set in the view holder's constructor. It captures this bind's item
        // and does nothing while no listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        if (roundedCorners) {
            // round the outer corners of the first and the last item
            if (items.size() == 1) {
                holder.itemView.setBackgroundResource(R.drawable.rounded_corners);
            } else if (position == 0) {
                holder.itemView.setBackgroundResource(R.drawable.rounded_corners_top);
            } else if (position == items.size() - 1) {
                holder.itemView.setBackgroundResource(R.drawable.rounded_corners_bottom);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<UserActivityItem> dto) {
        // Keeps the given list itself rather than a copy, then redraws all rows.
        this.items = dto;
        notifyDataSetChanged();
    }

    void enableRoundedCorners() {
        roundedCorners = true;
    }

    public interface OnItemClickListener {
        void onItemClick(UserActivityItem item);
    }

    /**
     * Holds one row's views and icon drawables; ButterKnife fills the annotated fields through the
     * generated binding class.
     */
    class UserActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sl_useractivity_icon)
        ImageView mUserActivityIcon;
        @BindView(R.id.sl_useractivity_title)
        TextView mUserActivityTitle;
        @BindView(R.id.sl_useractivity_subtitle)
        TextView mUserActivitySubtitle;
        @BindDrawable(R.drawable.icon_package)
        Drawable mIconParcel;
        @BindDrawable(R.drawable.icon_letter)
        Drawable mIconLetter;
        @BindDrawable(R.drawable.icon_unknown)
        Drawable mIconUnknown;

        UserActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(items.get(getAdapterPosition()));
                }
            });
        }
    }
}
