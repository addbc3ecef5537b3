/*
 * Subclass that only adds an @Inject constructor, passing the layout DAO, product DAO, API, event
 * bus and settings in the same order to AddonServiceLayoutRepositoryImpl.
 * AddonServiceLayoutRepositoryFactory builds this public type, while the implementation class is
 * package-private.
 */
package de.peldelia.postmobil.repository.addonlayout;

import de.peldelia.postmobil.repository.dao.PortoAddonServiceLayoutGroupDao;
import de.peldelia.postmobil.repository.dao.PortoBasicProductDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class InjectedAddonServiceLayoutRepository extends AddonServiceLayoutRepositoryImpl {

    @Inject
    InjectedAddonServiceLayoutRepository(final PortoAddonServiceLayoutGroupDao layoutDao,
                                         final PortoBasicProductDao productDao,
                                         final PortoApi portoApi,
                                         final EventBus eventBus,
                                         AppSettings preferences) {
        super(layoutDao, productDao, portoApi, eventBus, preferences);

    }
}
