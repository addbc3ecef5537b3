/*
 * Persists configured products and rebuilds them from Cupboard entities by resolving their
 * references. The basic product is looked up by id and country code through PortoBasicProductDao,
 * and each add-on id through PortoAddonServiceDao. CartDao calls assignId while saving a cart, so
 * every product has a database id before the cart row is written.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoConfiguredProduct;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConfiguredProductDao extends AbstractCupboardDao<PortoConfiguredProduct, CupboardPortoConfiguredProduct> {

	private final PortoBasicProductDao basicProductDao;
	private final PortoAddonServiceDao addOnServiceDao;

	@Inject
	public ConfiguredProductDao(DatabaseSession database, PortoBasicProductDao basicProductDao, PortoAddonServiceDao addOnServiceDao) {
		super(CupboardPortoConfiguredProduct.class, database);
		this.basicProductDao = basicProductDao;
		this.addOnServiceDao = addOnServiceDao;
	}

	/**
	 * Package-private for CartDao. It runs insert and writes the returned id back onto the model,
	 * so later references by id point at the row just written.
	 */
	void assignId(PortoConfiguredProduct configuredProduct) {
		long id = insert(configuredProduct);
		configuredProduct.setId(id);
	}

	@Override
	protected CupboardPortoConfiguredProduct toEntity(PortoConfiguredProduct configuredProduct) {
		return new CupboardPortoConfiguredProduct(configuredProduct);
	}

	@Override
	protected PortoConfiguredProduct toModel(CupboardPortoConfiguredProduct cp) {
		if (cp != null) {
			// The chosen add-ons and the preconfigured add-ons both go through toAddOnServices.
			// The country code is used twice, for the basic-product lookup and as the model's own
			// field.
			return new PortoConfiguredProduct(cp.getCupboardId(),
					findBasicProduct(cp.getBasicProduct(), cp.getCountryCode()),
					toAddOnServices(cp.getAddOnServices()),
					toAddOnServices(cp.getPreconfiguredAddOnServices()),
					cp.getCountryCode());
		}
		return null;
	}

	/**
	 * A null id list yields an empty list, not null. Ids keep their order, and each lookup result
	 * is added as findByEmmiId returns it.
	 */
	private List<PortoAddonService> toAddOnServices(List<Long> addOnServiceIds) {
		List<PortoAddonService> result = new ArrayList<>();

		if (addOnServiceIds != null) {
			for (Long mAddOnService : addOnServiceIds) {
				result.add(addOnServiceDao.findByEmmiId(mAddOnService));
			}
		}
		return result;
	}

	private PortoBasicProduct findBasicProduct(Long basicProductId, String countryCode) {
		// The lookup takes the country code together with the id, so the same id alone does not
		// pick the product.
		return basicProductDao.findByCountryCode(basicProductId, countryCode);
	}
}
