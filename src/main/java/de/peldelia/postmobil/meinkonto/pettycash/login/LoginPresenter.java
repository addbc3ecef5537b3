/*
 * Drives the login screen by checking that email and password are non-empty, asking the repository
 * to log in and reacting to the results that come back as EventBus events. The presenter
 * subscribes to the bus when a view attaches and unsubscribes when it detaches, so the subscriber
 * methods below receive events between those two calls. EmptyMarkerD leads to a login error,
 * EmptyMarkerF to login success, and BaseEvent to dismissing the keyboard. The register and
 * forgot-password clicks are passed straight to the view.
 */
package de.peldelia.postmobil.meinkonto.pettycash.login;

import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.service.events.BaseEvent;
import de.peldelia.postmobil.repository.util.model.EmptyMarkerD;
import de.peldelia.postmobil.repository.util.model.EmptyMarkerF;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import javax.inject.Inject;

import app.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP presenter implementation for the login screen. This implementation uses
 * a {@link LoginRepository} to send login requests and reacts to the
 * resulting events posted on the {@link EventBus}.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

	private final LoginRepository repository;
	private final EventBus eventBus;

	@SuppressWarnings("WeakerAccess")
	@Inject
	public LoginPresenter(LoginRepository repository, EventBus eventBus) {
		this.repository = repository;
		this.eventBus = eventBus;
	}

	@Override
	public void onViewAttached(LoginContract.View view) {
		eventBus.register(this);
	}

	@Override
	public void onViewDetached() {
		eventBus.unregister(this);
	}

	@Override
	public void onRegisterClicked() {

		getView().openRegistration();
	}

	@Override
	public void onForgotPasswordClicked() {

		getView().openForgotPassword();
	}

	@Override
	public void login(String email, String password, boolean persistent) {

		if (email.isEmpty() || password.isEmpty()) {
			getView().showLoginError();
		} else {
			repository.login(email, password, persistent);
			// The result is not known yet. It arrives later as one of the events handled below.
			getView().resetCredentialsColor();
		}
	}

	@Override
	public void onCredentialsChanged(String email, String password) {
		// This is the same test as in login, so the button is enabled exactly when login would
		// send a request.
		if (email.isEmpty() || password.isEmpty()) {
			getView().disableLoginButton();
		} else {
			getView().enableLoginButton();
		}
	}

	/**
	 * ThreadMode.MAIN delivers on the main thread, so these handlers can update the view whichever
	 * thread posted the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EmptyMarkerD marker) {
		Logger.debug("onEventMainThread %s", marker);
		getView().showLoginError();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EmptyMarkerF marker) {
		Logger.debug("onEventMainThread %s", marker);
		getView().onLoginSucceeded();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BaseEvent event) {
		Logger.debug("onEventMainThread %s", event);
		getView().dismissKeyboard();
	}
}
