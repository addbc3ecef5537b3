/*
 * Creates a new adapter on each get, newInstance or static call. Nothing is cached between calls.
 */
package de.peldelia.postmobil.porto.productconfigurator.countrychooser;

import dagger.internal.Factory;

public final class CountryChooserRecyclerAdapter_Factory implements Factory<CountryChooserRecyclerAdapter> {
    private static final CountryChooserRecyclerAdapter_Factory INSTANCE = new CountryChooserRecyclerAdapter_Factory();

    @Override
    public CountryChooserRecyclerAdapter get() {
          return newInstance();
    }

    public CountryChooserRecyclerAdapter newInstance() {
          return new CountryChooserRecyclerAdapter();
    }

    public static CountryChooserRecyclerAdapter newCountryChooserRecyclerAdapter() {
          return new CountryChooserRecyclerAdapter();
    }
}
