/*
 * Animates a view's layout height by setting it on every frame and asking for a new layout. The
 * open flag sets the direction, and the height given to the constructor is the full size.
 */
package de.peldelia.postmobil.postfinder.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view's layout height from 0 to the given height, or shrinks it from there to 0.
 */
public class HeightAnimation extends Animation {
    private final View view;
    private final int height;
    private final boolean open;

    public HeightAnimation(View view, int height, boolean open) {
        this.view = view;
        this.height = height;
        this.open = open;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A closed view gets its height back at the end, so the next opening knows how far to grow;
        // it is hidden by then.
        float fraction = open ? interpolatedTime : 1 - interpolatedTime;
        view.getLayoutParams().height = !open && interpolatedTime == 1 ? height : (int) (height * fraction);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Reports to the animation framework that this animation changes the view's bounds.
        return true;
    }
}
