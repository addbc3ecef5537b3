/*
 * Shows the account start screen, which holds either a login/register panel or the stored petty
 * cash balance with a top-up button, plus links to orders, help, settings and external services.
 * Each tap is first reported to the tracker and then passed to the injected presenter. The
 * presenter calls back into the open... methods here, and each of those hands this activity to the
 * injected navigator. The presenter is attached in onCreate and asked to refresh in onResume. It
 * answers with showCreditValue or showLoggedOutState, which switch which of the two panels is
 * visible.
 */
package de.peldelia.postmobil.meinkonto.pettycash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.meinkonto.AbstractMeinKontoActivity;
import de.peldelia.postmobil.meinkonto.AppResources.AppId;
import de.peldelia.postmobil.meinkonto.AppResources.AppLayout;
import de.peldelia.postmobil.meinkonto.AppResources.AppString;
import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.tracking.TrackingEvents.MenuEvent;

import javax.inject.Inject;

public class MeinKontoPettyCashActivity extends AbstractMeinKontoActivity implements PettyCashContract.View {

    /**
     * Decides what the screen shows and which navigation a tap leads to; null until the component
     * injects it in onCreate.
     */
    @Inject
    PettyCashContract.Presenter presenter;

    @Inject
    Navigator accountNavigator;

    /**
     * Panel with the login and register buttons; it is visible only in the logged-out state.
     */
    @BindView(AppId.mk_view_login_register)
    View mViewLoginRegister;

    /**
     * Panel with the balance and the top-up button; it is visible only while a balance is shown.
     */
    @BindView(AppId.mk_view_top_up)
    View mViewTopUp;

    @BindView(AppId.mk_myAccount_creditValueTxt)
    TextView mCreditValueTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before presenter.attach below, because until then the presenter and
        // navigator fields are null.
        getMeinKontoComponent().injectPettyCashActivity(this);

        setContentView(AppLayout.activity_petty_cash);
        setToolbarTitleRes(AppString.mk_myAccount_title);
        // ButterKnife.bind looks up ids in the layout set above, so it must follow setContentView.
        // It must also precede attach, so the bound views exist before the presenter can call
        // showCreditValue or showLoggedOutState.
        ButterKnife.bind(this);
        presenter.attach(this);

        setHomeEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen re-reads the cached balance, so a login finished in another
        // activity shows up without recreating this one.
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MeinKontoPettyCashActivity.class);
        // If an instance of this activity is already in the task, CLEAR_TOP removes the activities
        // above it instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @OnClick(AppId.mk_logInBtn)
    void onLoginButtonClicked() {
        getTracker().trackMkStart(MenuEvent.TAP_AUF_ANMELDEN);
        presenter.onLoginClicked();
    }

    @OnClick(AppId.mk_registerBtn)
    void onRegisterButtonClicked() {
        getTracker().trackMkStart(MenuEvent.TAP_AUF_REGISTRIEREN);
        presenter.onRegisterClicked();
    }

    @OnClick(AppId.mk_link_myOrders)
    void onMyOrdersButtonClicked() {
        getTracker().trackMkStart(MenuEvent.TAP_AUF_MEINE_BESTELLUNGEN);
        presenter.onMyOrdersClicked();
    }

    @OnClick(AppId.mk_link_helpAndContact)
    void onHelpAndContactButtonClicked() {
        getTracker().trackMkStart(MenuEvent.TAP_AUF_HILFE_UND_KONTAKT);
        presenter.onHelpAndContactClicked();
    }

    @OnClick(AppId.mk_link_settings)
    void onSettingsButtonClicked() {
        getTracker().trackMkStart(MenuEvent.TAP_AUF_EINSTELLUNGEN);
        presenter.onSettingsClicked();
    }

    @OnClick(AppId.mk_link_moreFromThePostalWorld)
    void onMoreFromThePostalWorldButtonClicked() {
        getTracker().trackMkStart(MenuEvent.TAP_AUF_MEHR_AUS_DER_POST_WELT);
        presenter.onMoreFromThePostalWorldClicked();
    }

    @OnClick(AppId.mk_myAccount_rechargeCreditBtn)
    void onRechargeCreditBtnClick() {
        getTracker().trackMkStart(MenuEvent.TAP_AUF_GUTHABEN_AUFLADEN);
        presenter.onRechargeCreditClicked();
    }

    @Override
    public void openMyOrders() {
        // The cast to Activity only picks the Navigator overload that takes an Activity.
        accountNavigator.openHistory((Activity) this);
    }

    @Override
    public void openMoreFromThePostalWorld() {
        accountNavigator.openExternalServices(this);
    }

    @Override
    public void openHelpAndContact() {
        accountNavigator.openHelpContact(this);
    }

    @Override
    public void openSettings() {
        accountNavigator.openSettings(this);
    }

    @Override
    public void openRegistration() {
        accountNavigator.openRegistration(this);
    }

    @Override
    public void openLogin() {
        accountNavigator.openLogin(this);
    }

    @Override
    public void openRechargeCredit() {
        // The cast to Context picks the Navigator overload that takes a Context.
        accountNavigator.openPaymentPortal((Context) this);
    }

    @Override
    public void showCreditValue(int cents) {
        mViewLoginRegister.setVisibility(View.GONE);
        mViewTopUp.setVisibility(View.VISIBLE);
        // Converts cents to a currency amount for the format string, e.g. 1250 becomes 12.5. The
        // double division keeps the fraction, where integer division would drop it.
        mCreditValueTxt.setText(getString(AppString.mk_myAccount_creditValueTxt, ((double) cents / 100.0)));
    }

    @Override
    public void showLoggedOutState() {
        // Shows the login/register panel and hides the top-up panel; the balance text is left
        // untouched but is not visible.
        mViewLoginRegister.setVisibility(View.VISIBLE);
        mViewTopUp.setVisibility(View.GONE);
    }

}
