/*
 * Binds the activity's layout views into its fields and wires four clickable views to its handler
 * methods. The constructor looks each view up in the given root and keeps the clickable ones so
 * unbind can detach their listeners. After unbind the activity's view fields are null, and a
 * second unbind throws.
 */
package de.peldelia.postmobil.startseite.overview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.startseite.R;

/**
 * View binding for StartseiteOverviewActivity
 */
public class StartseiteOverviewActivity_ViewBinding implements Unbinder {
    private StartseiteOverviewActivity target;

    private View viewShowHistory;
    private View viewLinkPorto;
    private View viewLinkPostfinder;
    private View viewLinkShipments;

    /**
     * Each required lookup fails if the id is absent from the layout; the description string names
     * the field or method in that error.
     */
    public StartseiteOverviewActivity_ViewBinding(final StartseiteOverviewActivity target, View source) {
        this.target = target;

        View view;
        target.mContainer = Utils.findRequiredView(source, R.id.sl_overview_container, "field 'mContainer'");
        target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.sl_overview_viewswitcher, "field 'mViewSwitcher'", ViewSwitcher.class);
        target.mOverviewRecyclerView = Utils.findRequiredViewAsType(source, R.id.sl_overview_recycler_view, "field 'mOverviewRecyclerView'", RecyclerView.class);
        target.mOverviewShutdownBanner = Utils.findRequiredViewAsType(source, R.id.sl_overview_shutdown_banner, "field 'mOverviewShutdownBanner'", FrameLayout.class);
        target.mOverviewShutdownText = Utils.findRequiredViewAsType(source, R.id.sl_overview_shutdown_text, "field 'mOverviewShutdownText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sl_tv_show_history, "method 'onShowHistoryButtonClicked'");
        viewShowHistory = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls the handler
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowHistoryButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sl_overview_link_porto, "method 'onLinkPortoClick'");
        viewLinkPorto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkPortoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sl_overview_link_postfinder, "method 'onLinkPostfinderClick'");
        viewLinkPostfinder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkPostfinderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sl_overview_link_shipments, "method 'onLinkShipmentsClick'");
        viewLinkShipments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkShipmentsClick();
            }
        });
    }

    @Override
    public void unbind() {
        StartseiteOverviewActivity target = this.target;
        // A cleared target marks the binding as already unbound, so unbind can run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mViewSwitcher = null;
        target.mOverviewRecyclerView = null;
        target.mOverviewShutdownBanner = null;
        target.mOverviewShutdownText = null;

        // Listeners are removed before the references are dropped so the views no longer call back
        // into the activity.
        viewShowHistory.setOnClickListener(null);
        viewShowHistory = null;
        viewLinkPorto.setOnClickListener(null);
        viewLinkPorto = null;
        viewLinkPostfinder.setOnClickListener(null);
        viewLinkPostfinder = null;
        viewLinkShipments.setOnClickListener(null);
        viewLinkShipments = null;
    }
}
