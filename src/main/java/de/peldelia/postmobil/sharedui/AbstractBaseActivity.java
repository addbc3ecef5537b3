/*
 * Base activity that wraps every subclass screen in a shared layout with a bottom navigation bar,
 * a content area and a privacy hint banner. onCreate takes the event bus, navigator and tracker
 * from SharedUIComponentSource and the app host, then inflates the shared layout. The overridden
 * setContentView variants put subclass views into the content area instead of replacing the
 * screen. Between onResume and onPause the activity reports itself to the navigator, highlights
 * the tab the subclass names and listens on the bus, where a sticky KillSwitchDefaults event swaps
 * the screen for KillSwitchMessageActivity. The privacy hint's dismissed flag lives in default
 * shared preferences.
 */
package de.peldelia.postmobil.sharedui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.sharedui.app.AppHost;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.killswitch.KillSwitchDefaults;
import de.peldelia.postmobil.sharedui.killswitch.KillSwitchMessageActivity;
import de.peldelia.postmobil.sharedui.navigation.BottomNavigationView;
import de.peldelia.postmobil.sharedui.navigation.Navigation;
import de.peldelia.postmobil.sharedui.permission.PermissionStatus;
import de.peldelia.postmobil.tracking.Tracker;
import de.peldelia.postmobil.tracking.TrackingEvents;

