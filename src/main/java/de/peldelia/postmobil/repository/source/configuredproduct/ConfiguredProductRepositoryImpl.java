/*
 * Answers configured product lookups by delegating to ConfiguredProductDao; three further DAOs are
 * passed in at construction and stored.
 */
package de.peldelia.postmobil.repository.source.configuredproduct;

import de.peldelia.postmobil.repository.dao.ConfiguredProductDao;
import de.peldelia.postmobil.repository.dao.PortoAddonServiceDao;
import de.peldelia.postmobil.repository.dao.PortoBasicProductDao;
import de.peldelia.postmobil.repository.dao.SalesProductDao;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;

class ConfiguredProductRepositoryImpl implements ConfiguredProductRepository {

    private final ConfiguredProductDao configuredProductDao;
    private final SalesProductDao variantDao;
    private final PortoBasicProductDao basicProductDao;
    private final PortoAddonServiceDao configDao;

    ConfiguredProductRepositoryImpl(ConfiguredProductDao configuredProductDao, SalesProductDao variantDao, PortoBasicProductDao basicProductDao, PortoAddonServiceDao configDao) {
        this.configuredProductDao = configuredProductDao;
        this.variantDao = variantDao;
        this.basicProductDao = basicProductDao;
        this.configDao = configDao;
    }

    @Override
    public PortoConfiguredProduct findConfiguredProduct(long id) {
        // Only configuredProductDao is consulted and there is no fallback here, so for a missing
        // id the caller gets whatever getById returns.
        return configuredProductDao.getById(id);
    }
}
