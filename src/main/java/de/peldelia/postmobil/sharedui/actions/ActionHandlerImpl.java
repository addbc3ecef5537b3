package de.peldelia.postmobil.sharedui.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.repository.AppResources.StringResources;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.sharedui.AppResources;
import de.peldelia.postmobil.sharedui.app.AppHost;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.dialog.ChoiceDialogFragment;
import de.peldelia.postmobil.sharedui.webview.ShuiWebViewActivity;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Default ActionHandler that opens URLs, the in-app web view and the feedback page, and asks for a
 * rating when one is due.
 */
public class ActionHandlerImpl implements ActionHandler{
    /**
     * App starts from which the home screen counts its user as a frequent one.
     */
    private static final int FREQUENT_USER_APP_STARTS = 10;

    /**
     * Days that pass before the rating prompt is shown again.
     */
    private static final int FEEDBACK_REQUEST_INTERVAL_DAYS = 30;

    /**
     * Rating prompts after which the app asks no more.
     */
    private static final int MAX_FEEDBACK_REQUESTS = 3;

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
        // The flag comes from the home screen, which asks frequent users only; a delivered parcel
        // asks at any start. Showing the prompt records the request (AppHost.clearSession).
        final AppSettings settings = new RepoComponentSource().getUtil().getRepository();
        if ((flag && settings.getAppStarts() < FREQUENT_USER_APP_STARTS)
                || settings.getFeedbackRequestCount() >= MAX_FEEDBACK_REQUESTS
                || System.currentTimeMillis() - settings.getLastFeedbackRequestDate()
                        < TimeUnit.DAYS.toMillis(FEEDBACK_REQUEST_INTERVAL_DAYS)) {
            return;
        }
        ChoiceDialogFragment.showChoice(appCompatActivity,
                appCompatActivity.getString(StringResources.shui_fb_alert_title),
                appCompatActivity.getString(StringResources.shui_fb_alert_message),
                appCompatActivity.getString(StringResources.shui_fb_alert_rate_now_button),
                appCompatActivity.getString(StringResources.shui_fb_alert_rate_later),
                2);
    }
}
