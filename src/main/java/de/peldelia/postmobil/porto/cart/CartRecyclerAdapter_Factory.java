package de.peldelia.postmobil.porto.cart;

import com.squareup.picasso.Picasso;

/**
 * Supplies CartRecyclerAdapter instances built with a Picasso instance.
 */
public final class CartRecyclerAdapter_Factory {

  public static CartRecyclerAdapter newCartRecyclerAdapter(Picasso picasso) {
    return new CartRecyclerAdapter(picasso);
  }
}
