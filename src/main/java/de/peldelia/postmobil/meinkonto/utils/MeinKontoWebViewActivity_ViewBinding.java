/*
 * Connects the activity's mWebView field to the mk_webview view in the inflated layout and
 * disconnects it on unbind. The constructor keeps the target so that unbind can null the field
 * later.
 */
package de.peldelia.postmobil.meinkonto.utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import de.peldelia.postmobil.meinkonto.AppResources;

public class MeinKontoWebViewActivity_ViewBinding implements Unbinder {
  private MeinKontoWebViewActivity target;

  public MeinKontoWebViewActivity_ViewBinding(MeinKontoWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks mk_webview or if that view is not a
    // WebView.
    target.mWebView = butterknife.internal.Utils.findRequiredViewAsType(source, AppResources.AppId.mk_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    MeinKontoWebViewActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
