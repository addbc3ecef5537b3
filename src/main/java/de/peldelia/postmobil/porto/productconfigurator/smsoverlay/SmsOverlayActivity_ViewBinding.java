/*
 * Connects the overlay activity's field and click handlers to views found under a source view, and
 * undoes that in unbind. The constructor looks up the checkbox, the close button and the accept
 * container by id, each required. It stores the checkbox in the activity and routes each view's
 * clicks through a debouncing listener to the matching activity method. unbind may run once; it
 * clears the activity field and every listener so the views stop calling into the activity.
 */
package de.peldelia.postmobil.porto.productconfigurator.smsoverlay;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.porto.R;

public class SmsOverlayActivity_ViewBinding implements Unbinder {
  private SmsOverlayActivity target;

  private View checkboxView;
  private View closeButtonView;
  private View acceptButtonView;

  public SmsOverlayActivity_ViewBinding(SmsOverlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.po_sms_cbx_disable, "field 'mCbxDisable' and method 'onCheckboxClicked'");
    target.mCbxDisable = Utils.castView(view,
        R.id.po_sms_cbx_disable, "field 'mCbxDisable'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckboxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.po_sms_btn_close, "method 'onCloseBtnClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.po_sms_container_accept, "method 'onAcceptBtnClick'");
    acceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    SmsOverlayActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbxDisable = null;

    checkboxView.setOnClickListener(null);
    checkboxView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
  }
}
