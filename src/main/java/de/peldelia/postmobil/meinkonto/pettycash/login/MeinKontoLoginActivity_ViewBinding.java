/*
 * Connects the login activity to its layout. It finds each view by id, writes it into the
 * activity's field, and attaches listeners that forward to the activity's handlers. Username and
 * password each get a TextWatcher that calls back only from afterTextChanged. The password field's
 * editor action goes to onLoginEditorAction. The login, forgot-password and register views get
 * debounced click listeners, and the password toggle view gets a touch listener. Each lookup is
 * required, so a missing id or a wrong view type fails at once. unbind undoes all of it exactly
 * once, removing the same listener instances it added.
 */
package de.peldelia.postmobil.meinkonto.pettycash.login;

import android.annotation.SuppressLint;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.meinkonto.AppResources;

public class MeinKontoLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value here marks the bindings as
     * already cleared.
     */
    private MeinKontoLoginActivity target;

    /**
     * The views and watcher instances are kept because removeTextChangedListener only removes the
     * exact watcher object that was added.
     */
    private View usernameView;
    private TextWatcher usernameTextWatcher;
    private View passwordView;
    private TextWatcher passwordTextWatcher;
    private View loginView;
    private View passwordForgotView;
    private View registerView;
    private View passwordToggleView;

    /**
     * Silences the lint check that flags setOnTouchListener on views without performClick
     * handling. The touch handler only records the tap and returns false, so the view's own click
     * handling still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    public MeinKontoLoginActivity_ViewBinding(final MeinKontoLoginActivity target, View source) {
        this.target = target;

        View view;
        target.mContainerTop = Utils.findRequiredViewAsType(source, AppResources.AppId.container_top, "field 'mContainerTop'", TextInputLayout.class);
        target.mContainerBot = Utils.findRequiredViewAsType(source, AppResources.AppId.container_bot, "field 'mContainerBot'", TextInputLayout.class);
        view = Utils.findRequiredView(source, AppResources.AppId.username, "field 'mUsername' and method 'onUsernameChanged'");
        // One lookup serves both the field and the watcher. castView checks that the view really
        // is an EditText before storing it.
        target.mUsername = Utils.castView(view, AppResources.AppId.username, "field 'mUsername'", EditText.class);
        usernameView = view;
        usernameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onUsernameChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(usernameTextWatcher);
        view = Utils.findRequiredView(source, AppResources.AppId.password, "field 'mPassword', method 'onLoginEditorAction', and method 'onPasswordChanged'");
        target.mPassword = Utils.castView(view, AppResources.AppId.password, "field 'mPassword'", EditText.class);
        passwordView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onLoginEditorAction();
            }
        });
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onPasswordChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        view = Utils.findRequiredView(source, AppResources.AppId.login, "field 'mLogin' and method 'loginClicked'");
        target.mLogin = Utils.castView(view, AppResources.AppId.login, "field 'mLogin'", Button.class);
        loginView = view;
        // Debouncing drops rapid repeat taps, which keeps a double tap from sending two login
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClicked();
            }
        });
        view = Utils.findRequiredView(source, AppResources.AppId.password_forgot, "field 'mPasswordForgot' and method 'forgotPasswordClicked'");
        target.mPasswordForgot = Utils.castView(view, AppResources.AppId.password_forgot, "field 'mPasswordForgot'", TextView.class);
        passwordForgotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgotPasswordClicked();
            }
        });
        // The container is bound here, after the listeners above. Those listeners are not called
        // before the constructor returns, so the activity never uses a null container.
        target.mContainer = Utils.findRequiredViewAsType(source, AppResources.AppId.container, "field 'mContainer'", CoordinatorLayout.class);
        target.mStayLoggedIn = Utils.findRequiredViewAsType(source, AppResources.AppId.stay_logged_in, "field 'mStayLoggedIn'", CheckBox.class);
        target.mLoginTitle = Utils.findRequiredView(source, AppResources.AppId.title_container, "field 'mLoginTitle'");
        target.mLoginHint = Utils.findRequiredView(source, AppResources.AppId.login_hint, "field 'mLoginHint'");
        view = Utils.findRequiredView(source, AppResources.AppId.mk_login_registerBtn, "method 'registerNowClicked'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerNowClicked();
            }
        });
        // This view is found by id inside the password input layout, so the layout has to contain
        // a view with this id or binding fails.
        view = Utils.findRequiredView(source, AppResources.AppId.text_input_password_toggle, "method 'onPasswordToggleTouch'");
        passwordToggleView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // The activity's handler returns false, so the event goes on to the toggle's own
                // handling.
                return target.onPasswordToggleTouch();
            }
        });
    }

    @Override
    public void unbind() {
        MeinKontoLoginActivity target = this.target;
        // A second unbind call fails here instead of removing listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the guard above already trips if a later step throws.
        this.target = null;

        target.mContainerTop = null;
        target.mContainerBot = null;
        target.mUsername = null;
        target.mPassword = null;
        target.mLogin = null;
        target.mPasswordForgot = null;
        target.mContainer = null;
        target.mStayLoggedIn = null;
        target.mLoginTitle = null;
        target.mLoginHint = null;

        ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
        usernameTextWatcher = null;
        usernameView = null;
        ((TextView) passwordView).setOnEditorActionListener(null);
        ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        passwordView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        passwordForgotView.setOnClickListener(null);
        passwordForgotView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        // Removing the touch listener releases the last listener that holds the activity.
        passwordToggleView.setOnTouchListener(null);
        passwordToggleView = null;
    }
}
