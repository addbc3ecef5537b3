/*
 * Stores one shopping cart as a Cupboard row under a fixed id. save first inserts every configured
 * product through ConfiguredProductDao so each gets an id, then upserts the cart. Loading reverses
 * this, turning the stored Long keys of the id-to-count map back into configured products through
 * the same DAO.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoCart;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class CartDao  extends AbstractCupboardDao<PortoCart, CupboardPortoCart> {

	/**
	 * The one row id that save writes to and getCart reads from.
	 */
	private static final long AMBIGOUS_ID = 1l;
	private final ConfiguredProductDao configuredProductDao;

	@Inject
	CartDao(DatabaseSession database, ConfiguredProductDao configuredProductDao) {
		super(CupboardPortoCart.class, database);
		this.configuredProductDao = configuredProductDao;
	}

	public PortoCart getCart() {
		return getById(AMBIGOUS_ID);
	}

	public void save(PortoCart cart) {
		Set<PortoConfiguredProduct> configuredProducts = cart.getItemsWithCardinality().keySet();
		
		for (PortoConfiguredProduct configuredProduct : configuredProducts) {
			// The product model gets its new id here, before the cart entity is built, because
			// toModel resolves the stored keys as configured-product ids.
			configuredProductDao.assignId(configuredProduct);
		}

		upsertBy(cart, "_id", String.valueOf(AMBIGOUS_ID));
	}

	@Override
	protected CupboardPortoCart toEntity(PortoCart cart) {
		return new CupboardPortoCart(cart);
	}

	@Override
	protected PortoCart toModel(CupboardPortoCart cart) {
		if (cart == null) {
			return null;
		}
		// LinkedHashMap keeps the iteration order of the stored entries in the rebuilt cart.
		LinkedHashMap<PortoConfiguredProduct, Integer> map = new LinkedHashMap<>();
		for (Map.Entry<Long, Integer> entry : cart.getItemsWithCardinality().entrySet()) {
			map.put(configuredProductDao.getById(entry.getKey()), entry.getValue());
		}
		return new PortoCart(map);
	}
}
