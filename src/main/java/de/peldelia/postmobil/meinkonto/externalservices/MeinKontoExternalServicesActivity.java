/*
 * Shows links to external services; each tap is tracked, passed to the presenter and answered
 * through one of the view methods. Three links first ask for confirmation: openLink stores the
 * address and shows the external-link dialog, and the dialog callbacks then either open it through
 * the injected Navigator or drop it. The other two links open directly through the base activity's
 * navigator. The presenter is attached in onCreate and destroyed in onDestroy.
 */
package de.peldelia.postmobil.meinkonto.externalservices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.meinkonto.AbstractMeinKontoActivity;
import de.peldelia.postmobil.meinkonto.AppResources;
import de.peldelia.postmobil.meinkonto.b.Navigator;
import de.peldelia.postmobil.sharedui.dialog.ChoiceDialogFragment;
import de.peldelia.postmobil.sharedui.dialog.DialogClickHandler;
import de.peldelia.postmobil.tracking.TrackingEvents;

import javax.inject.Inject;

/**
 * This activity displays links to external services for the user
 */
public class MeinKontoExternalServicesActivity extends
        AbstractMeinKontoActivity implements
        ExternalServicesContract.ExternalServicesView, DialogClickHandler {

    @Inject
    Navigator navigator;

    @Inject
    ExternalServicesContract.ExternalServicesPresenter presenter;

    /**
     * Holds the URL confirmed by the external-link dialog. It is saved in instance state, so it
     * survives recreation.
     */
    private String pendingUrl;

    private static final String KEY_PENDING_URL = "pendingUrl";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString returns null when the key is absent, so pendingUrl stays null if no
        // confirmation was pending.
        if (savedInstanceState != null) {
            pendingUrl = savedInstanceState.getString(KEY_PENDING_URL);
        }
        // Injection has to come before presenter.attach below, because presenter stays null until
        // the component fills it.
        getMeinKontoComponent().injectExternalServicesActivity(this);
        setContentView(AppResources.AppLayout.activity_external_services);
        setToolbarTitleRes(AppResources.AppString.mk_postworld_title);
        ButterKnife.bind(this);
        // Attached after the layout is bound, so the view is complete by the time the presenter
        // can first call it.
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When no dialog is pending, null is stored here and read back as null.
        outState.putString(KEY_PENDING_URL, pendingUrl);
    }

    public static Intent createIntent(Context c) {
        Intent i = new Intent(c, MeinKontoExternalServicesActivity.class);
        // With CLEAR_TOP, an existing instance in the task comes to the front and the activities
        // above it are finished, instead of a second copy being stacked.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    @Override
    public void onPositiveClick(int id) {
        // If the dialog outlives a recreation, pendingUrl has been restored from instance state.
        navigator.openWebPage(this, pendingUrl);
        // Cleared after use so that a later confirmation cannot reopen the previous address.
        pendingUrl = null;
    }

    @Override
    public void onNegativeClick(int id) {
        pendingUrl = null;
    }

    @OnClick(AppResources.AppId.mk_link_postOnlineShop)
    public void onPostOnlineShopLinkClick() {
        // Each handler tracks the tap before it delegates, so the event is recorded whatever the
        // presenter does next.
        getTracker().trackMkPostWelt(TrackingEvents.ServiceEvent.TAP_AUF_POST_ONLINE_SHOP);
        presenter.onPostOnlineShopClicked();
    }

    @OnClick(AppResources.AppId.mk_link_redirectionService)
    public void onRedirectionServiceLinkClick() {
        getTracker().trackMkPostWelt(TrackingEvents.ServiceEvent.TAP_AUF_NACHSENDESERVICE);
        presenter.onRedirectionServiceClicked();
    }

    @OnClick(AppResources.AppId.mk_link_storageService)
    public void onStorageServiceLinkClick() {
        getTracker().trackMkPostWelt(TrackingEvents.ServiceEvent.TAP_AUF_LAGERSERVICE);
        presenter.onStorageServiceClicked();
    }

    @OnClick(AppResources.AppId.mk_link_dhl)
    public void onDHLLinkClick() {
        getTracker().trackMkPostWelt(TrackingEvents.ServiceEvent.TAP_AUF_DHL);
        presenter.onDHLClicked();
    }

    @OnClick(AppResources.AppId.mk_link_ePost)
    public void onEPostLinkClick() {
        getTracker().trackMkPostWelt(TrackingEvents.ServiceEvent.TAP_AUF_EPOST);
        presenter.onEPostClicked();
    }

    @Override
    public void showPostOnlineShop() {
        // The address comes from a string resource; openLink only asks for confirmation, and
        // nothing opens until onPositiveClick.
        openLink(getString(AppResources.AppString.mk_url_postOnlineShop));
    }

    @Override
    public void showRedirectionService() {
        openLink(getString(AppResources.AppString.mk_url_redirectionService));
    }

    @Override
    public void showStorageService() {
        openLink(getString(AppResources.AppString.mk_url_storageService));
    }

    @Override
    public void showEPost() {
        // This opens the ePost target through the base activity's
        // navigator, not the injected one.
        getNavigator().openEPost(MeinKontoExternalServicesActivity.this);
    }

    @Override
    public void showDhl() {
        getNavigator().openDhl(MeinKontoExternalServicesActivity.this);
    }

    private void openLink(String url) {
        // Stored before the dialog appears, because the positive callback receives only the dialog
        // id and not the address.
        pendingUrl = url;
        ChoiceDialogFragment.showExternalLink(this, url);
    }
}
