/*
 * Storage repository that only holds a ProductAttributeDao, taken from a new RepoComponentSource's
 * preference store when an instance is created.
 */
package de.peldelia.postmobil.repository.service.storage;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.ProductAttributeDao;

public class StorageRepositoryImpl implements StorageRepository {
	private final ProductAttributeDao dao;

	{
		dao = new RepoComponentSource().getPreferenceStore().getComponentDao();
	}
}
