/*
 * Shows one flat list that mixes section headers with country rows. The type of each position
 * comes from isFromCountry: 1 for a country row, 0 for a header. onCreateViewHolder and
 * onBindViewHolder both rely on that value to pick the matching holder. setCountries rebuilds the
 * whole list each time, with a header before the frequent countries and another before all
 * countries. A click on a country row is reported to the listener.
 */
package de.peldelia.postmobil.porto.productconfigurator.countrychooser;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.productconfig.Country;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CountryChooserRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CountrySelectionListener listener;
    /**
     * Starts empty, so the list shows nothing until setCountries is called.
     */
    private List<Country> countries = new ArrayList<>();
    private Country selectedCountry;

    @Inject
    CountryChooserRecyclerAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 gets the row layout; any other type gets the header layout.
        if (1 == viewType) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_country_row, parent, false);
            return new CountryViewHolder(item);
        } else {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_country_header, parent, false);
            return new HeaderViewHolder(item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Country country = countries.get(position);

        // Uses the same getItemViewType that created the holder, so the cast matches the holder's
        // class.
        if (1 == getItemViewType(position)) {
            bindCountry((CountryViewHolder) holder, country);

        } else {
            bindHeader((HeaderViewHolder) holder, country);
        }
    }

    private void bindHeader(final HeaderViewHolder holder, Country country) {
        holder.label.setText(country.getName());
    }

    private void bindCountry(final CountryViewHolder holder, final Country country) {
        holder.label.setText(country.getName());
        // Bold and normal are both set explicitly because holders are recycled; without the NORMAL
        // branch, a reused holder could stay bold.
        holder.label.setTypeface(null, country.equals(selectedCountry) ? Typeface.BOLD : Typeface.NORMAL);

        // A new click listener replaces the old one on each bind, so a recycled row reports the
        // country it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is null until setListener is called; clicks before that are
                // ignored.
                if (listener != null) {
                    listener.onCountrySelected(country);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Items for which isFromCountry is false are shown as headers.
        return countries.get(position).isFromCountry() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    void setListener(CountrySelectionListener listener) {
        this.listener = listener;
    }

    void setCountries(Context context, List<Country> frequentCountries,
                      List<Country> allCountries, Country selectedCountry) {

        // Kept so bindCountry can bold the matching row; a null value bolds nothing.
        this.selectedCountry = selectedCountry;

        // Prepare datasource
        countries = new ArrayList<Country>(allCountries.size() + frequentCountries.size() + 2);
        // The capacity adds 2 for the two header items. For example, 3 frequent and 10 countries
        // give 15 items: a header at 0, frequent at 1 to 3, a header at 4, and all countries at 5
        // to 14.
        countries.add(new Country(context.getString(R.string.po_country_section_frequentCountries)));
        countries.addAll(frequentCountries);
        countries.add(new Country(context.getString(R.string.po_country_section_all)));
        countries.addAll(allCountries);

        // Notify observers
        notifyDataSetChanged();
    }

    /**
     * The header holder only needs the label; it gets no click listener.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.po_country_label)
        TextView label;


        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.po_country_label)
        TextView label;


        CountryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
