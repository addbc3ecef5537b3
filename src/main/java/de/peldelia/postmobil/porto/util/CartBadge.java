/*
 * Drives a toolbar cart icon with a count badge. bindMenuItem finds the icon and badge in a menu
 * item's action view and forwards icon taps to the owner's onOptionsItemSelected. setCount then
 * updates, caps, pulses and shows or hides the badge, and it does nothing until an action view has
 * been found.
 */
package de.peldelia.postmobil.porto.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import de.peldelia.postmobil.porto.R2;

import java.lang.ref.WeakReference;

public class CartBadge {

    /**
     * Exactly one of the two references is set, depending on the constructor; both are weak so the
     * badge does not keep its owner alive.
     */
    private final WeakReference<Activity> activityRef;
    private final WeakReference<Fragment> fragmentRef;

    private View actionIconView;
    private TextView badgeView = null;
    private int lastCount = -1;
    private final Context appContext;

    public CartBadge(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = null;
        this.appContext = activity.getApplicationContext();
    }

    public CartBadge(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.activityRef = null;
        this.appContext = fragment.getContext().getApplicationContext();
    }

    public void bindMenuItem(final MenuItem item) {
        View actionView = MenuItemCompat.getActionView(item);
        if (actionView != null) {
            this.actionIconView = actionView.findViewById(R2.id.po_cart_action_icon);
            actionIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //delegate item click
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        fragmentRef.get().onOptionsItemSelected(item);
                    } else if (activityRef.get() != null) {
                        activityRef.get().onOptionsItemSelected(item);
                    }
                }
            });
            this.badgeView = (TextView) actionView.findViewById(R2.id.po_cart_action_badge);
        }
    }

    public void setCount(int count) {
        if (badgeView != null) {
            int maxValue = appContext.getResources().getInteger(R2.integer.po_cart_badge_max_value);
            // With a maximum of 99, a count of 150 shows the overflow string formatted with 99,
            // while 42 shows "42".
            if (count > maxValue) {
                badgeView.setText(appContext.getString(R2.string.po_toolbar_cart_badge_overflow, maxValue));
            } else {
                badgeView.setText(String.valueOf(count));
            }

            // Pulses only when a previously positive count changes: 2 to 3 pulses, 0 to 1 does
            // not, and the first call never does because lastCount starts at -1.
            if (lastCount > 0 && count != lastCount) {
                //add pulse animation
                Animation anim = AnimationUtils.loadAnimation(appContext, R2.anim.pulse_badge);
                badgeView.startAnimation(anim);
            }
            lastCount = count;
            // A count of zero or below hides the badge.
            badgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public View getActionIconView() {
        return actionIconView;
    }
}
