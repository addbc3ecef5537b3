/*
 * Supplies CheckoutRecyclerAdapter instances. get builds a new adapter with a Picasso taken from
 * the provider, and the static method builds one from a given Picasso.
 */
package de.peldelia.postmobil.porto.checkout;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class CheckoutRecyclerAdapter_Factory implements dagger.internal.Factory<CheckoutRecyclerAdapter> {
  private final Provider<Picasso> picassoProvider;

  public CheckoutRecyclerAdapter_Factory(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public CheckoutRecyclerAdapter get() {
    return new CheckoutRecyclerAdapter(
        picassoProvider.get());
  }

  public static CheckoutRecyclerAdapter newCheckoutRecyclerAdapter(Picasso picasso) {
    return new CheckoutRecyclerAdapter(picasso);
  }
}
