/*
 * Declares category lookups by parent, id and leaf plus a blocking refresh; the two nested classes
 * are the events that report a background refresh's outcome.
 */
package de.peldelia.postmobil.repository.category;

import de.peldelia.postmobil.repository.fachklassen.PortoProductCategory;

import java.io.IOException;
import java.util.List;

public interface CategoryRepository {
	List<PortoProductCategory> getChildCategories(Integer parentId);

	PortoProductCategory getCategory(int parentId);

	PortoProductCategory getCategoryById(long idDetail);

	/**
	 * Manually update categories from remote
	 */
	void refresh() throws IOException;

	class CategoryRefreshFailed {
	}

	class CategoryRefreshSucceeded {
	}
}
