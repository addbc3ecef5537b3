/*
 * An addon row that uses the multiple-choice layout. It is a plain LinearLayout with no checked
 * state, and disabling it fades every child except the last.
 */
package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.content.Context;
import android.widget.LinearLayout;

import de.peldelia.postmobil.porto.R;

public class OptionItemView extends LinearLayout {
    private final AddonViewHelper helper;

    public OptionItemView(Context context) {
        super(context);
        helper = new AddonViewHelper(this);
        helper.inflateLayout(R.layout.view_addon_multiple);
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
