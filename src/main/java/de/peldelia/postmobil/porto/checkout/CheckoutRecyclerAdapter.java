/*
 * Turns a cart and a balance summary into one scrolling list. The first row shows the balance, the
 * next rows show each cart item, and the last row is a legal footer with three bullets whose link
 * words report taps to a Listener. setCartData stores both inputs and redraws everything.
 * getItemViewType maps a position to row type 1, 2 or 3, and onCreateViewHolder and
 * onBindViewHolder switch on that type to inflate and fill the matching holder. Item images load
 * through the injected Picasso instance.
 */
package de.peldelia.postmobil.porto.checkout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.porto.R2;
import de.peldelia.postmobil.porto.productconfig.BasicProductInfo;
import de.peldelia.postmobil.porto.productconfig.Cart2;
import de.peldelia.postmobil.porto.productconfig.CartItem;
import de.peldelia.postmobil.porto.productconfig.PettyCashSummary;
import de.peldelia.postmobil.porto.util.PriceFormatter;

import javax.inject.Inject;

public class CheckoutRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The image loader that fills each cart row's icon.
     */
    private Picasso picasso;

    interface Listener {
        void onTosClicked();

        void onRevocationClicked();
    }

    /**
     * Must be set before the footer is shown, since the link spans call it directly when tapped.
     */
    private Listener listener;

    @Inject
    CheckoutRecyclerAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    /**
     * Both stay null until setCartData runs. getItemCount reads cart directly, so the data must be
     * set before the list asks for its size.
     */
    private Cart2 cart;
    private PettyCashSummary price;

    void setCartData(Cart2 cart, PettyCashSummary price) {
        this.cart = cart;
        this.price = price;
        // The whole list is redrawn because the balance, item rows and footer all depend on these
        // two values.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // The type numbers come from getItemViewType: 1 is the balance, 2 a cart item and 3
            // the footer. Any other value also gets a footer.
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R2.layout.view_checkout_list_item_balance, parent, false);
                return new BalanceViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R2.layout.view_checkout_list_item, parent, false);
                return new CartItemViewHolder(view);
            case 3:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R2.layout.view_checkout_list_item_footer, parent, false);
                return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch reuses getItemViewType, so each holder is cast to the type that
        // onCreateViewHolder made for that position.
        switch (getItemViewType(position)) {
            case 1:
                bindBalance((BalanceViewHolder) holder);
                break;
            case 2:
                bindCartItem((CartItemViewHolder) holder, position);
                break;
            default:
                bindFooter((FooterViewHolder) holder);
                break;
        }
    }

    private void bindBalance(BalanceViewHolder holder) {
        // The balance goes through the cents formatter and is inserted into the localized balance
        // sentence.
        String msg = holder.itemView.getContext().getString(R2.string.po_checkout_current_balance, PriceFormatter.formatCurrencyCents(price.getBalance()));
        holder.balance.setText(msg);
    }

    /**
     * Maps a list position to an item index by subtracting the balance row. With two items,
     * positions 1 and 2 read items 0 and 1.
     */
    private void bindCartItem(CartItemViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        // position 0 is the balance row
        CartItem item = cart.getItemAt(position - 1);
        BasicProductInfo info = item.getInfo();

        // Picasso loads the icon asynchronously into the recycled image view, replacing any
        // earlier load for that view.
        picasso.load(info.getIconUrl(context)).into(holder.image);

        holder.name.setText(info.getName());

        // The size and weight rows are hidden when the product lacks them. Visibility is set in
        // both branches because holders are recycled and may carry the previous row's state.
        if (info.hasDimensions()) {
            holder.size.setVisibility(View.VISIBLE);
            holder.size.setText(info.formatDimensions(context.getString(R2.string.po_product_configurator_description)));
        } else {
            holder.size.setVisibility(View.GONE);
        }

        if (info.hasWeight()) {
            holder.weight.setVisibility(View.VISIBLE);
            holder.weight.setText(PriceFormatter.formatWeight(context, info.getWeight()));
        } else {
            holder.weight.setVisibility(View.GONE);
        }

        holder.country.setText(item.getCountryName());
        // The base price goes through the cents formatter, while the add-on and total prices use
        // formatCurrency.
        holder.price_destination.setText(PriceFormatter.formatCurrencyCents(item.getInfo().getPrice()));
        holder.price_additional_services.setText(String.format(
                context.getString(R2.string.po_cart_additional_services_price),
                PriceFormatter.formatCurrency(item.getAddOnPrice())));
        holder.price_total.setText(PriceFormatter.formatCurrency(item.getTotalPrice()));
        holder.quantity.setText(String.valueOf(item.getQuantity()));
    }

    private void bindFooter(FooterViewHolder holder) {
        String part0, part1, part2;
        final String tos, revocation;

        Context context = holder.itemView.getContext();

        SpannableString prefix = new SpannableString("");

        part0 = context.getString(R2.string.po_checkout_disclaimer_bullet_list1);
        part1 = context.getString(R2.string.po_checkout_disclaimer_bullet_list2, price.getEmail());
        part2 = context.getString(R2.string.po_checkout_disclaimer_bullet_list3);
        tos = context.getString(R2.string.po_checkout_disclaimer_tos);
        revocation = context.getString(R2.string.po_checkout_disclaimer_revocation);

        SpannableString bullet0 = new SpannableString(part0);
        // Each part becomes its own bullet, with a 15-pixel gap between the bullet and its text.
        bullet0.setSpan(new BulletSpan(15), 0, part0.length(), 0);

        SpannableString bullet1 = new SpannableString(part1);
        bullet1.setSpan(new BulletSpan(15), 0, part1.length(), 0);

        SpannableString bullet2 = new SpannableString(part2);
        bullet2.setSpan(new BulletSpan(15), 0, part2.length(), 0);


        ClickableSpan tosClicker = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                timber.log.Timber.d("TOS Clicked");
                listener.onTosClicked();
            }
        };
        // The span covers the first occurrence of the terms text inside the third bullet, so that
        // localized sentence must contain the link text exactly. The same holds for the revocation
        // text below, since indexOf returns -1 when the text is absent.
        bullet2.setSpan(tosClicker, part2.toString().indexOf(tos), part2.toString().indexOf(tos) + tos.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan revocationClicker = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                timber.log.Timber.d("Revocation Clicked");
                listener.onRevocationClicked();
            }
        };
        bullet2.setSpan(revocationClicker, part2.toString().indexOf(revocation), part2.toString().indexOf(revocation) + revocation.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Concatenation keeps each part's spans, so the bullets and both links carry over into the
        // footer text.
        holder.footerText.setText(TextUtils.concat(prefix, bullet0, bullet1, bullet2));
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three items: position 0 is the balance (1), positions 1 to 3 satisfy
        // position - 1 < 3 and are items (2), and position 4 is the footer (3).
        if (position == 0) {
            return 1;
        } else if (position - 1 < cart.getItemCount()) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getItemCount() {
        // balance row + cart items + footer row
        return cart.getItemCount() + 2;
    }

    static class BalanceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.po_checkout_balance)
        TextView balance;

        BalanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CartItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.po_cartitem_image)
        ImageView image;

        @BindView(R2.id.po_cartitem_name)
        TextView name;

        @BindView(R2.id.po_cartitem_size)
        TextView size;

        @BindView(R2.id.po_cartitem_weight)
        TextView weight;


        @BindView(R2.id.po_cartitem_destination_country)
        TextView country;

        @BindView(R2.id.po_cartitem_price_destination)
        TextView price_destination;

        @BindView(R2.id.po_cartitem_price_additional_services)
        TextView price_additional_services;

        @BindView(R2.id.po_cartitem_price_total)
        TextView price_total;

        @BindView(R2.id.po_cartitem_quantity)
        TextView quantity;

        CartItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.po_checkout_footer_text)
        TextView footerText;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Without a link movement method, the clickable spans in the footer would not react to
            // taps.
            footerText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The activity calls this in onCreate before it attaches the adapter to the list.
     */
    void setListener(Listener listener) {
        this.listener = listener;
    }
}
