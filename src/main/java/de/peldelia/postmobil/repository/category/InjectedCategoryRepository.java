/*
 * Makes the cached category repository constructible by dependency injection; the @Inject
 * constructor hands its four dependencies straight to the superclass.
 */
package de.peldelia.postmobil.repository.category;

import de.peldelia.postmobil.repository.dao.ProductCategoryDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class InjectedCategoryRepository extends CachedCategoryRepository {
	@Inject
	InjectedCategoryRepository(ProductCategoryDao dao, PortoApi api, EventBus eventBus, AppSettings syncStore) {
		super(dao, api, eventBus, syncStore);
	}
}
