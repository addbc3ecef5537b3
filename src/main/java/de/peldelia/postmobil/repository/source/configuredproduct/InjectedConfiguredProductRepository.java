/*
 * A package-private subclass that gives ConfiguredProductRepositoryImpl an @Inject constructor so
 * that Dagger can build it. It forwards all four DAOs unchanged to the superclass and adds no
 * behaviour.
 */
package de.peldelia.postmobil.repository.source.configuredproduct;

import de.peldelia.postmobil.repository.dao.ConfiguredProductDao;
import de.peldelia.postmobil.repository.dao.PortoAddonServiceDao;
import de.peldelia.postmobil.repository.dao.PortoBasicProductDao;
import de.peldelia.postmobil.repository.dao.SalesProductDao;

import javax.inject.Inject;

class InjectedConfiguredProductRepository extends ConfiguredProductRepositoryImpl {

    @Inject
    InjectedConfiguredProductRepository(ConfiguredProductDao configuredProductDao, SalesProductDao variantDao, PortoBasicProductDao basicProductDao, PortoAddonServiceDao configDao) {
        super(configuredProductDao, variantDao, basicProductDao, configDao);
    }
}
