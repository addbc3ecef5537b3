/*
 * Catalog DAO that fetches a ConfiguredProductDao2 from the RepoComponentSource preference store
 * when it is constructed.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.component.RepoComponentSource;

public class CatalogDao extends AbstractDao {
    private final ConfiguredProductDao2 configuredProductDao;

    public CatalogDao() {
        configuredProductDao = new RepoComponentSource().getPreferenceStore()
                .getConfiguredProductDao();
    }

}
