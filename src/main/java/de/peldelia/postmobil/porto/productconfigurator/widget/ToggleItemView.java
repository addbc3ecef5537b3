/*
 * A checkable addon row that uses the checkbox layout and can be unchecked by toggling it again.
 * Disabling it fades every child except the last, before the enabled state changes.
 */
package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.content.Context;

import de.peldelia.postmobil.porto.R;

public class ToggleItemView extends AddonServiceItemView {

    private final AddonViewHelper helper;

    public ToggleItemView(final Context context) {
        super(context);
        helper = new AddonViewHelper(this);
        helper.inflateLayout(R.layout.view_addon_checkbox);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        helper.setItemsAlpha(isEnabled());
    }

    @Override
    public void setEnabled(final boolean enabled) {
        helper.setItemsAlpha(enabled);
        super.setEnabled(enabled);
    }

}
