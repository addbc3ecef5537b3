/*
 * A LinearLayout that holds a checked flag, exposes it to drawables as state_checked and notifies
 * registered listeners whenever the flag actually changes. toggle goes through setChecked, so both
 * paths notify in the same way.
 */
package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AddonServiceItemView extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = new int[]{
            android.R.attr.state_checked
    };

    private boolean checked = false;
    private final List<CheckedChangeListener> listeners = new ArrayList<CheckedChangeListener>();

    public AddonServiceItemView(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the value it already has does nothing, so listeners never see repeated events.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();

            for (CheckedChangeListener listener : listeners) {
                listener.onCheckedChanged(this, this.checked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Listeners are never removed. Adding the same one twice makes it fire twice, in the order
     * they were added.
     */
    public void addOnCheckedChangeListener(CheckedChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }

}
