/*
 * Maps PortoOrder models to Cupboard rows and back. Orders can be looked up by shop order id, and
 * a raw query finds an order that has no date yet.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoOrder;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PortoOrder;

import javax.inject.Inject;

import nl.qbusict.cupboard.DatabaseCompartment;

public class OrderDao extends AbstractCupboardDao<PortoOrder,CupboardPortoOrder> {
	@Inject
	OrderDao(DatabaseSession database) {
		super(CupboardPortoOrder.class, database);
	}

	public PortoOrder findByShopOrderId(long shopOrderId) {
		// The numeric id is passed as text because findFirstBy takes a string value for the column
		// match.
		return findFirstBy("mShopOrderId", String.valueOf(shopOrderId));
	}

	public PortoOrder findUndated() {
		// Treats both a NULL and a zero mDate as undated. get returns the first matching row or
		// null, and toModel maps null to null.
		return toModel(database.execute(new DatabaseSession.Work<CupboardPortoOrder>() {
			@Override
			public CupboardPortoOrder perform(DatabaseCompartment databaseSession) {
				return databaseSession.query(CupboardPortoOrder.class)
						.withSelection("mDate IS NULL OR mDate = ?", new String[]{"0"})
						.get();
			}
		}));
	}

	@Override
	protected CupboardPortoOrder toEntity(PortoOrder order) {
		// Only shop order id, date and the item map are written, and toModel reads back the same
		// three values.
		return new CupboardPortoOrder(order.getShopOrderId(), order.getDate(), order.getItemsWithCardinality());
	}

	@Override
	protected PortoOrder toModel(CupboardPortoOrder cc) {
		if(cc != null){
			return new PortoOrder(cc.getShopOrderId(), cc.getDate(), cc.getItemsWithCardinality());
		} else {
			return null;
		}
	}
}
