/*
 * Fills ProgressView's four view fields from a source view in the constructor and nulls them in
 * unbind. A second unbind throws, because the first call clears the target reference.
 */
package de.peldelia.postmobil.shipments.details.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.peldelia.postmobil.shipments.ShipmentResources;

public class ProgressView_ViewBinding implements Unbinder {
    private ProgressView target;

    public ProgressView_ViewBinding(ProgressView target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id; the quoted text names the field
        // in that error.
        target.mLeftDot = Utils.findRequiredView(source, ShipmentResources.id.dotBarLeft, "field 'mLeftDot'");
        target.mMiddleDot = Utils.findRequiredView(source, ShipmentResources.id.dotBarMiddle, "field 'mMiddleDot'");
        target.mRightDot = Utils.findRequiredView(source, ShipmentResources.id.dotBarRight, "field 'mRightDot'");
        target.mBar = Utils.findRequiredView(source, ShipmentResources.id.bar, "field 'mBar'");
    }

    @Override
    public void unbind() {
        ProgressView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;

        target.mLeftDot = null;
        target.mMiddleDot = null;
        target.mRightDot = null;
        target.mBar = null;
    }
}
