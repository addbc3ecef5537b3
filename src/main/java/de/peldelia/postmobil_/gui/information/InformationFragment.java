/*
 * Shows an information screen with two menu entries that switch between a version pane and a web
 * pane listing used libraries. onCreate fixes the libraries URL once, onCreateView wires up the
 * WebView and both menu clicks, and the saved-state methods bring back whichever pane was visible.
 * If the inflated layout lacks the version view or the WebView, the matching menu entry opens a
 * separate activity instead. A progress dialog covers each library page load until the WebView
 * reports that the page has finished.
 */
package de.peldelia.postmobil_.gui.information;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.offlinecache.OfflineCache;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.common.BaseFragment;
import de.peldelia.postmobil_.common.Dialogs;
import de.peldelia.postmobil_.gui.webview.WebViewActivity;

public class InformationFragment extends BaseFragment {

    private View versionMenu;
    private View librariesMenu;
    private TextView versionNumberView;
    private WebView webView;
    /**
     * Fixed in onCreate and used both by the in-place WebView and by the WebViewActivity fallback.
     */
    private String librariesUrl;
    /**
     * Built at construction from the activity registered in the app component at that moment, and
     * rebuilt in onAttach. The hosting activity must therefore register itself before it creates
     * this fragment.
     */
    private ProgressDialog loadingDialog = Dialogs.createProgressDialog();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OfflineCache offlineCache = new SharedUIComponentSource().getFeedbackComponent().getOfflineCache();
        String url = "https://www.mail-service.example/mobile/libraries-android.html";

        // Determine the url to use depending on network connection
        if (new RepoComponentSource().getUtil().getNetworkChecker().isNetworkAvailable()) {
            // Cache current shown site in OfflineCache
            offlineCache.cacheWebsite(url);
        } else {
            // Get saved site from OfflineCache
            url = offlineCache.getCachedUrl(url);
        }
        librariesUrl = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_information, container, false);
        versionMenu = rootView.findViewById(R.id.menu_version_number);
        librariesMenu = rootView.findViewById(R.id.menu_used_libraries);
        versionNumberView = (TextView) rootView.findViewById(R.id.version_number_view);
        webView = (WebView) rootView.findViewById(R.id.web_view);
        if (versionNumberView != null) {
            versionNumberView.setText(VersionActivity.getVersionText(getActivity()));
        }

        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hides rather than dismisses, so the same dialog can be shown again on the
                    // next libraries click; it is dismissed only in onDetach.
                    loadingDialog.hide();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps the WebView from loading the link itself: tel: links go
                    // to the dialer and http or https links to an external app. Other schemes
                    // return false and load inside the WebView.
                    if (url.startsWith("tel:")) {
                        // Explicitly open dialer if phone number is linked
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        // Open browser if web page is linked
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    return false;
                }
            });
        }
        // The two click handlers mirror each other: the clicked entry's pane becomes visible with
        // the selected background, and the other pane is hidden with the normal background.
        versionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View menuItem) {
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                    librariesMenu.setBackgroundColor(getActivity().getResources().getColor(R.color.color_menu_background));
                }
                if (versionNumberView != null) {
                    versionNumberView.setVisibility(View.VISIBLE);
                    versionMenu.setBackgroundColor(getActivity().getResources().getColor(R.color.color_menu_selected));
                } else {
                    // Fallback: Show version in new activity
                    Intent intent = new Intent(getActivity(), VersionActivity.class);
                    startActivity(intent);
                }
            }
        });

        librariesMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View menuItem) {
                if (versionNumberView != null) {
                    versionNumberView.setVisibility(View.GONE);
                    versionMenu.setBackgroundColor(getActivity().getResources().getColor(R.color.color_menu_background));
                }
                if (webView != null) {
                    // Each click reloads the page, so the dialog is shown again until
                    // onPageFinished hides it.
                    loadingDialog.show();
                    webView.loadUrl(librariesUrl);
                    webView.setVisibility(View.VISIBLE);
                    librariesMenu.setBackgroundColor(getActivity().getResources().getColor(R.color.color_menu_selected));
                } else {
                    // Fallback: Show used libraries in webview
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", getActivity().getString(R.string.action_title_used_libraries));
                    intent.putExtra("urlKey", librariesUrl);
                    startActivity(intent);
                }
            }
        });
        return rootView;
    }

    @Override
    protected void resetTitle() {
        super.resetTitle();
        App.getInstance().getAppComponent().setTitleRes(R.string.action_title_information);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A key is written only for a visible pane, so a hidden pane leaves no key and is not
        // brought back on restore.
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            outState.putBoolean("usedLibrariesVisibilityKey", true);
        }
        if (versionNumberView != null && versionNumberView.getVisibility() == View.VISIBLE) {
            outState.putBoolean("versionNumberVisibilityKey", true);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on first creation, when nothing has been saved.
        if (savedInstanceState == null) {
            return;
        }
        if (versionNumberView != null && savedInstanceState.containsKey("versionNumberVisibilityKey") && savedInstanceState.getBoolean("versionNumberVisibilityKey")) {
            // show version
            versionNumberView.setVisibility(View.VISIBLE);
            versionMenu.setBackgroundColor(getActivity().getResources().getColor(R.color.color_menu_selected));
        }
        // Restoring the libraries pane reloads the URL and shows the progress dialog again,
        // because the bundle holds only the visibility flags and not the page.
        if (webView != null && savedInstanceState.containsKey("usedLibrariesVisibilityKey") && savedInstanceState.getBoolean("usedLibrariesVisibilityKey")) {
            // show libraries
            loadingDialog.show();
            webView.loadUrl(librariesUrl);
            webView.setVisibility(View.VISIBLE);
            librariesMenu.setBackgroundColor(getActivity().getResources().getColor(R.color.color_menu_selected));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Builds a fresh dialog from the activity currently registered in the app component.
        loadingDialog = Dialogs.createProgressDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissing here, not just hiding, removes the dialog's window before the fragment leaves
        // its activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
