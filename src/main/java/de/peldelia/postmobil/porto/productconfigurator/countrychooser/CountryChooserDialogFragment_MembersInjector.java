/*
 * Sets the fragment's presenter and adapter fields directly. injectPresenter casts its Object
 * argument, so passing any other type throws ClassCastException.
 */
package de.peldelia.postmobil.porto.productconfigurator.countrychooser;

public final class CountryChooserDialogFragment_MembersInjector {
    public static void injectPresenter(CountryChooserDialogFragment instance, Object presenter) {
        instance.presenter = (CountryChooserContract.Presenter) presenter;
    }

    public static void injectAdapter(CountryChooserDialogFragment instance, CountryChooserRecyclerAdapter adapter) {
        instance.adapter = adapter;
    }
}
