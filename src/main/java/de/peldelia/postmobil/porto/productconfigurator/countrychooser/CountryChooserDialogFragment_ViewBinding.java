/*
 * Looks up the fragment's recycler view by id from the inflated layout when constructed, and
 * clears that field again on unbind. The unbinder is single-use: a second unbind throws.
 */
package de.peldelia.postmobil.porto.productconfigurator.countrychooser;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R;

public class CountryChooserDialogFragment_ViewBinding implements Unbinder {
    private CountryChooserDialogFragment target;

    public CountryChooserDialogFragment_ViewBinding(CountryChooserDialogFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.po_country_chooser_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CountryChooserDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the field is cleared, so a repeated unbind hits the check above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
