/*
 * Turns WebView page events into view updates and picks which payment form the view posts. It
 * keeps the login repository as its only state and reads the petty cash data from it only for a
 * top-up.
 */
package de.peldelia.postmobil.meinkonto.utils;

import de.peldelia.postmobil.meinkonto.utils.PaymentFormBuilder.PsetMode;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.fachklassen.PettyCash;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import javax.inject.Inject;

/**
 * The view can be detached at any time, so event handlers check hasView() before calling it.
 */
public class MeinKontoWebViewPresenterImpl extends BasePresenter<MeinKontoWebViewContract.MeinKontoWebViewView> implements MeinKontoWebViewContract.MeinKontoWebViewPresenter {

    private final LoginRepository pettyCashRepository;

    @Inject
    public MeinKontoWebViewPresenterImpl(LoginRepository pettyCashRepository) {
        this.pettyCashRepository = pettyCashRepository;
    }

    @Override
    public void onPageStarted() {
        // The WebView can still fire events after destroy in onDestroy, so without this check
        // getView() would be used while no view is attached.
        if(hasView()) {
            getView().setLoading(true);
        }
    }

    @Override
    public void onPageFinished() {
        if(hasView()) {
            getView().setLoading(false);
        }
    }

    @Override
    public void onPaymentFinished() {
        if(hasView()) {
            getView().closeScreen();
        }
    }

    @Override
    public void loadPaymentForm(PsetMode mode, String url) {
        // Switching on a null mode would throw, so callers must always pass a value.
        switch (mode) {
            case TOP_UP:
                // Reads the current petty cash on each call, so the posted balance and token
                // reflect the repository's state at that moment.
                PettyCash pettyCash = pettyCashRepository.getPettyCash();
                getView().postTopUpForm(url, pettyCash.getBalance(), pettyCash.getUserToken());
                break;
            // Falls through to the default case, so REGISTER and any future enum value both post
            // the register form.
            case REGISTER:
            default:
                getView().postRegisterForm(url);
                break;
        }
    }
}
