/*
 * Supplies the rows of a country spinner from a list of Country objects, inflating a fresh layout
 * on every request. The closed spinner uses one layout, while the open dropdown uses its own
 * layout for position 0 and a shared layout for every later row. Both paths go through bindView,
 * which sets the country name, may load a flag image through Picasso, and reveals a down-arrow
 * view on the first row when the layout has one. The list reference given to the constructor is
 * stored as is, so the count and positions follow that list.
 */
package de.peldelia.postmobil.porto.productconfigurator;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.productconfig.Country;

import java.util.ArrayList;

/**
 * Adapter for the combobox.
 */
class CountryComboboxAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Image loader that bindView uses to fetch flag images into each row's flag view.
     */
    private final Picasso picasso;
    /**
     * Backing list whose indexes are the adapter positions and also the item ids.
     */
    private ArrayList<Country> countries;

    /**
     * Instantiates a new Country combobox adapter.
     *
     * @param picasso   the image loader library reference.
     * @param countries the countries
     */
    CountryComboboxAdapter(final Picasso picasso,
                           final ArrayList<Country> countries) {
        this.picasso = picasso;
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int i) {
        return countries.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so the third country gets id 2.
        return i;
    }

    @Override
    public View getDropDownView(final int position,
                                final View view,
                                final ViewGroup viewGroup) {
        Country country = countries.get(position);
        View rowView;
        // Row 0 gets a layout of its own, and bindView later shows the arrow view for that row if
        // the layout contains one.
        if (position == 0) {
            rowView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_country_combobox_dropdown_first,
                            viewGroup,
                            false);
        } else {
            rowView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_country_combobox_dropdown, viewGroup, false);
        }
        bindView(position, rowView, country);
        return rowView;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Country country = countries.get(position);
        View row = LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.view_country_combobox,
                                                viewGroup,
                                                false
        );
        bindView(position, row, country);
        return row;
    }

    private void bindView(final int position, final View view, final Country country) {
        TextView countryName = view.findViewById(R.id.po_country_name);
        countryName.setText(country.getName());
        // The flag is loaded only for countries marked as from-countries that have a non-empty
        // flag URL; any other row keeps whatever the inflated layout shows.
        if (country.isFromCountry() && !TextUtils.isEmpty(country.getFlagUrl(view.getContext()))) {
            ImageView countryFlag = view.findViewById(R.id.po_country_flag);
            picasso.load(country.getFlagUrl(view.getContext())).into(countryFlag);
        }
        View arrowView = view.findViewById(R.id.po_country_arrow_down);
        // The arrow is only ever made visible, never hidden, and only on position 0; layouts
        // without an arrow view return null here and are skipped.
        if (position == 0 && arrowView != null) {
            arrowView.setVisibility(View.VISIBLE);
        }
    }
}
