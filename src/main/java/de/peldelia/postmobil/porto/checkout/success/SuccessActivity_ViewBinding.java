/*
 * Binds SuccessActivity's views. The constructor looks up the switcher into mViewAnimator and
 * attaches debouncing click listeners to four buttons that forward to the activity's annotated
 * handlers, keeping each button so unbind can detach it. unbind clears the target, the animator
 * field and every listener, and may be called only once per binding.
 */
package de.peldelia.postmobil.porto.checkout.success;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R2;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  private View backToOverviewView;

  private View emailForwardView;

  private View openSaveView;

  private View loadPdfView;

  @UiThread
  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    this.target = target;

    View view;
    // Lookups fail with the given description when the id is absent from the bound layout, so
    // every bound id must exist there.
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R2.id.switcher, "field 'mViewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R2.id.back_to_overview, "method 'onShowCategoryBrowserClicked'");
    backToOverviewView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowCategoryBrowserClicked();
      }
    });
    view = Utils.findRequiredView(source, R2.id.email_forward, "method 'onEmailForwardClicked'");
    emailForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailForwardClicked();
      }
    });
    view = Utils.findRequiredView(source, R2.id.open_save, "method 'onOpenClicked'");
    openSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenClicked();
      }
    });
    view = Utils.findRequiredView(source, R2.id.load_pdf, "method 'onRetryClicked'");
    loadPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewAnimator = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the views.
    backToOverviewView.setOnClickListener(null);
    backToOverviewView = null;
    emailForwardView.setOnClickListener(null);
    emailForwardView = null;
    openSaveView.setOnClickListener(null);
    openSaveView = null;
    loadPdfView.setOnClickListener(null);
    loadPdfView = null;
  }
}
