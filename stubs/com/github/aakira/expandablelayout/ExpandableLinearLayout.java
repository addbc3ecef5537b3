package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the expandable layout widget's ExpandableLinearLayout (the library is served by no
 * registry): a vertical LinearLayout that opens to the height of its content or closes to nothing,
 * animating its height and telling its listener before and after.
 */
public class ExpandableLinearLayout extends LinearLayout {
    private static final long DURATION = 300;

    private TimeInterpolator interpolator;
    private ExpandableLayoutListenerAdapter listener;
    private ValueAnimator animator;
    private boolean expanded;

    public ExpandableLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    /**
     * Stops a running animation, without its callbacks, and lays the layout out again for its
     * current state, as a recycled row needs before it is bound. The flag asks for no animation,
     * and this stand-in never animates here.
     */
    public void initLayout(boolean animate) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        setExpanded(expanded);
    }

    /** Sizes are measured on every toggle, so a layout inside a RecyclerView needs nothing more. */
    public void setInRecyclerView(boolean inRecyclerView) {
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    /** Opens or closes at once, without animation or callbacks. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setVisibility(expanded ? VISIBLE : GONE);
        requestLayout();
    }

    public void toggle() {
        final boolean open = !expanded;
        expanded = open;
        if (listener != null) {
            if (open) {
                listener.onPreOpen();
            } else {
                listener.onPreClose();
            }
        }
        View parent = (View) getParent();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int full = getMeasuredHeight();
        setVisibility(VISIBLE);
        animator = open ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(getHeight(), 0);
        animator.setDuration(DURATION);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().height = (Integer) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setExpanded(open);
                if (listener != null) {
                    if (open) {
                        listener.onOpened();
                    } else {
                        listener.onClosed();
                    }
                }
            }
        });
        animator.start();
    }
}
