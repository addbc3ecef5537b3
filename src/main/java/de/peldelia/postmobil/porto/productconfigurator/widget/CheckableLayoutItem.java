/*
 * A single-choice addon row that uses the radio layout with its info view hidden. Unlike
 * ChoiceItemView, it does not fade its children when disabled.
 */
package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.content.Context;
import android.view.View;

import de.peldelia.postmobil.porto.R;

public class CheckableLayoutItem extends SingleChoiceLayout {
    private final AddonViewHelper helper;

    public CheckableLayoutItem(Context context) {
        super(context);
        helper = new AddonViewHelper(this);
        helper.inflateLayout(R.layout.view_addon_radio);
        findViewById(R.id.info).setVisibility(View.GONE);
    }
}
