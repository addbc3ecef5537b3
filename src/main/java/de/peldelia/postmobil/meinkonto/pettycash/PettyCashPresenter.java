/*
 * Decides what the petty cash screen shows and turns its taps into navigation requests on the
 * attached view. Each click handler calls the matching open... method on the view. On resume, and
 * on every LoginSuccessEvent posted to the event bus, updateView reads the cached petty cash from
 * the login repository. It then shows either the balance or the logged-out state, and asks for a
 * relogin when the cache is older than the timeout. The bus subscription lasts from view attach to
 * view detach.
 */
package de.peldelia.postmobil.meinkonto.pettycash;

import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.fachklassen.PettyCash;
import de.peldelia.postmobil.repository.util.model.LoginSuccessEvent;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PettyCashPresenter extends BasePresenter<PettyCashContract.View> implements PettyCashContract.Presenter {
    /**
     * This is 60000 ms, and the age check is strict. A cache 61000 ms old triggers a relogin,
     * while one exactly 60000 ms old does not.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);

    private final LoginRepository loginRepository;
    private final EventBus eventBus;

    @Inject
    public PettyCashPresenter(LoginRepository loginRepository, EventBus eventBus) {
        this.loginRepository = loginRepository;
        this.eventBus = eventBus;
    }


    @Override
    public void onViewAttached(PettyCashContract.View view) {
        // Registers for LoginSuccessEvent while a view is attached; onViewDetached must unregister
        // it to stop updates after detach.
        eventBus.register(this);
    }

    @Override
    public void onViewDetached() {
        // Pairs with the register call in onViewAttached. Without it, the bus would keep the
        // presenter and still deliver events after detach.
        eventBus.unregister(this);

    }



    @Override
    public void onLoginClicked() {
        final PettyCashContract.View view = getView();
        view.openLogin();
    }

    @Override
    public void onRegisterClicked() {
        final PettyCashContract.View view = getView();
        view.openRegistration();
    }

    @Override
    public void onMyOrdersClicked() {
        final PettyCashContract.View view = getView();
        view.openMyOrders();
    }

    @Override
    public void onHelpAndContactClicked() {
        final PettyCashContract.View view = getView();
        view.openHelpAndContact();
    }

    @Override
    public void onSettingsClicked() {
        // Only the settings tap is logged; the other handlers forward without logging.
        Timber.i("onSettingsButtonClicked");
        final PettyCashContract.View view = getView();
        view.openSettings();
    }

    @Override
    public void onMoreFromThePostalWorldClicked() {
        final PettyCashContract.View view = getView();
        view.openMoreFromThePostalWorld();
    }

    @Override
    public void onRechargeCreditClicked() {
        final PettyCashContract.View view = getView();
        view.openRechargeCredit();
    }


    // Life Cycle
    @Override
    public void onResume() {
        updateView();
    }

    /**
     * Thread mode MAIN makes the bus deliver this handler on the main thread, so updateView may
     * touch views even when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent note) {
        Timber.d("onEventMainThread %s", note);
        updateView();
    }

    private void updateView() {
        final PettyCash pettyCash = loginRepository.getPettyCash();
        // A missing cache and a cache marked not logged in both lead to the logged-out state.
        if (pettyCash != null && pettyCash.isLoggedIn()) {
            // Cached petty cash is older than the timeout: log in again to refresh it
            if (System.currentTimeMillis() - pettyCash.getDate().getTime() > TIMEOUT_MILLIS) {
                // The stale balance is still shown now; the refreshed value is expected to arrive
                // later as a LoginSuccessEvent.
                loginRepository.relogin();
            }
            getView().showCreditValue(pettyCash.getBalance());
        } else {
            getView().showLoggedOutState();
        }
    }

}
