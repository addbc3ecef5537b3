/*
 * Runs the login form. It reads the username, the password and the stay-logged-in choice, hands
 * them to the presenter, and reacts to its verdicts: it colors the fields, enables or disables the
 * login button, shows an error snackbar, or finishes with RESULT_OK. A change in either field
 * sends both current values to the presenter. The window is marked secure. The activity is also
 * its own global layout listener: it estimates the keyboard height after each layout pass and
 * hides the title and hint while the keyboard takes space. Registration and lost-password screens
 * are opened through the injected navigator.
 */
package de.peldelia.postmobil.meinkonto.pettycash.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import de.peldelia.postmobil.meinkonto.AbstractMeinKontoActivity;
import de.peldelia.postmobil.meinkonto.AppResources.AppColor;
import de.peldelia.postmobil.meinkonto.AppResources.AppId;
import de.peldelia.postmobil.meinkonto.AppResources.AppLayout;
import de.peldelia.postmobil.meinkonto.AppResources.AppString;
import de.peldelia.postmobil.meinkonto.shutdown.ShutdownDialogDisplayer;
import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.sharedui.text.NoCopyActionModeCallback;
import de.peldelia.postmobil.tracking.TrackingEvents.LoginEvent;
import de.peldelia.postmobil.tracking.TrackingEvents.MenuEvent;

import javax.inject.Inject;

/**
 * The activity implements OnGlobalLayoutListener itself, so that the same instance can be
 * registered in onCreate and removed in onDestroy.
 */
public class MeinKontoLoginActivity extends AbstractMeinKontoActivity implements ViewTreeObserver.OnGlobalLayoutListener, LoginContract.View {

    @Inject
    LoginContract.Presenter presenter;

    @Inject
    Navigator accountNavigator;

    @Inject
    ShutdownDialogDisplayer sessionNavigator;

    @BindView(AppId.container)
    CoordinatorLayout mContainer;

    @BindView(AppId.container_top)
    TextInputLayout mContainerTop;

    @BindView(AppId.container_bot)
    TextInputLayout mContainerBot;

    @BindView(AppId.username)
    EditText mUsername;

    @BindView(AppId.password)
    EditText mPassword;

    @BindView(AppId.login)
    Button mLogin;

    @BindView(AppId.password_forgot)
    TextView mPasswordForgot;

    @BindView(AppId.stay_logged_in)
    CheckBox mStayLoggedIn;

    @BindView(AppId.title_container)
    View mLoginTitle;

    @BindView(AppId.login_hint)
    View mLoginHint;

