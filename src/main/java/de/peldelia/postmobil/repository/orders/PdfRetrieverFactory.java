/*
 * Creates PdfRetriever instances for Dagger from an event bus provider and a PortoApi provider.
 * Each get() call queries both providers and builds a new retriever; create() is a static
 * shorthand for the constructor.
 */
package de.peldelia.postmobil.repository.orders;

import dagger.internal.Factory;

import io.swagger.client.api.PortoApi;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PdfRetrieverFactory implements Factory<PdfRetriever> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PortoApi> pdfApiProvider;

  public PdfRetrieverFactory(
      Provider<EventBus> eventBusProvider, Provider<PortoApi> pdfApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.pdfApiProvider = pdfApiProvider;
  }

  @Override
  public PdfRetriever get() {
    return new PdfRetriever(eventBusProvider.get(), pdfApiProvider.get());
  }

  public static PdfRetrieverFactory create(
      Provider<EventBus> eventBusProvider, Provider<PortoApi> pdfApiProvider) {
    return new PdfRetrieverFactory(eventBusProvider, pdfApiProvider);
  }
}
