/*
 * Wires the five link views in the given layout to the activity's click handlers and removes that
 * wiring again on unbind. Each view is looked up as required, given a debouncing listener and kept
 * in a field so unbind can detach it; unbind may run only once per binding.
 */
package de.peldelia.postmobil.meinkonto.externalservices;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.meinkonto.AppResources;

public class MeinKontoExternalServicesActivity_ViewBinding implements Unbinder {
	private MeinKontoExternalServicesActivity target;

	private View dhlLink;

	private View ePostLink;

	private View postOnlineShopLink;

	private View redirectionServiceLink;

	private View storageServiceLink;

	public MeinKontoExternalServicesActivity_ViewBinding(final MeinKontoExternalServicesActivity target,
			View source) {
		this.target = target;

		View view;
		// findRequiredView throws if source lacks the id; the message string names the handler
		// that needed the view.
		view = Utils.findRequiredView(source, AppResources.AppId.mk_link_postOnlineShop, "method 'onPostOnlineShopLinkClick'");
		postOnlineShopLink = view;
		// DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
		// quick double tap calls the handler only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onPostOnlineShopLinkClick();
			}
		});
		view = Utils.findRequiredView(source, AppResources.AppId.mk_link_redirectionService, "method 'onRedirectionServiceLinkClick'");
		redirectionServiceLink = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onRedirectionServiceLinkClick();
			}
		});
		view = Utils.findRequiredView(source, AppResources.AppId.mk_link_storageService, "method 'onStorageServiceLinkClick'");
		storageServiceLink = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onStorageServiceLinkClick();
			}
		});
		view = Utils.findRequiredView(source, AppResources.AppId.mk_link_dhl, "method 'onDHLLinkClick'");
		dhlLink = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDHLLinkClick();
			}
		});
		view = Utils.findRequiredView(source, AppResources.AppId.mk_link_ePost, "method 'onEPostLinkClick'");
		ePostLink = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onEPostLinkClick();
			}
		});
	}

	@Override
	public void unbind() {
		MeinKontoExternalServicesActivity target = this.target;
		// A null target means unbind has already run, so a second call fails loudly instead of
		// touching fields that were already cleared.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first so that the null check above catches any later call.
		this.target = null;

		// Removing the listeners means the views no longer reach the activity through the
		// anonymous listeners.
		postOnlineShopLink.setOnClickListener(null);
		postOnlineShopLink = null;
		redirectionServiceLink.setOnClickListener(null);
		redirectionServiceLink = null;
		storageServiceLink.setOnClickListener(null);
		storageServiceLink = null;
		dhlLink.setOnClickListener(null);
		dhlLink = null;
		ePostLink.setOnClickListener(null);
		ePostLink = null;
	}
}
