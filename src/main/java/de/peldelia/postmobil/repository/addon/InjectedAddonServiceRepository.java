/*
 * Subclass that only adds an @Inject constructor, passing the DAO, API, event bus and settings
 * unchanged to the package-private AddonServiceRepositoryImpl so the factory and injection can
 * build it.
 */
package de.peldelia.postmobil.repository.addon;

import de.peldelia.postmobil.repository.dao.PortoAddonServiceDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class InjectedAddonServiceRepository extends AddonServiceRepositoryImpl {

    @Inject
    InjectedAddonServiceRepository(
            final PortoAddonServiceDao addonDao,
            final PortoApi portoApi,
            final EventBus eventBus,
            final AppSettings preferences) {
        super(addonDao, portoApi, eventBus, preferences);
    }

}
