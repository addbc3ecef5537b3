/*
 * A LinearLayout that keeps at most one radio-group row checked among its item children. Each
 * AddonServiceItemView added as a child gets this container as its checked listener; other
 * children are logged and ignored. When a row tagged as a radio group, and not as a choice,
 * reports a change, the container unchecks the row it last remembered and remembers the new one
 * under a single map key.
 */
package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import de.peldelia.postmobil.porto.productconfig.AddonSelection;

import java.util.HashMap;
import java.util.Map;

public class CheckableLayoutContainer extends LinearLayout implements AddonServiceItemView.CheckedChangeListener {
    private Map<Long, View> childViews;

    public CheckableLayoutContainer(Context context) {
        super(context);
        initialize();
    }

    public CheckableLayoutContainer(Context context, AttributeSet set) {
        super(context, set);
        initialize();
    }

    public CheckableLayoutContainer(Context context, AttributeSet set, int style) {
        super(context, set, style);
        initialize();
    }

    private void initialize() {
        childViews = new HashMap<>();
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                try {
                    AddonServiceItemView view = (AddonServiceItemView) child;
                    view.addOnCheckedChangeListener(CheckableLayoutContainer.this);
                } catch (ClassCastException e) {
                    timber.log.Timber.e(e, "Not a CheckableLinearLayout... continue");
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // not needed
            }
        });
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {
        // only radio groups (but not their choices) are handled here
        if (!(view.getTag() instanceof AddonSelection.RadioAddonGroup)
                || view.getTag() instanceof AddonSelection.AddonGroup.AddonChoice) {
            return;
        // if this is a radiogroup we only want to allow one choice
        } else if (view.getTag() instanceof AddonSelection.RadioAddonGroup) {
            ((AddonSelection.AddonNode) view.getTag()).getServiceId();
        }

        // All radio groups share the key 0, so only one is remembered. Unchecking the previous row
        // calls back into this method for that row, which returns at the identity check because
        // that row is still stored.
        View previous = childViews.get(0L);
        if (previous == view)
            return;

        if (previous != null && previous instanceof Checkable)
            ((Checkable) previous).setChecked(false);

        childViews.put(0L, view);
    }

}
