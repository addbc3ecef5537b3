/*
 * Builds presenters for the dependency graph. It holds one provider per constructor argument, and
 * on every get call it asks each provider for a value and constructs a new CategoriesPresenterImpl
 * from them. Whether instances are shared therefore depends on how this factory is scoped where it
 * is used.
 */
package de.peldelia.postmobil.porto.categorybrowser;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.category.CategoryRepository;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CategoriesPresenterImpl_Factory implements Factory<CategoriesPresenterImpl> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<CartStore> cartRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public CategoriesPresenterImpl_Factory(Provider<CategoryRepository> categoryRepositoryProvider, Provider<CartStore> cartRepositoryProvider, Provider<EventBus> eventBusProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CategoriesPresenterImpl get() {
    return new CategoriesPresenterImpl(categoryRepositoryProvider.get(), cartRepositoryProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers; nothing is requested from them until
   * get runs.
   */
  public static CategoriesPresenterImpl_Factory create(Provider<CategoryRepository> categoryRepositoryProvider, Provider<CartStore> cartRepositoryProvider, Provider<EventBus> eventBusProvider) {
    return new CategoriesPresenterImpl_Factory(categoryRepositoryProvider, cartRepositoryProvider, eventBusProvider);
  }
}
