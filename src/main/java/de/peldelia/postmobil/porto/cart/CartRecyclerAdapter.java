package de.peldelia.postmobil.porto.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.productconfig.Cart2;
import de.peldelia.postmobil.porto.productconfig.CartItem;
import de.peldelia.postmobil.porto.util.PriceFormatter;

import javax.inject.Inject;

/**
 * One row per cart item; the row opens the item for editing, and its quantity and remove views
 * report to the listener.
 */
public class CartRecyclerAdapter extends RecyclerView.Adapter<CartRecyclerAdapter.CartItemViewHolder> {

    interface Listener {
        void onQuantityClicked(CartItem item);

        void onEditClicked(CartItem item);

        void onRemoveClicked(CartItem item);
    }

    private final Picasso picasso;

    private Listener listener;

    private Cart2 cart;

    @Inject
    CartRecyclerAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    void setCart(Cart2 cart) {
        this.cart = cart;
        notifyDataSetChanged();
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_cart_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CartItemViewHolder holder, int position) {
        final CartItem item = cart.getItemAt(position);
        Context context = holder.itemView.getContext();

        picasso.load(item.getInfo().getIconUrl(context)).into(holder.image);
        holder.name.setText(item.getInfo().getName());
        holder.country.setText(item.getCountryName());
        holder.price.setText(PriceFormatter.formatCurrency(item.getTotalPrice()));
        holder.quantity.setText(context.getString(R.string.po_cart_quantity, item.getQuantity()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClicked(item);
            }
        });
        holder.quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQuantityClicked(item);
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemoveClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cart == null ? 0 : cart.getItemCount();
    }

    static class CartItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView country;
        final TextView price;
        final TextView quantity;
        final View remove;

        CartItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.po_cartitem_image);
            name = (TextView) itemView.findViewById(R.id.po_cartitem_name);
            country = (TextView) itemView.findViewById(R.id.po_cartitem_destination_country);
            price = (TextView) itemView.findViewById(R.id.po_cartitem_price_total);
            quantity = (TextView) itemView.findViewById(R.id.po_cartitem_quantity);
            remove = itemView.findViewById(R.id.po_cartitem_remove);
        }
    }
}
