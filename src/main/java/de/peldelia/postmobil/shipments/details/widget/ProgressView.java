/*
 * Shows delivery progress as a bar with three dots. setStatus posts a ProgressAnimation that maps
 * the status to a drawable level of 0, 5000 or 10000 and animates the bar's second layer from the
 * current level to that value. Each dot pops in as the level reaches it. Each attach binds the
 * views and resets the level to 0, and detaching cancels a running animation and unbinds.
 */
package de.peldelia.postmobil.shipments.details.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.shipments.ShipmentResources;

/**
 * Delivery progress view with three dots and a bar.
 *
 * The bar level is animated up to the dot that matches the given delivery status.
 */
public class ProgressView extends FrameLayout {

    @BindView(ShipmentResources.id.dotBarLeft)
    View mLeftDot;

    @BindView(ShipmentResources.id.dotBarMiddle)
    View mMiddleDot;

    @BindView(ShipmentResources.id.dotBarRight)
    View mRightDot;

    @BindView(ShipmentResources.id.bar)
    View mBar;

    private Unbinder unbinder;
    /**
     * Layer index 1 of the bar's LayerDrawable background; its level is driven between 0 and
     * 10000.
     */
    private Drawable progressDrawable;
    private ValueAnimator animator;
    private Interpolator interpolator;

    /**
     * The last level applied to progressDrawable; the next animation starts from it, and it
     * decides which dots have already appeared.
     */
    private int currentLevel;

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The dot and bar fields stay null until onAttachedToWindow binds them.
        LayoutInflater.from(getContext()).inflate(ShipmentResources.layout.view_progress_internal, this, true);
        interpolator = new OvershootInterpolator();
        setClipToPadding(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        unbinder = ButterKnife.bind(this);
        currentLevel = 0;
        // Needs the bar background to be a LayerDrawable with at least two layers; otherwise the
        // cast or getDrawable(1) fails.
        progressDrawable = ((LayerDrawable) mBar.getBackground()).getDrawable(1);
        progressDrawable.setLevel(this.currentLevel);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        unbinder.unbind();
    }

    public void setStatus(DeliveryStatus status) {
        // Posting runs the animation later on the UI thread instead of inside the caller.
        post(new ProgressAnimation(status));
    }

    private void animateDot(View view, float targetScale) {
        // The dot starts at zero size and tilted -45 degrees, so the overshoot interpolator grows
        // it past its target and turns it into place.
        view.setScaleX(0);
        view.setScaleY(0);
        view.setRotation(-45);
        view.animate()
                .scaleX(targetScale)
                .scaleY(targetScale)
                .rotation(0)
                .setInterpolator(interpolator)
                .start();
        view.setVisibility(View.VISIBLE);
    }

    private class ProgressAnimation implements Runnable {

        private final int targetLevel;
        private final int duration;

        ProgressAnimation(DeliveryStatus status) {
            // A null status makes this switch throw; any status not listed here behaves like
            // UNKNOWN.
            switch (status) {
                case UNKNOWN:
                    this.targetLevel = 0;
                    this.duration = 0;
                    break;
                case DELIVERY_PENDING:
                    this.targetLevel = 5000;
                    this.duration = 500;
                    break;
                case DELIVERED:
                    this.targetLevel = 10000;
                    this.duration = 1000;
                    break;
                default:
                    this.targetLevel = 0;
                    this.duration = 0;
                    break;
            }
        }

        @Override
        public void run() {
            // A new status interrupts the running animation, and the new one starts from whatever
            // level the old one had reached.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            animator = ValueAnimator.ofInt(currentLevel, targetLevel);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();

                    // Each check compares the previous frame's level with this frame's value, so a
                    // dot pops the first time its threshold is crossed. Going from 3000 to 6000
                    // pops the middle dot. The dot that matches the target grows to 1.3 and the
                    // others to 1.0.
                    if (currentLevel == 0)
                        animateDot(mLeftDot, targetLevel == 0 ? 1.3f : 1.0f);
                    if (currentLevel < 5000 && value >= 5000)
                        animateDot(mMiddleDot, targetLevel == 5000 ? 1.3f : 1.0f);
                    // The right dot needs exactly 10000, which is reached only on the final frame
                    // when the target is DELIVERED.
                    if (currentLevel < 10000 && value == 10000)
                        animateDot(mRightDot, targetLevel == 10000 ? 1.3f : 1.0f);

                    currentLevel = value;
                    progressDrawable.setLevel(currentLevel);
                }
            });
            animator.setDuration(duration);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }
}
