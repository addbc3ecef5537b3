/*
 * Connects the help screen layout to its activity. The constructor looks up each required view in
 * source and stores the call button and the hotline number view in the activity's fields. It
 * installs click listeners on six views that forward to the activity's handler methods, and keeps
 * its own references to those six so that unbind can later detach their listeners. A binding can
 * be unbound once; a second call throws.
 */
package de.peldelia.postmobil.meinkonto.help_contact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.meinkonto.AppResources.AppId;

public class MeinKontoHelpContactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a repeated call.
   */
  private MeinKontoHelpContactActivity target;

  /**
   * Held only so unbind can remove the listeners. The hotline number view gets no listener and so
   * has no field here.
   */
  private View callHotlineView;
  private View sendMailView;
  private View faqLinkView;
  private View dataProtectionLinkView;
  private View imprintLinkView;
  private View aboutLinkView;

  public MeinKontoHelpContactActivity_ViewBinding(MeinKontoHelpContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a layout without any of these ids breaks when the screen opens.
    view = Utils.findRequiredView(source, AppId.mk_helpAndContact_callHotlineBtn, "field 'mCallHotlineBtn' and method 'onCallHotlineBtnClick'");
    target.mCallHotlineBtn = view;
    callHotlineView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallHotlineBtnClick();
      }
    });
    // Only looked up and stored; this view carries no click handler.
    target.mHotlineNrView = Utils.findRequiredView(source, AppId.mk_helpAndContact_hotline_nr, "field 'mHotlineNrView'");
    view = Utils.findRequiredView(source, AppId.mk_helpAndContact_sendMailBtn, "method 'onSendEmailBtnClick'");
    sendMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendEmailBtnClick();
      }
    });
    view = Utils.findRequiredView(source, AppId.mk_link_FAQ, "method 'onFAQLinkClick'");
    faqLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFAQLinkClick();
      }
    });
    view = Utils.findRequiredView(source, AppId.mk_link_dataProtection, "method 'onDataProtectionLinkClick'");
    dataProtectionLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataProtectionLinkClick();
      }
    });
    view = Utils.findRequiredView(source, AppId.mk_link_imprint, "method 'onImprintLinkClick'");
    imprintLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImprintLinkClick();
      }
    });
    view = Utils.findRequiredView(source, AppId.mk_link_about, "method 'onAboutLinkClick'");
    aboutLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeinKontoHelpContactActivity target = this.target;
    // Clearing target first makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallHotlineBtn = null;
    target.mHotlineNrView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point to the activity.
    callHotlineView.setOnClickListener(null);
    callHotlineView = null;
    sendMailView.setOnClickListener(null);
    sendMailView = null;
    faqLinkView.setOnClickListener(null);
    faqLinkView = null;
    dataProtectionLinkView.setOnClickListener(null);
    dataProtectionLinkView = null;
    imprintLinkView.setOnClickListener(null);
    imprintLinkView = null;
    aboutLinkView.setOnClickListener(null);
    aboutLinkView = null;
  }
}
