package de.peldelia.postmobil.meinkonto.externalservices;

import javax.inject.Inject;

import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

/**
 * {@link ExternalServicesContract.ExternalServicesPresenter} implementation for navigating from {@link MeinKontoExternalServicesActivity}
 */
public class ExternalServicesPresenterImpl extends BasePresenter<ExternalServicesContract.ExternalServicesView>
		implements ExternalServicesContract.ExternalServicesPresenter {

	@Inject
	public ExternalServicesPresenterImpl() {
	}

	@Override
	public void onPostOnlineShopClicked() {
		// The online shop click maps to showPostOnlineShop. getView() is only valid while a view is
		// attached.
		getView().showPostOnlineShop();
	}

	@Override
	public void onRedirectionServiceClicked() {
		// The redirection service click maps to showRedirectionService.
		getView().showRedirectionService();
	}

	@Override
	public void onStorageServiceClicked() {
		getView().showStorageService();
	}

	@Override
	public void onEPostClicked() {
		// ePost is routed through showEPost.
		getView().showEPost();
	}

	@Override
	public void onDHLClicked() {
		// DHL is routed through showDhl.
		getView().showDhl();
	}
}
