package de.peldelia.postmobil.shipments.search;

import de.peldelia.postmobil.repository.status.ShipmentService;
import dagger.internal.Factory;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

/**
 * Builds a fresh presenter on each get call from the repository and event bus providers.
 */
public final class ShipmentSearchPresenterImpl_Factory implements Factory<ShipmentSearchPresenterImpl> {
  private Provider<ShipmentService> repositoryProvider;

  private Provider<EventBus> eventBusProvider;

  public ShipmentSearchPresenterImpl_Factory(
      Provider<ShipmentService> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ShipmentSearchPresenterImpl get() {
    // Each call builds a new presenter, so instances are not shared between callers.
    return createPresenter();
  }

  /** Creates a new instance of {@link ShipmentSearchPresenterImpl} with its {@link javax.inject.Inject @Inject}-annotated constructor. */
  public ShipmentSearchPresenterImpl createPresenter() {
    return newInstance(
        repositoryProvider.get(),
        eventBusProvider.get()
    );
  }

  /** Creates a new instance of {@link ShipmentSearchPresenterImpl} with its {@link javax.inject.Inject @Inject}-annotated constructor. */
  public static ShipmentSearchPresenterImpl newInstance(
      ShipmentService shipmentRepository, 
      EventBus eventBus) {
    return new ShipmentSearchPresenterImpl(
        shipmentRepository,
        eventBus
    );
  }
}
