/*
 * Renders the order history as order rows followed by one trailing tax note row. Orders and the
 * tax flag arrive together through updateOrders, which redraws everything. Each order row shows
 * the date, number and net total, plus one inflated line per cart item and an optional add-on
 * line. Its buttons report to the listener set with setListener. The PDF button's label comes from
 * the downloader's file check at bind time.
 */
package de.peldelia.postmobil.meinkonto.history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.peldelia.postmobil.meinkonto.AppResources.AppId;
import de.peldelia.postmobil.meinkonto.AppResources.AppLayout;
import de.peldelia.postmobil.meinkonto.AppResources.AppString;
import de.peldelia.postmobil.meinkonto.history.model.AddOnServiceModel;
import de.peldelia.postmobil.meinkonto.history.model.CartModel;
import de.peldelia.postmobil.meinkonto.history.model.ConfiguredProductModel;
import de.peldelia.postmobil.meinkonto.history.model.OrderItem;
import de.peldelia.postmobil.meinkonto.utils.PriceFormatter;
import de.peldelia.postmobil.repository.util.StampDownloader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_INFO = 1;
    private static final int TYPE_DEFAULT = 2;
    /**
     * Starts empty so the footer can be counted before any orders arrive. updateOrders replaces
     * this reference with the caller's list.
     */
    private List<OrderItem> orders = new ArrayList<>();
    /**
     * Null until setListener is called; the button handlers check for null, so taps before then
     * are ignored.
     */
    private OrderActionListener listener = null;
    private final StampDownloader downloadHelper;
    /**
     * Defaults to false, which shows the tax note until updateOrders says otherwise.
     */
    private boolean taxIncluded = false;

    @Inject
    HistoryRecyclerAdapter(StampDownloader downloadHelper) {
        this.downloadHelper = downloadHelper;
    }

    @Override
    public int getItemCount() {
        // The extra item is the tax footer, so an empty list still yields one item. With 3 orders,
        // positions 0 to 2 are orders and 3 is the footer.
        return orders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the end of orders is the footer; with 3 orders, position 3 gives
        // TYPE_INFO.
        return position >= orders.size() ? TYPE_INFO : TYPE_DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_DEFAULT:
            // Unknown view types fall through to the order row layout.
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(AppLayout.view_history_item, parent, false);
                return new HistoryItemViewHolder(view);
            case TYPE_INFO:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(AppLayout.view_taxinfo, parent, false);
                return new TaxInfoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The casts rely on onCreateViewHolder having built the holder for the same view type.
        if (getItemViewType(position) == TYPE_DEFAULT) {
            bindItem((HistoryItemViewHolder) holder, position);
        } else {
            bindTaxInfo((TaxInfoViewHolder) holder);
        }
    }

    void setListener(final OrderActionListener listener) {
        this.listener = listener;
    }

    void updateOrders(List<OrderItem> updatedOrders, boolean includesTax) {
        // The caller's list itself is kept, not a copy. notifyDataSetChanged then rebinds all
        // rows, including the footer.
        orders = updatedOrders;
        taxIncluded = includesTax;

        notifyDataSetChanged();
    }

    private void bindItem(HistoryItemViewHolder holder, int position) {
        OrderItem order = orders.get(position);
        bindOrder(holder, order);
        bindOrderProducts(holder, order);
    }

    private void bindOrderProducts(HistoryItemViewHolder holder, OrderItem order) {
        CartModel cart = order.getCart();
        // Rows are recycled, so lines left from a previously bound order must go before this
        // order's lines are added.
        holder.mProductContainer.removeAllViews();
        for (int i = 0; i < cart.getItemCount(); i++) {
            bindProductLine(holder, cart.getItem(i), cart.getQuantity(i));
        }
    }

    private void bindProductLine(
            HistoryItemViewHolder holder, ConfiguredProductModel productModel, int quantity) {

        // Quantity 2 gives "2x " in front of the product title.
        String title = quantity + "x " + productModel.getProduct().getTitle();
        String price = PriceFormatter.formatCurrency(
                productModel.getProduct().getPrice().multiply(new BigDecimal(quantity)));
        // The tax marker shows for any non-zero tax rate.
        addLine(holder, title, price, productModel.getProduct().getTaxRate() != 0);

        List<AddOnServiceModel> adons = productModel.getAddOnServices();
        // All add-ons of one product collapse into a single indented line. Each add-on title is
        // appended after a space, and the price is the sum of each add-on price times the product
        // quantity. For example, add-ons at 0.50 and 1.00 with quantity 2 give 3.00.
        if (!adons.isEmpty()) {
            String adonTitle = "      +";
            BigDecimal adonPrice = BigDecimal.ZERO;
            boolean adonHasTax = false;
            for (int i = 0; i < adons.size(); i++) {
                AddOnServiceModel addon = adons.get(i);
                adonTitle = adonTitle.concat(" ").concat(addon.getTitle());
                adonPrice = adonPrice.add(addon.getPrice().multiply(new BigDecimal(quantity)));

                // One taxed add-on is enough to mark the whole add-on line.
                if (addon.getTaxRate() != 0) {
                    adonHasTax = true;
                }
            }
            addLine(holder, adonTitle, PriceFormatter.formatCurrency(adonPrice), adonHasTax);
        }
    }

    private void addLine(HistoryItemViewHolder holder, String title, String price, boolean hasTax) {
        // The child is inflated against the container without attaching, then added explicitly.
        // INVISIBLE rather than GONE keeps the marker's space, so lines with and without it take
        // the same width.
        View child = LayoutInflater.from(holder.mProductContainer.getContext())
                .inflate(AppLayout.view_history_item_line, holder.mProductContainer, false);
        ((TextView) child.findViewById(AppId.title)).setText(title);
        ((TextView) child.findViewById(AppId.price)).setText(price);
        ((TextView) child.findViewById(AppId.history_display_tax_info))
                .setVisibility(hasTax ? View.VISIBLE : View.INVISIBLE);
        holder.mProductContainer.addView(child);
    }

    private void bindTaxInfo(TaxInfoViewHolder holder) {
        // The note is hidden when prices already include tax and shown otherwise.
        if (taxIncluded) {
            holder.mTaxNoteInclTax.setVisibility(View.GONE);
        } else {
            holder.mTaxNoteInclTax.setVisibility(View.VISIBLE);
        }
    }

    private void bindOrder(HistoryItemViewHolder holder, final OrderItem order) {
        holder.mOrderDateTV.setText(PriceFormatter.formatDate(order.getDate()));
        holder.mOrderNoTV.setText(String.valueOf(order.getShopOrderId()));
        // The row total is the cart's net total. compareTo ignores scale, so both 0.00 and 0 hide
        // the asterisk.
        holder.mOrderSumTV.setText(PriceFormatter.formatCurrency(order.getCart().getTotalNet()));
        holder.mOrderSumAsteriskTV.setVisibility(order.getCart().getTotalTax().compareTo(BigDecimal.ZERO) == 0
                ? View.INVISIBLE
                : View.VISIBLE);

        // exists reflects the file as of this bind and is passed along with the click. The
        // activity's refreshOrders rebinds the rows to update it.
        final boolean exists = downloadHelper
                .fileExists(order.getDate(), String.valueOf(order.getShopOrderId()));
        if (exists) {
            holder.mPdfButton.setText(AppString.mk_history_pdfShow);
        } else {
            holder.mPdfButton.setText(AppString.mk_history_pdfLoad);
        }
        // Listeners are replaced on every bind, so a recycled row reports the order it now shows.
        holder.mPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPdfClicked(order, exists);
                }
            }
        });
        holder.mPutInCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPutInCartClicked(order);
                }
            }
        });
    }

    /**
     * Holder for one order row. Its views are filled by bindOrder and its product lines by
     * bindOrderProducts.
     */
    class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(AppId.history_display_orderDate)
        TextView mOrderDateTV;
        @BindView(AppId.history_display_orderNo)
        TextView mOrderNoTV;
        @BindView(AppId.history_display_orderSum)
        TextView mOrderSumTV;
        @BindView(AppId.history_display_asterisk)
        TextView mOrderSumAsteriskTV;
        @BindView(AppId.product_container)
        ViewGroup mProductContainer;
        @BindView(AppId.history_button_pdf)
        Button mPdfButton;
        @BindView(AppId.history_button_put_cart)
        Button mPutInCartButton;

        HistoryItemViewHolder(final View itemView) {
            super(itemView);
            // Binding against itemView keeps the lookups inside this row.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the single trailing tax note row.
     */
    class TaxInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(AppId.favorites_display_note_inc_tax)
        TextView mTaxNoteInclTax;

        TaxInfoViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
