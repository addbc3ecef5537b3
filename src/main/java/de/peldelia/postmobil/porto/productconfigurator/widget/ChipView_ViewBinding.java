/*
 * Binds the chip's title, price and delete views from a source view, each required, and routes
 * debounced delete clicks to onDeleteClicked. unbind may run only once; it nulls the chip's view
 * fields and removes the click listener.
 */
package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R;

public class ChipView_ViewBinding implements Unbinder {
  private ChipView target;

  private View deleteView;

  public ChipView_ViewBinding(final ChipView target, View source) {
    this.target = target;

    // Each view is found and cast in one step. A missing view or a view of the wrong type fails
    // with the given description.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.chip_title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.chip_price, "field 'mPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.chip_delete, "field 'mDelete' and method 'onDeleteClicked'");
    target.mDelete = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChipView target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPrice = null;
    target.mDelete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
