/*
 * Connects MeinKontoHistoryActivity's view fields to the inflated layout and wires the click on
 * its find-products button, then undoes both in unbind. Each lookup throws if a required id is
 * missing or has the wrong type, and the message names the quoted field.
 */
package de.peldelia.postmobil.meinkonto.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import de.peldelia.postmobil.meinkonto.AppResources;

public class MeinKontoHistoryActivity_ViewBinding implements Unbinder {
    private MeinKontoHistoryActivity target;

    private View findProductsView;

    public MeinKontoHistoryActivity_ViewBinding(final MeinKontoHistoryActivity target, View source) {
        this.target = target;

        target.mViewSwitcher = Utils.findRequiredViewAsType(source, AppResources.AppId.viewswitcher, "field 'mViewSwitcher'", ViewSwitcher.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, AppResources.AppId.history_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, AppResources.AppId.cart_button_find_products, "field 'mToAllProductsButton' and method 'onToAllProductsClicked'");
        target.mToAllProductsButton = Utils.castView(view, AppResources.AppId.cart_button_find_products, "field 'mToAllProductsButton'", Button.class);
        // The raw view is kept so that unbind can remove the click listener installed on it.
        this.findProductsView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToAllProductsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MeinKontoHistoryActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewSwitcher = null;
        target.mRecyclerView = null;
        target.mToAllProductsButton = null;

        this.findProductsView.setOnClickListener(null);
        this.findProductsView = null;
    }
}
