package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.content.Context;

/**
 * Base for rows where a click only selects.
 */
public class SingleChoiceLayout extends AddonServiceItemView {
    public SingleChoiceLayout(final Context context) {
        super(context);
    }

    // Prevent deselecting single choice groups by normal click behavior
    @Override
    public void toggle() {
        // setChecked(false) still unchecks; only toggle() is blocked.
        if (!isChecked()) {
            super.toggle();
        }
    }
}
