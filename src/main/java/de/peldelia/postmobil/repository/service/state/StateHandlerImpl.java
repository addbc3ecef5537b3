/*
 * Holds a state listener and a product DAO. The DAO is fetched from a new RepoComponentSource in
 * an instance initializer, which runs before the package-private constructor.
 */
package de.peldelia.postmobil.repository.service.state;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.ProductDao;

public class StateHandlerImpl implements StateHandler {
	private StateListener listener;
	private final ProductDao dao;

	{
		RepoComponentSource source = new RepoComponentSource();
		dao = source.getPreferenceStore().getProductDao();
	}

	StateHandlerImpl() {

	}

	@Override
	public void setListener(StateListener listener) {
		this.listener = listener;
	}
}