import app.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractBaseActivity extends AppCompatActivity implements Navigation.OnItemSelectedListener {

    private BottomNavigationView bottomNavigation;
    /**
     * Receives all subclass content. It stays null until onCreate has inflated the shared layout,
     * so subclasses must call super.onCreate before setting content.
     */
    private FrameLayout contentArea;
    private View privacyHint;

    /**
     * Registered in onResume and unregistered in onPause, so subscriber methods here run only
     * while the activity is resumed.
     */
    private EventBus eventBus;

    /**
     * Both are taken from the app host in onCreate and are null before it runs. Tab clicks and the
     * privacy hint buttons use them.
     */
    protected ActivityNavigator navigator;
    protected Tracker tracker;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedUIComponentSource componentSource = new SharedUIComponentSource();
        AppHost appHost = componentSource.getAppComponent().getHost();
        // Portrait is forced only when the host is enabled, and even then an activity that asked
        // to follow the activity behind it keeps that request.
        if (appHost.isEnabled()) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        eventBus = componentSource.getEventBusComponent().getEventBus();
        navigator = appHost.getNavigator();
        tracker = appHost.getTracker();

        // Calls the superclass directly because this class's own setContentView overloads add to
        // contentArea, which is still null at this point.
        super.setContentView(R.layout.activity_bottom_navigation);

        bottomNavigation = (BottomNavigationView) findViewById(R.id.shui_bottom_navigation);
        bottomNavigation.setItemClickListener(this);
        contentArea = (FrameLayout) findViewById(R.id.shui_content_area);
        privacyHint = findViewById(R.id.shui_privacy_hint);
        // Must come after the shared layout is inflated, since it looks up the hint's buttons by
        // id.
        setupPrivacyHint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this activity as the current one on every resume, including when the user
        // returns from another screen.
        navigator.setCurrentActivity(this);
        // The selection is set on every resume, not only once, so the bar shows this subclass's
        // tab whenever the activity comes back to the front.
        bottomNavigation.setSelectedItem(getCurrentNavigationItem());
        // Registering delivers any pending sticky KillSwitchDefaults at once, which finishes this
        // activity before the user can use it.
        eventBus.register(this);
        // The flag is re-read on each resume, so a hint dismissed on another screen is hidden here
        // as well.
        privacyHint.setVisibility(isPrivacyHintDismissed() ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume; EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        eventBus.unregister(this);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The side inset dimension can differ per configuration, so it is read again and applied
        // as left and right padding on the bar.
        final int sideInset = (int) getResources().getDimension(R.dimen.side_inset);
        bottomNavigation.setPadding(sideInset, 0, sideInset, 0);
    }

    @Override
    public void setContentView(final int layoutResId) {
        // Inflating with contentArea as parent but attachToRoot false resolves the layout's root
        // params for a FrameLayout before the view is added. The bottom navigation stays in place.
        final View view = LayoutInflater.from(this).inflate(layoutResId, contentArea, false);
        contentArea.addView(view);
    }

    @Override
    public void setContentView(final View view) {
        contentArea.addView(view);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        contentArea.addView(view, params);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
            final int[] grantResults) {
        // The result is posted on the bus as a PermissionStatus carrying the permissions, the
        // grant results and the request code, for registered subscribers to handle.
        eventBus.post(new PermissionStatus(permissions, grantResults, requestCode));
    }

    /**
     * Subclasses name the tab they belong to; onResume marks that tab as selected in the bottom
     * bar.
     */
    protected abstract Navigation.Tab getCurrentNavigationItem();

    private void setupPrivacyHint() {
        // Button listeners are set only if the hint was not yet dismissed when the activity was
        // created; otherwise onResume keeps the hint hidden and the buttons stay unwired.
        if (!isPrivacyHintDismissed()) {
            findViewById(R.id.shui_privacy_hint_btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The hint is hidden and stored as dismissed before the OK tap is tracked.
                    dismissPrivacyHint();
                    tracker.trackCookieLayer(TrackingEvents.InfoDialogEvent.TAP_AUF_OK);
                }
            });

            // A subclass that overrides isInfoButtonDisabled to return true greys the button out.
            // Its listener is still attached, but a disabled view delivers no clicks.
            final boolean infoButtonEnabled = !isInfoButtonDisabled();

            findViewById(R.id.shui_privacy_hint_btn_info).setEnabled(infoButtonEnabled);
            findViewById(R.id.shui_privacy_hint_btn_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    tracker.trackCookieLayer(TrackingEvents.InfoDialogEvent.TAP_AUF_MEHR_INFO);
                    // Opens the privacy info URL in a web view through the help component, using
                    // the hint's title string as the page title.
                    final SharedUIComponentSource componentSource = new SharedUIComponentSource();
                    componentSource.getHelpComponent().getActionHandler().openWebView(AbstractBaseActivity.this,
                            getString(R.string.shui_privacy_hint_info_url),
                            getString(R.string.shui_privacy_hint_title));
                }
            });
        }
    }

    /**
     * Hook for subclasses; by default the info button stays enabled.
     */
    protected boolean isInfoButtonDisabled() {
        return false;
    }

    private void dismissPrivacyHint() {
        // The banner is hidden at once. apply updates the preferences in memory right away, so
        // later checks in any activity already see the flag while the disk write finishes in the
        // background.
        privacyHint.setVisibility(View.GONE);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putBoolean(getString(R.string.shui_pref_privacy_hint_dismissed), true).apply();
    }

    /**
     * Returns true once the hint has been dismissed.
     */
    private boolean isPrivacyHintDismissed() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false when the key was never written, so the hint shows on first start.
        final boolean alreadyDismissed = sharedPreferences.getBoolean(
                getString(R.string.shui_pref_privacy_hint_dismissed), false);
        return alreadyDismissed;
    }

    protected void applyStatusBarStyle() {
        // The status bar colour can only be set from Lollipop on. The system bar background flag
        // must be added and translucent status cleared for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_primary_dark));
        }
    }

    protected void hideKeyboard() {
        final InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Uses the decor view's window token, so the keyboard is hidden no matter which view holds
        // focus.
        inputManager.hideSoftInputFromWindow(
                this.getWindow().getDecorView().getWindowToken(), 0);
    }

    protected ActivityNavigator getNavigator() {
        return navigator;
    }

    protected Tracker getTracker() {
        return tracker;
    }

    @Override
    public void onItemSelected(final Navigation.Tab selectedTab) {
        // Each tab is tracked before its screen opens. Any tab value not listed falls through to
        // default, which tracks STARTSEITE and opens home.
        switch (selectedTab) {
            case SENDUNGEN:
                tracker.trackBottomNavigation(TrackingEvents.NavigationEvent.SENDUNGSVERFOLGUNG);
                navigator.openTracking(this);
                break;
            case PORTO:
                tracker.trackBottomNavigation(TrackingEvents.NavigationEvent.PORTOKALKULATOR);
                navigator.openPostage(this);
                break;
            case STANDORTE:
                tracker.trackBottomNavigation(TrackingEvents.NavigationEvent.STANDORTE);
                navigator.openLocations(this);
                break;
            case MEIN_KONTO:
                tracker.trackBottomNavigation(TrackingEvents.NavigationEvent.MEIN_KONTO);
                navigator.openAccount(this);
                break;
            default:
                tracker.trackBottomNavigation(TrackingEvents.NavigationEvent.STARTSEITE);
                navigator.openHome(this);
                break;
        }
    }

    /**
     * Because the subscription is sticky, a KillSwitchDefaults posted before this activity
     * registered still arrives on register. The event is not removed here, so each base activity
     * that registers later also receives it and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final KillSwitchDefaults event) {
        Logger.debug("onEventMainThread: %s", event);
        startActivity(new Intent(this, KillSwitchMessageActivity.class));
        finish();
    }

}
