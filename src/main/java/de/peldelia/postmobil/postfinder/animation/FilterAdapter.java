/*
 * Shows the filter list in a RecyclerView. Row 0 is a header with an "all" and a "none" button;
 * every later row shows one station type, with its icon loaded through Picasso, its plural name
 * and a checkbox. All taps go to the FilterActionPresenter. The adapter never changes the
 * selection on its own. It only redraws the checkboxes when the caller hands it a new list through
 * updateSelectedFilters.
 */
package de.peldelia.postmobil.postfinder.animation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.postfinder.R;
import de.peldelia.postmobil.postfinder.list.PostfinderListAdapter;
import de.peldelia.postmobil.postfinder.viewmodel.StationTypeKey;
import de.peldelia.postmobil.repository.component.RepoComponentSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter list: a row to select all or no types, then one row per station type with its icon,
 * name and whether it is selected.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: only position 0 uses TYPE_ACTIONS, every other position uses TYPE_FILTER.
     */
    private static final int TYPE_ACTIONS = 0;
    private static final int TYPE_FILTER = 1;

    private final Context context;
    private final Picasso picasso;
    private final List<StationTypeKey> allFilters;
    private final FilterActionPresenter actions;
    /**
     * The adapter's own copy of the selected types, replaced as a whole on each update.
     */
    private List<StationTypeKey> activeFilters;

    public FilterAdapter(Context context, List<StationTypeKey> allFilters, List<StationTypeKey> activeFilters,
                         FilterActionPresenter actions) {
        this.context = context;
        this.picasso = new RepoComponentSource().getUtil().getPicasso();
        this.allFilters = allFilters;
        // The list is copied, so later changes to the caller's list do not show until
        // updateSelectedFilters is called.
        this.activeFilters = new ArrayList<>(activeFilters);
        this.actions = actions;
    }

    public void updateSelectedFilters(List<StationTypeKey> activeFilters) {
        this.activeFilters = new ArrayList<>(activeFilters);
        // Every row is rebound, because any number of checkboxes may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ACTIONS : TYPE_FILTER;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; with an empty allFilters the list still shows the header
        // row.
        return allFilters.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ACTIONS) {
            // The header row holds no per-position data, so its two listeners are set once here,
            // not on each bind.
            View view = inflater.inflate(R.layout.view_filter_actions, parent, false);
            view.findViewById(R.id.st_filter_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actions.resetFilters();
                }
            });
            view.findViewById(R.id.st_filter_none).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actions.clearFilters();
                }
            });
            // The header row needs no view fields, so a plain anonymous holder is enough.
            return new RecyclerView.ViewHolder(view) { };
        }
        return new FilterViewHolder(inflater.inflate(R.layout.view_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            // Filter rows are shifted by one for the header: position 1 shows allFilters.get(0),
            // and position n shows allFilters.get(n - 1).
            final StationTypeKey type = allFilters.get(position - 1);
            FilterViewHolder row = (FilterViewHolder) holder;
            picasso.load(PostfinderListAdapter.iconUrl(context, type.getIconName())).into(row.icon);
            row.name.setText(type.getPluralStringRes());
            // Selection is tested with contains, so it relies on StationTypeKey equality.
            row.selected.setChecked(activeFilters.contains(type));
            // The listener is set again on every bind, because recycled holders move between
            // types; the final type is captured so each tap reports the type of its current row.
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actions.toggleFilter(type);
                }
            });
        }
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox selected;

        FilterViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.st_filter_item_icon);
            name = (TextView) itemView.findViewById(R.id.st_filter_item_name);
            selected = (CheckBox) itemView.findViewById(R.id.st_filter_item_selected);
        }
    }
}
