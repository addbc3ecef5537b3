/*
 * ButterKnife binding for the selector activity: it fills the container field and wires the accept
 * button, and unbind reverses both.
 */
package de.peldelia.postmobil.porto.productconfigurator.addonservices;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R2;

public class AddonServicesSelectorActivity_ViewBinding implements Unbinder {
  private AddonServicesSelectorActivity target;

  private View acceptView;

  public AddonServicesSelectorActivity_ViewBinding(AddonServicesSelectorActivity target,
          View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R2.id.container, "field 'mContainer'",
            LinearLayout.class);
    View view;
    // A required lookup fails at bind time if the layout lacks the view.
    view = Utils.findRequiredView(source, R2.id.accept, "method 'onAcceptClicked'");
    acceptView = view;
    // The debouncing listener ignores clicks that arrive while a previous click is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddonServicesSelectorActivity target = this.target;
    // A second unbind call throws, because target is cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mContainer = null;

    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