    private final Handler handler = new Handler();

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MeinKontoLoginActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayout.activity_login);
        setToolbarTitleRes(AppString.mk_logIn_title);
        // Runs after setContentView but before bind and attach. The presenter field must be set
        // before attach, and ButterKnife needs the layout to be in place.
        getMeinKontoComponent().injectLoginActivity(this);
        ButterKnife.bind(this);
        presenter.attach(this);

        // This listener fires after every layout pass, including when the keyboard opens or
        // closes. It stays registered until onDestroy removes it.
        mContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mPassword.setCustomSelectionActionModeCallback(new NoCopyActionModeCallback());

        // FLAG_SECURE keeps the window content out of screenshots and off displays that are not
        // secure.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Runs on every onCreate, including when the activity is recreated after a configuration
        // change.
        sessionNavigator.show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        // removeOnGlobalLayoutListener exists only from API 16; older releases only offer the
        // deprecated method with the other name.
        if (Build.VERSION.SDK_INT >= 16) {
            mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            //noinspection deprecation
            mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        handler.removeCallbacks(null);
        super.onDestroy();
    }

    @OnClick(AppId.login)
    void loginClicked() {
        // The keyboard is hidden before the login starts. The layout change this causes makes
        // onGlobalLayout show the title and hint again.
        hideKeyboard();
        String primaryId = mUsername.getText().toString();
        String password = mPassword.getText().toString();
        getTracker().trackMkLogin(LoginEvent.TAP_AUF_ANMELDEN_BUTTON);
        // The checkbox state is read at tap time and passed along with the raw, untrimmed field
        // contents.
        presenter.login(primaryId, password, mStayLoggedIn.isChecked());
    }

    @OnEditorAction
    boolean onLoginEditorAction() {
        // Returning true consumes the editor action, so the keyboard's default action for that key
        // does not run after the login starts.
        loginClicked();
        return true;
    }

    @OnTextChanged
    void onUsernameChanged(Editable s) {
        // Both current values are sent on each change, so the presenter always sees the complete
        // pair and not just the field that changed.
        presenter.onCredentialsChanged(s.toString(), mPassword.getText().toString());
    }

    @OnTextChanged
    void onPasswordChanged(Editable s) {
        presenter.onCredentialsChanged(mUsername.getText().toString(), s.toString());
    }

    @OnClick(AppId.password_forgot)
    void forgotPasswordClicked() {
        getTracker().trackMkLogin(LoginEvent.TAP_AUF_PASSWORT_VERGESSEN);
        presenter.onForgotPasswordClicked();
    }

    @OnClick(AppId.mk_login_registerBtn)
    void registerNowClicked() {
        getTracker().trackMkStart(MenuEvent.TAP_AUF_REGISTRIEREN);
        presenter.onRegisterClicked();
    }


    @Override
    public void showLoginError() {
        // Besides the snackbar, both fields turn to the error color until resetCredentialsColor
        // restores black, and the failed attempt is tracked.
        ErrorSnackbars.makeErrorSnackbar(mContainer, AppString.mk_logIn_Error, Snackbar.LENGTH_LONG).show();
        mUsername.setTextColor(ContextCompat.getColor(this, AppColor.mk_error));
        mPassword.setTextColor(ContextCompat.getColor(this, AppColor.mk_error));
        getTracker().trackLogin(false);
    }

    @Override
    public void resetCredentialsColor() {
        mUsername.setTextColor(ContextCompat.getColor(this, AppColor.mk_black));
        mPassword.setTextColor(ContextCompat.getColor(this, AppColor.mk_black));
    }

    @Override
    public void onLoginSucceeded() {
        getTracker().trackLogin(true);
        // The result is set before finish, so an activity that started this one for a result
        // receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void dismissKeyboard() {
        hideKeyboard();
    }

    @Override
    public void openForgotPassword() {
        accountNavigator.openLostPassword(this);
    }

    @Override
    public void enableLoginButton() {
        mLogin.setEnabled(true);
    }

    @Override
    public void disableLoginButton() {
        mLogin.setEnabled(false);
    }

    @Override
    public void openRegistration() {
        accountNavigator.openRegistration(this);
    }

    @OnTouch
    boolean onPasswordToggleTouch() {
        getTracker().trackMkLogin(LoginEvent.TAP_AUF_PASSWORT_ANZEIGEN_VERBERGEN);
        // Returning false leaves the touch unconsumed, so the toggle still shows or hides the
        // password; this handler only records the tap.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before super handles the home action, so it does not stay
            // open over the previous screen.
            hideKeyboard();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGlobalLayout() {
        int navBarH = 0;
        // navigation bar height
        int resId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height then
        // stays 0.
        if (resId > 0) {
            navBarH = getResources().getDimensionPixelSize(resId);
        }
        int statusBarH = 0;
        // status bar height
        resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarH = getResources().getDimensionPixelSize(resId);
        }
        // available height
        Rect r = new Rect();
        Window w = getWindow();
        View decorView = w.getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);

        // keyboard height
        int keyH = mContainer.getRootView().getHeight() - statusBarH - navBarH - r.height();
        // Both lines test the same condition, so the title and the hint are always shown or hidden
        // together, and a negative estimate counts as no keyboard.
        mLoginTitle.setVisibility(keyH <= 0 ? View.VISIBLE : View.GONE);
        mLoginHint.setVisibility(keyH > 0 ? View.GONE : View.VISIBLE);
    }
}
