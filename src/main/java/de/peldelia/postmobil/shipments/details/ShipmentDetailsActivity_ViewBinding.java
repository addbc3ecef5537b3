/*
 * Finds each view of the shipment details screen inside a source view, stores it in the matching
 * ShipmentDetailsActivity field, and connects two click handlers to the activity's callbacks. The
 * constructor does all of the binding at once, and unbind reverses it by clearing those fields and
 * both listeners. A binding can be cleared only once, because unbind nulls its target reference
 * first and checks it on every call. The two clickable views are also kept in private fields, so
 * unbind can still reach them after the activity's own references have been nulled.
 */
package de.peldelia.postmobil.shipments.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.shipments.ShipmentResources;
import de.peldelia.postmobil.shipments.details.widget.LockableScrollView;
import de.peldelia.postmobil.shipments.details.widget.ProgressView;

public class ShipmentDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private ShipmentDetailsActivity target;

    /**
     * Kept apart from the activity's own field so unbind can still remove this view's listener.
     */
    private View viewCallHotlineBtn;
    private View viewArrowDown;

    public ShipmentDetailsActivity_ViewBinding(final ShipmentDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if source has no view with that id or the view has the wrong
        // type; the quoted text names the field in the error message.
        target.mShipmentNumberTv = Utils.findRequiredViewAsType(source, ShipmentResources.id.se_details_shipment_number, "field 'mShipmentNumberTv'", TextView.class);
        target.mIconViewFlipper = Utils.findRequiredViewAsType(source, ShipmentResources.id.se_details_icon_viewflipper, "field 'mIconViewFlipper'", ViewFlipper.class);
        target.mTextViewFlipper = Utils.findRequiredViewAsType(source, ShipmentResources.id.se_details_text_viewflipper, "field 'mTextViewFlipper'", ViewFlipper.class);
        target.mStatusUnknownTv = Utils.findRequiredViewAsType(source, ShipmentResources.id.se_status_unknown_text, "field 'mStatusUnknownTv'", TextView.class);
        target.mEstimatedDeliveryTv = Utils.findRequiredViewAsType(source, ShipmentResources.id.se_estimated_delivery, "field 'mEstimatedDeliveryTv'", TextView.class);
        target.mEstimatedDeliveryTimeTv = Utils.findRequiredViewAsType(source, ShipmentResources.id.se_estimated_delivery_time, "field 'mEstimatedDeliveryTimeTv'", TextView.class);
        target.mDeliveredHeadline = Utils.findRequiredViewAsType(source, ShipmentResources.id.se_delivered_headline, "field 'mDeliveredHeadline'", TextView.class);
        target.mDeliveryDateTv = Utils.findRequiredViewAsType(source, ShipmentResources.id.se_delivery_date, "field 'mDeliveryDateTv'", TextView.class);
        target.mDeliveryTimeTv = Utils.findRequiredViewAsType(source, ShipmentResources.id.se_delivery_time, "field 'mDeliveryTimeTv'", TextView.class);
        target.mDeliveryAddressTv = Utils.findRequiredViewAsType(source, ShipmentResources.id.se_delivery_address, "field 'mDeliveryAddressTv'", TextView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, ShipmentResources.id.progress, "field 'mProgressView'", ProgressView.class);
        // mArrow, mContainer and the other plain View fields are found without any type check.
        target.mArrow = Utils.findRequiredView(source, ShipmentResources.id.arrow, "field 'mArrow'");
        target.mContainer = Utils.findRequiredView(source, ShipmentResources.id.container, "field 'mContainer'");
        target.mScrollView = Utils.findRequiredViewAsType(source, ShipmentResources.id.scrollView, "field 'mScrollView'", LockableScrollView.class);
        target.mInfoBox = Utils.findRequiredView(source, ShipmentResources.id.infoBox, "field 'mInfoBox'");
        target.mHotlineText = Utils.findRequiredViewAsType(source, ShipmentResources.id.se_hotline_text, "field 'mHotlineText'", TextView.class);
        // One local is reused for both clickable views: it goes into the activity field and into
        // the private field that unbind needs, and it receives the listener.
        View view;
        view = Utils.findRequiredView(source, ShipmentResources.id.se_helpAndContact_callHotlineBtn, "field 'mCallHotlineBtn' and method 'onCallHotlineBtnClick'");
        target.mCallHotlineBtn = view;
        viewCallHotlineBtn = view;
        // The debouncing listener ignores repeated clicks that arrive before the first click has
        // been handled, so a double tap leads to a single onCallHotlineBtnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCallHotlineBtnClick();
            }
        });
        target.mHotlineNrView = Utils.findRequiredView(source, ShipmentResources.id.se_helpAndContact_hotline_nr, "field 'mHotlineNrView'");
        target.mExpandBottomContainer = Utils.findRequiredView(source, ShipmentResources.id.expandBottomContainer, "field 'mExpandBottomContainer'");
        target.mFiller = Utils.findRequiredView(source, ShipmentResources.id.filler, "field 'mFiller'");
        view = Utils.findRequiredView(source, ShipmentResources.id.arrowDown, "field 'mArrowDown' and method 'onArrowToggleClicked'");
        target.mArrowDown = view;
        viewArrowDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onArrowToggleClicked();
            }
        });
        target.mDetailsContainer = Utils.findRequiredViewAsType(source, ShipmentResources.id.detailsContainer, "field 'mDetailsContainer'", LinearLayout.class);
        // This is a dimension in pixels, read through the source view's context, not a view, so
        // unbind leaves it in place.
        target.mArrowMargin = source.getContext().getResources().getDimensionPixelSize(ShipmentResources.dimen.se_details_progress_bar_arrow_margin);
    }

    @Override
    public void unbind() {
        ShipmentDetailsActivity target = this.target;
        // A second call throws here instead of doing nothing, because the first call nulled
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mShipmentNumberTv = null;
        target.mIconViewFlipper = null;
        target.mTextViewFlipper = null;
        target.mStatusUnknownTv = null;
        target.mEstimatedDeliveryTv = null;
        target.mEstimatedDeliveryTimeTv = null;
        target.mDeliveredHeadline = null;
        target.mDeliveryDateTv = null;
        target.mDeliveryTimeTv = null;
        target.mDeliveryAddressTv = null;
        target.mProgressView = null;
        target.mArrow = null;
        target.mContainer = null;
        target.mScrollView = null;
        target.mInfoBox = null;
        target.mHotlineText = null;
        target.mCallHotlineBtn = null;
        target.mHotlineNrView = null;
        target.mExpandBottomContainer = null;
        target.mFiller = null;
        target.mArrowDown = null;
        target.mDetailsContainer = null;

        // The listeners are removed through the private copies because mCallHotlineBtn and
        // mArrowDown were set to null just above.
        viewCallHotlineBtn.setOnClickListener(null);
        viewCallHotlineBtn = null;
        viewArrowDown.setOnClickListener(null);
        viewArrowDown = null;
    }
}
