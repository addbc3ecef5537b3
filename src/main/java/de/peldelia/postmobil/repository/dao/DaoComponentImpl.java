/*
 * Hand-written Dagger component that builds every DAO provider from one DaoModule and one
 * DatabaseModule. The builder must receive a DatabaseModule, and it creates a default DaoModule if
 * none is set. The DAO providers are wrapped in DoubleCheck, so each DAO is created on first
 * request and then reused. The DatabaseSession provider is wrapped the same way and feeds the
 * PostFinderItemDao created for each request. The DaoModule's own caching means that the same DAO
 * objects are handed out through both layers.
 */
package de.peldelia.postmobil.repository.dao;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import de.peldelia.postmobil.repository.dao.database.DatabaseModule;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.dao.database.SessionFactory;

import javax.inject.Provider;

public final class DaoComponentImpl implements DaoComponent {
  private Provider<AddOnServiceDao> addOnServiceDaoProvider;

  private Provider<CartDao2> cartDaoProvider;

  private Provider<CompositionDao> compositionDaoProvider;

  private Provider<ConfiguredProductDao2> configuredProductDaoProvider;

  private Provider<CatalogDao> catalogDaoProvider;

  private Provider<OrderDao2> orderDaoProvider;

  private Provider<PettyCashDao> pettyCashDaoProvider;

  private Provider<ProductAttributeDao> componentDaoProvider;

  private Provider<ProductDao> productDaoProvider;

  /**
   * Holds the one cached DatabaseSession, built from the DatabaseModule and handed to each new
   * PostFinderItemDao.
   */
  private Provider<DatabaseSession> databaseProvider;

  /**
   * Reachable only through DaoComponentBuilder.build, which has already checked the modules.
   */
  private DaoComponentImpl(DaoComponentBuilder builder) {
    this.initialize(builder);
  }

  public static DaoComponentBuilder builder() {
    return new DaoComponentBuilder();
  }

  /**
   * Every factory receives the same DaoModule instance, and DoubleCheck makes each provider return
   * the object it got on its first call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaoComponentBuilder builder) {
    this.addOnServiceDaoProvider = DoubleCheck.provider(AddOnServiceDaoFactory.create(builder.daoModule));
    this.cartDaoProvider = DoubleCheck.provider(CartDaoFactory2.create(builder.daoModule));
    this.compositionDaoProvider = DoubleCheck.provider(CompositionDaoFactory.create(builder.daoModule));
    this.configuredProductDaoProvider = DoubleCheck.provider(ConfiguredProductDaoFactory2.create(builder.daoModule));
    this.catalogDaoProvider = DoubleCheck.provider(CatalogDaoFactory.create(builder.daoModule));
    this.orderDaoProvider = DoubleCheck.provider(OrderDaoFactory2.create(builder.daoModule));
    this.pettyCashDaoProvider = DoubleCheck.provider(PettyCashDaoFactory.create(builder.daoModule));
    this.componentDaoProvider = DoubleCheck.provider(ComponentDaoFactory.create(builder.daoModule));
    this.productDaoProvider = DoubleCheck.provider(ProductDaoFactory.create(builder.daoModule));
    this.databaseProvider = DoubleCheck.provider(SessionFactory.create(builder.databaseModule));
  }

  @Override
  public AddOnServiceDao getAddOnServiceDao() {
    return addOnServiceDaoProvider.get();
  }

  @Override
  public CartDao2 getCartDao() {
    return cartDaoProvider.get();
  }

  @Override
  public CompositionDao getCompositionDao() {
    return compositionDaoProvider.get();
  }

  @Override
  public ConfiguredProductDao2 getConfiguredProductDao() {
    return configuredProductDaoProvider.get();
  }

  @Override
  public CatalogDao getCatalogDao() {
    return catalogDaoProvider.get();
  }

  @Override
  public ProductAttributeDao getComponentDao() {
    return componentDaoProvider.get();
  }

  @Override
  public ProductDao getProductDao() {
    return productDaoProvider.get();
  }

  @Override
  public PostFinderItemDao getDatabaseAccess() {
    // Creates a new PostFinderItemDao on each call, but all of them share the single cached
    // DatabaseSession.
    return new PostFinderItemDao(databaseProvider.get());
  }

  public static final class DaoComponentBuilder {
    private DaoModule daoModule;

    private DatabaseModule databaseModule;

    private DaoComponentBuilder() {
    }

    /**
     * A missing DaoModule is replaced with a new default one, while a missing DatabaseModule makes
     * build throw an IllegalStateException.
     */
    public DaoComponent build() {
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      return new DaoComponentImpl(this);
    }

    public DaoComponentBuilder setDaoModule(DaoModule daoModule) {
      // A null argument throws a NullPointerException at once, rather than later in build.
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    public DaoComponentBuilder setDatabaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }
}
