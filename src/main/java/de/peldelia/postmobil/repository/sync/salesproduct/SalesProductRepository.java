/*
 * Declares sales product lookup by id, a filtered lookup with allowed add-ons, and a blocking
 * refresh, plus the events announcing a background refresh's result.
 */
package de.peldelia.postmobil.repository.sync.salesproduct;

import de.peldelia.postmobil.repository.fachklassen.PortoSalesProduct;

import java.io.IOException;
import java.util.List;

public interface SalesProductRepository {
	PortoSalesProduct getSalesProductById(long mEmmiID);

	PortoSalesProduct getSalesProductFiltered(long mEmmiID, List<Long> canBeAdded);

	/**
	 * Manually update sales products from remote
	 */
	void refresh() throws IOException;

	class SalesProductRefreshFailed {
	}

	class SalesProductRefreshSucceeded {
	}
}
