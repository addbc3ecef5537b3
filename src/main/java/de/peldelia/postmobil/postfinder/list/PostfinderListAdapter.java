/*
 * Shows map items in a RecyclerView, each row with a remote icon, title, address, distance and
 * navigate button, and forwards taps to an ItemListener. The adapter keeps its own copy of the
 * items. The constructor copies them in the given order, while setItems copies, sorts by ascending
 * distance and redraws every row. The static iconUrl builds the square icon address used by each
 * row.
 */
package de.peldelia.postmobil.postfinder.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.postfinder.R;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.postfinder.viewmodel.MapItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PostfinderListAdapter extends RecyclerView.Adapter<PostfinderListAdapter.ItemViewHolder> {

    private final Context context;
    private final Picasso picasso;
    private ArrayList<MapItem> items;
    /**
     * Must be non-null: both click handlers call it without a check.
     */
    private ItemListener listener;

    public PostfinderListAdapter(final Context context, final List<MapItem> items, final ItemListener listener) {
        this.context = context;
        this.picasso = new RepoComponentSource().getUtil().getPicasso();
        // Copied so that later changes to the caller's list do not alter the adapter; unlike
        // setItems, this does not sort.
        this.items = new ArrayList<>(items);
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_postfinder_item, parent, false);
        return new ItemViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        final MapItem item = items.get(position);
        final Context context = holder.itemView.getContext();

        // Rows pass getImageName(true) to iconUrl, so each row's icon is requested at the square
        // icon size.
        String imageUrl = iconUrl(context, item.getImageName(true));
        picasso.load(imageUrl).into(holder.icon);

        holder.title.setText(item.getTitle());
        holder.address.setText(item.getAddress());

        holder.distance.setText(item.formatDistance(context.getResources()));

        // Click handlers are set on every bind and capture this position's item, so a recycled
        // holder reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onItemClick(item);
            }
        });

        holder.navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onNavigateClick(item);
            }
        });

        // Only the last row's divider is hidden, and it still keeps its space; with 3 items,
        // position 2 hides it while positions 0 and 1 show it.
        holder.divider.setVisibility(position >= getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The URL of an icon by its image name, requested at the st_icon_request_size square; the
     * filter list loads its type icons by it too.
     */
    public static String iconUrl(final Context context, final String imageName) {
        // The same integer fills both width and height in the st_iconUrl format, so every request
        // is square.
        int iconSize = context.getResources().getInteger(R.integer.st_icon_request_size);
        return "https://prod-app1.service.example/mobile/api/" + context.getString(R.string.st_iconUrl, imageName, iconSize, iconSize);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemListener {

        void onItemClick(MapItem item);

        void onNavigateClick(MapItem item);
    }

    public void setItems(final List<MapItem> items) {
        this.items = new ArrayList<>(items);
        // Sorts the copy by ascending distance; for example, distances 500 and 120 end up as 120
        // then 500, and the caller's list stays unchanged. notifyDataSetChanged then rebinds every
        // row, which also moves the hidden divider to the new last item.
        Collections.sort(this.items, new Comparator<MapItem>() {
            @Override
            public int compare(final MapItem lhs, final MapItem rhs) {
                return lhs.getDistance() - rhs.getDistance();
            }
        });
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        TextView distance;
        TextView address;
        View navigateButton;
        View divider;

        ItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.st_post_finder_item_icon);
            title = (TextView) itemView.findViewById(R.id.st_post_finder_item_title);
            address = (TextView) itemView.findViewById(R.id.st_post_finder_item_address);
            distance = (TextView) itemView.findViewById(R.id.st_post_finder_item_distance);
            navigateButton = itemView.findViewById(R.id.st_post_finder_item_navigate);
            divider = itemView.findViewById(R.id.st_post_finder_item_divider);
        }
    }
}
