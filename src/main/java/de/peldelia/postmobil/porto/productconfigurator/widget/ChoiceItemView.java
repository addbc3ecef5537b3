/*
 * A single-choice addon row that uses the radio layout. Disabling it fades every child except the
 * last, and the fade is applied before the enabled state changes.
 */
package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.content.Context;

import de.peldelia.postmobil.porto.R;

public class ChoiceItemView extends SingleChoiceLayout {

    private final AddonViewHelper helper;

    public ChoiceItemView(Context context) {
        super(context);
        helper = new AddonViewHelper(this);
        helper.inflateLayout(R.layout.view_addon_radio);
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
