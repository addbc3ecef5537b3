/*
 * Makes the cached sales product repository injectable; the public @Inject constructor forwards
 * all four dependencies unchanged to the superclass.
 */
package de.peldelia.postmobil.repository.sync.salesproduct;

import de.peldelia.postmobil.repository.dao.SalesProductDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class InjectedSalesProductRepository extends CachedSalesProductRepository {
	@Inject
	public InjectedSalesProductRepository(SalesProductDao dao, PortoApi api, EventBus eventBus, AppSettings syncStore) {
		super(dao, api, eventBus, syncStore);
	}
}
