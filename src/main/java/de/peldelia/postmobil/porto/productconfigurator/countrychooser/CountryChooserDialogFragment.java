/*
 * Dialog that lets the user pick one country from a list and hands the choice back to the hosting
 * activity. showDialog packs the offered country ids and the optional current code into the
 * fragment arguments. onCreate injects the presenter and adapter, reads the code and attaches this
 * view to the presenter. onStart then asks the presenter to load, and the presenter calls back
 * showCountries to fill the adapter. A row click runs from the adapter to this fragment as
 * listener, then to presenter.selectCountry, and back to dismissWithCountry, which notifies the
 * activity and closes the dialog.
 */
package de.peldelia.postmobil.porto.productconfigurator.countrychooser;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.di.PortoComponentProvider;
import de.peldelia.postmobil.porto.productconfig.Country;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment showing a selectable list of countries.
 */
public class CountryChooserDialogFragment extends DialogFragment implements CountryChooserContract.View2,
        CountrySelectionListener {

    /**
     * Filled by the injection in onCreate, so it is null until then.
     */
    @Inject
    CountryChooserContract.Presenter presenter;
    @Inject
    CountryChooserRecyclerAdapter adapter;

    @BindView(R.id.po_country_chooser_recycler_view)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    /**
     * Stays null when showDialog got no code; the presenter then matches no country, so nothing is
     * shown as selected.
     */
    private String countryCode;

    /**
     * Shows the country chooser dialog in the given activity.
     * <br>
     * The activity must implement the {@link CountrySelectionListener}, which is notified
     * about the result.
     *
     * @param activity    the activity to show the dialog in
     * @param countryIds  the ids of the countries to offer
     * @param countryCode the country code of the currently selected country
     */
    public static void showDialog(FragmentActivity activity, List<Long> countryIds, String countryCode) {
        // Checked before showing, so the cast in dismissWithCountry does not fail for the activity
        // passed here.
        if (!(activity instanceof CountrySelectionListener)) {
            throw new IllegalArgumentException("Calling Activity must implement CountrySelectionListener!");
        }
        CountryChooserDialogFragment countryChooserDialogFragment = new CountryChooserDialogFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle needs a Serializable value and a plain List
        // does not promise one; onStart reads it back with an unchecked cast.
        args.putSerializable("EXTRA_COUNTRY_IDS", new ArrayList<>(countryIds));
        // The key is left out when the code is null, so the containsKey check in onCreate leaves
        // countryCode null.
        if (countryCode != null) {
            args.putString("EXTRA_COUNTRY", countryCode);
        }
        countryChooserDialogFragment.setArguments(args);
        countryChooserDialogFragment.show(activity.getSupportFragmentManager(), "CountryChooserDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PortoComponentProvider) getContext().getApplicationContext())
                .getPortoComponent().inject(this);

        if (getArguments().containsKey("EXTRA_COUNTRY")) {
            countryCode = getArguments().getString("EXTRA_COUNTRY");
        }
        // Attached here, before onStart calls loadCountries, so the presenter has a view to call
        // back into.
        presenter.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_country_chooser, container, false);

        // The unbinder is kept so that onDestroyView can clear the bound recycler view.
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The adapter reports clicks to this fragment, which passes them to the presenter rather
        // than straight to the activity.
        adapter.setListener(this);

        return view;
    }

    @Override
    public int getTheme() {
        return R.style.Theme_AppCompat_Light_Dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        //noinspection unchecked
        List<Long> countryIds = (List<Long>) getArguments().getSerializable("EXTRA_COUNTRY_IDS");
        // onStart runs each time the dialog becomes visible, so the list is rebuilt from the
        // repository on every start.
        presenter.loadCountries(countryIds, countryCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView; unbinding the same binding a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }


    // Presenter callbacks

    @Override
    public void showCountries(List<Country> frequentCountries, List<Country> allCountries,
                              Country selectedCountry) {
        adapter.setCountries(getContext(), frequentCountries, allCountries, selectedCountry);
    }

    @Override
    public void dismissWithCountry(Country country) {
        ((CountrySelectionListener) getActivity()).onCountrySelected(country);
        // Unlike dismiss, this does not throw when the activity state has already been saved,
        // although the dismissal can then be lost on restore.
        dismissAllowingStateLoss();
    }

    // CountrySelectionListener

    @Override
    public void onCountrySelected(Country country) {
        presenter.selectCountry(country);
    }
}
