/*
 * Handles the overlay's two exits. Both close the attached view, and only accept writes the
 * setting.
 */
package de.peldelia.postmobil.porto.productconfigurator.smsoverlay;

import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import javax.inject.Inject;

public class SmsOverlayPresenter extends BasePresenter<SmsOverlayContract.View> implements SmsOverlayContract.Presenter {
	private final AppSettings repository;

	@Inject
	SmsOverlayPresenter(final AppSettings repository) {
		this.repository = repository;
	}

	@Override
	public void dismiss() {
		getView().close();
	}

	@Override
	public void accept(boolean disable) {
		// The flag is stored inverted: a checked checkbox (disable true) saves false, so the
		// overlay is no longer shown.
		repository.setShowSmsPortoOverlay(!disable);
		getView().close();
	}
}
