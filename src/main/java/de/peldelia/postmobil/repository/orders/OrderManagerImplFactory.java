/*
 * Creates OrderManagerImpl instances for Dagger from providers for the login session, the order
 * DAO and the PDF retriever. Every get() call obtains each dependency from its provider again and
 * returns a new manager, so whether dependencies are shared depends on how those providers are
 * scoped.
 */
package de.peldelia.postmobil.repository.orders;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.OrderDao2;
import de.peldelia.postmobil.repository.login.LoginRepository;

import javax.inject.Provider;

public final class OrderManagerImplFactory implements Factory<OrderManagerImpl> {
  private final Provider<LoginRepository> userSessionProvider;

  private final Provider<OrderDao2> orderDaoProvider;

  private final Provider<PdfRetriever> pdfRetrieverProvider;

  public OrderManagerImplFactory(Provider<LoginRepository> userSessionProvider,
      Provider<OrderDao2> orderDaoProvider, Provider<PdfRetriever> pdfRetrieverProvider) {
    this.userSessionProvider = userSessionProvider;
    this.orderDaoProvider = orderDaoProvider;
    this.pdfRetrieverProvider = pdfRetrieverProvider;
  }

  @Override
  public OrderManagerImpl get() {
    return new OrderManagerImpl(
        userSessionProvider.get(), orderDaoProvider.get(), pdfRetrieverProvider.get());
  }

  /**
   * Static shorthand for the constructor; the providers are only stored here and first queried in
   * get().
   */
  public static OrderManagerImplFactory create(
      Provider<LoginRepository> userSessionProvider,
      Provider<OrderDao2> orderDaoProvider,
      Provider<PdfRetriever> pdfRetrieverProvider) {
    return new OrderManagerImplFactory(userSessionProvider, orderDaoProvider, pdfRetrieverProvider);
  }
}
