package de.peldelia.postmobil.meinkonto.pettycash.login;

import de.peldelia.postmobil.sharedui.presenter.View2;

/**
 * Contract between the login screen and its presenter.
 */
public interface LoginContract {

    interface View extends View2 {
        void showLoginError();

        void resetCredentialsColor();

        void onLoginSucceeded();

        void dismissKeyboard();

        void openForgotPassword();

        void enableLoginButton();

        void disableLoginButton();

        void openRegistration();
    }

    interface Presenter extends de.peldelia.postmobil.sharedui.presenter.Presenter<View> {
        void login(String email, String password, boolean persistent);

        void onCredentialsChanged(String email, String password);

        void onForgotPasswordClicked();

        void onRegisterClicked();
    }
}
