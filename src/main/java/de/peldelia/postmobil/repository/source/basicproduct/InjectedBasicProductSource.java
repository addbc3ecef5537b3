/*
 * Adds an @Inject constructor so that Dagger can build BasicProductSourceImpl, which is
 * package-private. It passes its five dependencies unchanged to the superclass and adds no
 * behaviour.
 */
package de.peldelia.postmobil.repository.source.basicproduct;

import de.peldelia.postmobil.repository.dao.CountryDao;
import de.peldelia.postmobil.repository.dao.PortoBasicProductDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class InjectedBasicProductSource extends BasicProductSourceImpl {
    @Inject
    InjectedBasicProductSource(PortoBasicProductDao productDao, CountryDao countryDao, PortoApi apiClient, EventBus eventBus, AppSettings timestampStore) {
        super(productDao, countryDao, apiClient, eventBus, timestampStore);
    }
}
