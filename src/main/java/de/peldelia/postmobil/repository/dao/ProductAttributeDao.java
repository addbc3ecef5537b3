/*
 * Loads a product attribute by id and builds it together with its whole chain of parent
 * attributes. The session comes from AbstractDao's constructor rather than from injection.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardProductAttribute;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.ProductAttribute;

import nl.qbusict.cupboard.DatabaseCompartment;

public class ProductAttributeDao extends AbstractDao {
	public ProductAttributeDao() {
		super();
	}

	public ProductAttribute findById(final int attributeId) {
		return fromCupboard(queryById(attributeId));
	}

	private CupboardProductAttribute queryById(final int attributeId) {
		return database.execute(new DatabaseSession.Work<CupboardProductAttribute>() {
			@Override
			public CupboardProductAttribute perform(DatabaseCompartment databaseSession) {
				// get returns the first matching row, or null when none matches.
				return databaseSession.query(CupboardProductAttribute.class).withSelection("mId='" + attributeId + "'").get();
			}
		});
	}

	private ProductAttribute fromCupboard(CupboardProductAttribute entity) {
		if (entity == null) {
			return null;
		}
		CupboardProductAttribute parentEntity = null;
		// A null parent id ends the chain. Otherwise the parent is loaded and converted
		// recursively, so an attribute with two ancestors costs three queries. A parent id with no
		// row gives a null parent.
		if (entity.getParentId() != null) {
			parentEntity = queryById(entity.getParentId());
		}
		return new ProductAttribute(entity.getId(), entity.getTitle(), fromCupboard(parentEntity));
	}
}
