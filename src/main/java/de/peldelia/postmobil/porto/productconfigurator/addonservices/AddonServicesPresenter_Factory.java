/*
 * Dagger factory that builds AddonServicesPresenter from four providers. Each get call asks every
 * provider for an instance and passes them to the constructor, so each call yields a new
 * presenter.
 */
package de.peldelia.postmobil.porto.productconfigurator.addonservices;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.addon.AddonServiceRepository;
import de.peldelia.postmobil.repository.addonlayout.AddonServiceLayoutRepository;
import de.peldelia.postmobil.repository.source.basicproduct.BasicProductSource;

import javax.inject.Provider;

public final class AddonServicesPresenter_Factory implements Factory<AddonServicesPresenter> {
	/**
	 * Providers are stored rather than resolved, so dependencies are fetched only when a presenter
	 * is built.
	 */
	private final Provider<BasicProductSource> salesProductRepositoryProvider;
	private final Provider<AddonServiceRepository> addonServiceRepositoryProvider;
	private final Provider<AddonServiceLayoutRepository> layoutRepositoryProvider;
private final Provider<AddonServicesHelper> helperProvider;
	public AddonServicesPresenter_Factory(
			Provider<BasicProductSource> salesProductRepositoryProvider, Provider<AddonServiceRepository> addonServiceRepositoryProvider, Provider<AddonServiceLayoutRepository> layoutRepositoryProvider, Provider<AddonServicesHelper> helperProvider)
			{
		this.salesProductRepositoryProvider = salesProductRepositoryProvider;
		this.addonServiceRepositoryProvider = addonServiceRepositoryProvider;
		this.layoutRepositoryProvider = layoutRepositoryProvider;
		this.helperProvider = helperProvider;
	}

	@Override
	public AddonServicesPresenter get() {
		return newInstance();
	}

	public AddonServicesPresenter newInstance() {
		// The argument order must match the AddonServicesPresenter constructor: product source,
		// add-on repository, layout repository, helper.
		return new AddonServicesPresenter(salesProductRepositoryProvider.get(), addonServiceRepositoryProvider.get(), layoutRepositoryProvider.get(), helperProvider.get());
	}

	/**
	 * Static entry point that wraps the given providers in a new factory; nothing is resolved
	 * until get is called.
	 */
	public static AddonServicesPresenter_Factory create(
			Provider<BasicProductSource> salesProductRepositoryProvider, Provider<AddonServiceRepository> addonServiceRepositoryProvider, Provider<AddonServiceLayoutRepository> layoutRepositoryProvider, Provider<AddonServicesHelper> helperProvider) {
		return new AddonServicesPresenter_Factory(salesProductRepositoryProvider, addonServiceRepositoryProvider, layoutRepositoryProvider, helperProvider);
	}
}
