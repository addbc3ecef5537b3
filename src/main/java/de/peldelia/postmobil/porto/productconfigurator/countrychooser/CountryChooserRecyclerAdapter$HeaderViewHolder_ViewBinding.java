/*
 * Binds the label TextView of a section header when constructed and clears it on unbind. A header
 * uses the same id as a country row. A second unbind throws IllegalStateException, because the
 * target is nulled the first time.
 */
package de.peldelia.postmobil.porto.productconfigurator.countrychooser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R;

public class CountryChooserRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private CountryChooserRecyclerAdapter.HeaderViewHolder target;

    public CountryChooserRecyclerAdapter$HeaderViewHolder_ViewBinding(CountryChooserRecyclerAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // Throws if the header view has no view with this id, or if that view is not a TextView.
        target.label = Utils.findRequiredViewAsType(source, R.id.po_country_label, "field 'label'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryChooserRecyclerAdapter.HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so that any later unbind fails at the check above.
        this.target = null;

        target.label = null;
    }
}
