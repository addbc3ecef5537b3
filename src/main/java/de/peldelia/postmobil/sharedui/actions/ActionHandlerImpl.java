package de.peldelia.postmobil.sharedui.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.sharedui.AppResources;
import de.peldelia.postmobil.sharedui.app.AppHost;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.webview.ShuiWebViewActivity;

import javax.inject.Inject;

/**
 * Default ActionHandler that opens URLs, the in-app web view and the feedback page.
 */
public class ActionHandlerImpl implements ActionHandler{
    private final AppHost appFeatures;

    @Inject
    ActionHandlerImpl(){
        // The host component is fetched at construction time, so that source must be ready before
        // this handler is created.
        appFeatures = new SharedUIComponentSource().getAppComponent().getHost();
    }

    @Override
    public void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void openWebView(Context context, String url, String title) {
        context.startActivity(ShuiWebViewActivity.createIntent(context, url, title));
    }

    @Override
    public void openFeedback(Context context) {
        openUrl(context, context.getString(AppResources.StringRes.shui_feedback_url));
    }

    @Override
    public void onFlagChanged(AppCompatActivity appCompatActivity, boolean flag) {
    }
}
