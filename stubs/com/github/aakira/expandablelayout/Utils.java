package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for the expandable layout widget's Utils (the library is served by no registry): an
 * interpolator chosen by number.
 */
public final class Utils {
    public static final int LINEAR_INTERPOLATOR = 8;

    private Utils() {
    }

    public static TimeInterpolator createInterpolator(int interpolatorType) {
        // Every type but LINEAR_INTERPOLATOR yields accelerate-decelerate in this stub, whereas
        // the library maps its other type numbers to interpolators of their own.
        return interpolatorType == LINEAR_INTERPOLATOR ? new LinearInterpolator() : new AccelerateDecelerateInterpolator();
    }
}
