/*
 * Builds a DatePickerPresenter from two providers; each get() pulls fresh values from both
 * providers and returns a new presenter, so nothing is cached here.
 */
package de.peldelia.postmobil.shipments.search.datepicker;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.status.ShipmentService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DatePickerPresenter_Factory
		implements Factory<DatePickerPresenter> {
	private Provider<ShipmentService> shipmentRepositoryProvider;

	private Provider<EventBus> eventBusProvider;

	public DatePickerPresenter_Factory(Provider<ShipmentService> shipmentRepositoryProvider,
			Provider<EventBus> eventBusProvider) {
		this.shipmentRepositoryProvider = shipmentRepositoryProvider;
		this.eventBusProvider = eventBusProvider;
	}

	@Override
	public DatePickerPresenter get() {
		return createPresenter();
	}

	public DatePickerPresenter createPresenter() {

		return newInstance(shipmentRepositoryProvider.get(), eventBusProvider.get());
	}

	/**
	 * Static path for callers that already hold both dependencies; it bypasses the providers.
	 */
	public static DatePickerPresenter newInstance(ShipmentService shipmentRepository, EventBus eventBus) {
		return new DatePickerPresenter(shipmentRepository, eventBus);
	}
}
