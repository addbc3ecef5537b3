/*
 * Lists candidate addresses in the platform's one-line list row. The caller gives a sorted map:
 * each value is the text shown and each key is what a tap reports to the listener. The rows keep
 * the map's key order, and each new map fully replaces the old rows.
 */
package de.peldelia.postmobil.postfinder.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

/**
 * Rows of candidate addresses; a tap reports the key of the address.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    public interface OnAddressClickListener {
        void onAddressClick(String id);
    }

    private final Context context;
    /**
     * The map's entries are copied into a list so that each row position can find its entry by
     * index.
     */
    private final List<Map.Entry<String, String>> addresses = new ArrayList<>();
    /**
     * Can stay null; taps are then ignored.
     */
    private OnAddressClickListener listener;

    public AddressListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the addresses in the key order of the map: key is what a tap reports, value is shown.
     */
    public void setAddresses(SortedMap<String, String> addresses) {
        // Old rows are cleared first, so the list only ever shows the latest map; an empty map
        // gives an empty list.
        this.addresses.clear();
        // Entries follow the map's key order, so keys "a" and "b" become rows 0 and 1.
        this.addresses.addAll(addresses.entrySet());
        notifyDataSetChanged();
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the platform's simple one-line row, whose text view has the id android.R.id.text1.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        final Map.Entry<String, String> address = addresses.get(position);
        holder.text.setText(address.getValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after binding still gets
                // taps on rows that are already shown.
                if (listener != null) {
                    listener.onAddressClick(address.getKey());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        AddressViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
