/*
 * Applies the shared look of an addon row to a LinearLayout. It inflates the row's content into
 * the layout and fades the child views when the row is disabled.
 */
package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.peldelia.postmobil.porto.R;

class AddonViewHelper {
    private final LinearLayout layout;

    AddonViewHelper(final LinearLayout layout) {
        this.layout = layout;
    }

    public void inflateLayout(int resId) {
        final Context context = layout.getContext();
        LayoutInflater.from(context).inflate(resId, layout, true);

        int[] attrs = new int[]{R.attr.selectableItemBackground};
        // Reads the theme's selectableItemBackground. If it is not set, the id is 0 and
        // setBackgroundResource(0) leaves no background. The TypedArray is recycled once read.
        final TypedArray ta = context.obtainStyledAttributes(attrs);
        int backgroundResource = ta.getResourceId(0, 0);
        layout.setBackgroundResource(backgroundResource);
        ta.recycle();

        layout.setClickable(true);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.po_default_margin);
        layout.setPadding(padding, padding, padding, padding);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setOrientation(LinearLayout.HORIZONTAL);
    }

    void setItemsAlpha(boolean enabled) {
        // The last child is skipped and keeps full opacity. With three children, indices 0 and 1
        // animate to 0.4 when disabled and back to 1 when enabled.
        for (int i = 0; i < layout.getChildCount() - 1; i++) {
            View child = layout.getChildAt(i);
            child.animate().alpha(enabled ? 1f : 0.4f);
        }
    }
}
