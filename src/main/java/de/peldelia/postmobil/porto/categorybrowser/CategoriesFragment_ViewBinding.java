/*
 * Binds the fragment's views after inflation and releases them on unbind. The constructor looks up
 * the toolbar, list container and flipper, and wires the retry button to onRetryClicked. unbind
 * clears those references so that the fragment does not keep a destroyed view alive.
 */
package de.peldelia.postmobil.porto.categorybrowser;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  private View retryButton;

  @UiThread
  public CategoriesFragment_ViewBinding(final CategoriesFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or if the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCategoriesContainer = Utils.findRequiredViewAsType(source, R.id.categories_container, "field 'mCategoriesContainer'", ViewGroup.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.po_category_browser_viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.po_category_browser_retry_btn, "method 'onRetryClicked'");
    retryButton = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCategoriesContainer = null;
    target.mViewFlipper = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
