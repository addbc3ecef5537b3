/*
 * Binds the single tax note view of the adapter's footer holder and clears it on unbind; a second
 * unbind throws.
 */
package de.peldelia.postmobil.meinkonto.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.peldelia.postmobil.meinkonto.AppResources.AppId;

public class HistoryRecyclerAdapter$TaxInfoViewHolder_ViewBinding implements Unbinder {
  private HistoryRecyclerAdapter.TaxInfoViewHolder target;

  public HistoryRecyclerAdapter$TaxInfoViewHolder_ViewBinding(HistoryRecyclerAdapter.TaxInfoViewHolder target,
      View source) {
    this.target = target;

    // The footer looks up an id with a favorites prefix, so the tax info layout must contain that
    // id or binding fails.
    target.mTaxNoteInclTax = Utils.findRequiredViewAsType(source, AppId.favorites_display_note_inc_tax, "field 'mTaxNoteInclTax'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryRecyclerAdapter.TaxInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaxNoteInclTax = null;
  }
}
