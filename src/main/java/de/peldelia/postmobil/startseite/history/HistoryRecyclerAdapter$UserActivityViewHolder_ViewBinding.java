/*
 * Fills the view and drawable fields of a list row's view holder. Three child views are looked up
 * by id inside the row and cast to their widget types, and three icon drawables are loaded from
 * the row's context. Unbinding clears the view references once, and a second call throws.
 */
package de.peldelia.postmobil.startseite.history;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.peldelia.postmobil.startseite.R;

public class HistoryRecyclerAdapter$UserActivityViewHolder_ViewBinding implements Unbinder {
  private HistoryRecyclerAdapter.UserActivityViewHolder target;

  public HistoryRecyclerAdapter$UserActivityViewHolder_ViewBinding(HistoryRecyclerAdapter.UserActivityViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // only labels that error.
    target.mUserActivityIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sl_useractivity_icon, "field 'mUserActivityIcon'", ImageView.class);
    target.mUserActivityTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sl_useractivity_title, "field 'mUserActivityTitle'", TextView.class);
    target.mUserActivitySubtitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sl_useractivity_subtitle, "field 'mUserActivitySubtitle'", TextView.class);

    Context context = source.getContext();
    target.mIconParcel = ContextCompat.getDrawable(context, R.drawable.icon_package);
    target.mIconLetter = ContextCompat.getDrawable(context, R.drawable.icon_letter);
    target.mIconUnknown = ContextCompat.getDrawable(context, R.drawable.icon_unknown);
  }

  @Override
  public void unbind() {
    HistoryRecyclerAdapter.UserActivityViewHolder target = this.target;
    // Nulling target right after the check makes unbind one-shot, so a repeated call is reported
    // instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserActivityIcon = null;
    target.mUserActivityTitle = null;
    target.mUserActivitySubtitle = null;
  }
}
