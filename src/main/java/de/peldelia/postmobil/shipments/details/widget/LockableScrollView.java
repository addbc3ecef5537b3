/*
 * A ScrollView whose own touch scrolling can be switched off with setLocked; it starts unlocked.
 */
package de.peldelia.postmobil.shipments.details.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose touch scrolling can be locked.
 *
 * Used in Shipment Detail Activity.
 */
public class LockableScrollView extends ScrollView {

    private boolean locked;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, the event is reported as unhandled and never reaches ScrollView's handling,
        // so finger drags do not scroll the view.
        return !locked && super.onTouchEvent(ev);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
