/*
 * Reads sales products from Cupboard. A product is found either by its own id or by a basic
 * product combined with an exact set of add-on service ids.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoSalesProduct;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PortoSalesProduct;

import java.util.List;

import javax.inject.Inject;

import nl.qbusict.cupboard.DatabaseCompartment;

public class SalesProductDao extends AbstractCupboardDao<PortoSalesProduct,CupboardPortoSalesProduct> {

	@Inject
	public SalesProductDao(DatabaseSession database) {
		super(CupboardPortoSalesProduct.class, database);
	}

	/**
	 * Returns every sales product stored for one basic product.
	 */
	private List<CupboardPortoSalesProduct> queryByBasicProduct(final long basicProductId) {
		return database.execute(new DatabaseSession.Work<List<CupboardPortoSalesProduct>>() {
			@Override
			public List<CupboardPortoSalesProduct> perform(DatabaseCompartment databaseSession) {
				return databaseSession.query(CupboardPortoSalesProduct.class)
						.withSelection("mBasicProductID = ?", new String[]{String.valueOf(basicProductId)})
						.list();
			}
		});

	}


	public PortoSalesProduct findByEmmiId(long id) {
		// Matches the mEmmiID column as text and returns the first row found.
		return findFirstBy("mEmmiID", String.valueOf(id));
	}

	/**
	 * Returns the first sales product of the basic product whose add-on list has the same size as
	 * the requested one and whose ids are all in it, ignoring order. Requested [3, 7] matches a
	 * stored [7, 3] but not [3] or [3, 7, 9]. An empty request matches the first product with no
	 * add-ons, and no match gives null.
	 */
	public PortoSalesProduct findByAddOns(long basicProductID, List<Long> addOnServiceIDs) {
		List<CupboardPortoSalesProduct> products = queryByBasicProduct(basicProductID);

		for (CupboardPortoSalesProduct p : products) {
			if (addOnServiceIDs.size() == p.getAddOnServiceIDs().size()) {
				if (addOnServiceIDs.size() == 0) {
					return toModel(p);
				}

				if (addOnServiceIDs.containsAll(p.getAddOnServiceIDs())) {
					return toModel(p);
				}
			}
		}

		return null;
	}

	@Override
	protected CupboardPortoSalesProduct toEntity(PortoSalesProduct portoSalesProduct) {
		return new CupboardPortoSalesProduct(portoSalesProduct);
	}

	@Override
	protected PortoSalesProduct toModel(CupboardPortoSalesProduct cc) {
		if(cc != null){
			// Fields go to the model in the constructor's order, from id and compositions through
			// to the shop URL.
			return new PortoSalesProduct(cc.getEmmiID(), cc.getCompositions(), cc.getPaymentMethods(), cc.getBasicProductID(),
					cc.getAddOnServiceIDs(), cc.getSmsCode(), cc.getCategory(), cc.getDhlOnlineShopURL());
		}
		return null;
	}
}
