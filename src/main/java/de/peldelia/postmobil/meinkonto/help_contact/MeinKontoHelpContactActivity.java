/*
 * Shows the account help and contact screen and turns its taps into navigation. onCreate injects
 * the presenter and navigator, inflates the layout, binds the views, attaches itself to the
 * presenter, and then shows either a dial button or the plain hotline number. Each click handler
 * records a tracking event and then asks the presenter, which calls back into one of the view
 * methods at the bottom. Those view methods hand the actual navigation to the injected navigator.
 * The presenter is released in onDestroy.
 */
package de.peldelia.postmobil.meinkonto.help_contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.meinkonto.AbstractMeinKontoActivity;
import de.peldelia.postmobil.meinkonto.AppResources;
import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.tracking.TrackingEvents;

import javax.inject.Inject;

/**
 * Activity showing the help and contact screen in the MeinKonto section
 */
public class MeinKontoHelpContactActivity extends AbstractMeinKontoActivity
        implements MeinKontoHelpContactContract.MeinKontoHelpContactView {

    @Inject
    MeinKontoHelpContactContract.MeinKontoHelpContactPresenter presenter;
    @Inject
    Navigator navigator;
    @BindView(AppResources.AppId.mk_helpAndContact_callHotlineBtn)
    View mCallHotlineBtn;
    @BindView(AppResources.AppId.mk_helpAndContact_hotline_nr)
    View mHotlineNrView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs through the component returned by getMeinKontoComponent; presenter and
        // navigator are null until this line.
        getMeinKontoComponent().injectHelpContactActivity(this);
        // The layout must be set before ButterKnife.bind, because binding looks up required views
        // in it and fails when they are absent.
        setContentView(AppResources.AppLayout.activity_help_contact);
        setToolbarTitleRes(AppResources.AppString.mk_helpAndContact_title);
        ButterKnife.bind(this);

        // Attaching gives the presenter the view it calls back through getView. Every click
        // handler below relies on this having happened.
        presenter.attach(this);

        // Exactly one of the two views is visible. A device whose phone type is PHONE_TYPE_NONE
        // cannot dial, so it gets the number as text instead of a call button.
        if (hasPhoneService()) {
            mCallHotlineBtn.setVisibility(View.VISIBLE);
            mHotlineNrView.setVisibility(View.GONE);
        } else {
            mCallHotlineBtn.setVisibility(View.GONE);
            mHotlineNrView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports whether the TelephonyManager reports any phone type other than PHONE_TYPE_NONE.
     */
    private boolean hasPhoneService() {
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        return (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
    }

    /**
     * This creates an intent to launch this activity.
     *
     * @param context the context creating the intent
     * @return an intent with the class parameters
     */
    public static Intent createIntent(final Context context) {
        Intent intent = new Intent(context, MeinKontoHelpContactActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and removes the
        // activities above it, so it does not stack a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attach in onCreate and runs before the superclass tears the activity
        // down.
        presenter.destroy();
        super.onDestroy();
    }

    @OnClick(AppResources.AppId.mk_helpAndContact_callHotlineBtn)
    void onCallHotlineBtnClick() {
        // Tracking is done on the activity side. The presenter only decides which view callback
        // follows.
        getTracker().trackMkHilfe(TrackingEvents.HelpEvent.TAP_AUF_HOTLINE_ANRUFEN);
        presenter.onCallHotlineClick();
    }

    @OnClick(AppResources.AppId.mk_helpAndContact_sendMailBtn)
    void onSendEmailBtnClick() {
        getTracker().trackMkHilfe(TrackingEvents.HelpEvent.TAP_AUF_EMAIL);
        // The presenter routes this to openCustomerService, so the mail button opens the customer
        // service page rather than a mail client.
        presenter.onSendEmailClick();
    }

    @OnClick(AppResources.AppId.mk_link_FAQ)
    void onFAQLinkClick() {
        getTracker().trackMkHilfe(TrackingEvents.HelpEvent.TAP_AUF_FAQ);
        presenter.onFaqClick();
    }

    @OnClick(AppResources.AppId.mk_link_dataProtection)
    void onDataProtectionLinkClick() {
        getTracker().trackMkHilfe(TrackingEvents.HelpEvent.TAP_AUF_DATENSCHUTZ);
        presenter.onDataProtectionClick();
    }

    @OnClick(AppResources.AppId.mk_link_imprint)
    void onImprintLinkClick() {
        getTracker().trackMkHilfe(TrackingEvents.HelpEvent.TAP_AUF_IMPRESSUM);
        presenter.onImprintClick();
    }

    @OnClick(AppResources.AppId.mk_link_about)
    void onAboutLinkClick() {
        getTracker().trackMkHilfe(TrackingEvents.HelpEvent.TAP_AUF_UEBER_DIESE_APP);
        presenter.onAboutClick();
    }

    /**
     * ---------------------- INTERFACE CALLBACKS ----------------------
     */

    @Override
    public void dialHotline() {
        navigator.dialHotline(this);
    }

    @Override
    public void openFaq() {
        navigator.openFaq(this);
    }

    @Override
    public void openDataProtection() {
        navigator.openDataProtection(this);
    }

    @Override
    public void openImprint() {
        navigator.openImprint(this);
    }

    @Override
    public void openAbout() {
        // The about link is routed to the navigator's openHelp; there is no separate about method
        // on the navigator here.
        navigator.openHelp(this);
    }

    @Override
    public void openCustomerService() {
        // The page title passed along is the localized customer service title string.
        navigator.openUrl(this, "https://www.postal-service.example/de/service1.html",
                getString(AppResources.AppString.mk_customerService_title));
    }
}
