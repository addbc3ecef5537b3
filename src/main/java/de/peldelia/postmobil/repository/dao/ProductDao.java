/*
 * Loads a Product by id from its Cupboard row, then assembles it with attribute and composition
 * objects fetched through two helper DAOs. The session comes from AbstractDao, and the helpers
 * come from a new RepoComponentSource's preference store rather than injection. Lookup runs first,
 * then attribute building, then composition building, with one helper call per stored id.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardProduct;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.Composition;
import de.peldelia.postmobil.repository.fachklassen.Product;
import de.peldelia.postmobil.repository.fachklassen.ProductAttribute;

import java.util.ArrayList;
import java.util.List;

import nl.qbusict.cupboard.DatabaseCompartment;

public class ProductDao extends AbstractDao {

	private final ProductAttributeDao productAttributeDao;
	private final CompositionDao compositionDao;

	public ProductDao() {
		super();
		// This is a second RepoComponentSource, separate from the one created in AbstractDao's
		// constructor.
		RepoComponentSource repoComponent = new RepoComponentSource();
		productAttributeDao = repoComponent.getPreferenceStore().getComponentDao();
		compositionDao = repoComponent.getPreferenceStore().getCompositionDao();
	}

	public Product findById(final String productId) {
		// The work is typed Object and cast below. get yields null when no row matches, and that
		// null is returned before any conversion.
		Object entity = database.execute(new DatabaseSession.Work<Object>() {
			@Override
			public Object perform(DatabaseCompartment databaseSession) {
				return databaseSession.query(CupboardProduct.class).withSelection("mId=?", String.valueOf(productId)).get();
			}
		});
		if (entity == null) {
			return null;
		}
		return fromCupboard((CupboardProduct) entity);
	}

	private Product fromCupboard(CupboardProduct entity) {
		// Attributes are built before compositions; both lists keep the stored id order.
		List<ProductAttribute> attributes = buildAttributes(entity);
		List<Composition> compositions = buildCompositions(entity);
		return new Product(entity.getId(), entity.getTitle(), entity.getMinLength(), entity.getMaxLength(),
				entity.getMinWidth(), entity.getMaxWidth(), entity.getMinHeight(), entity.getMaxHeight(),
				entity.getWeight(), entity.getDiameter(), attributes,
				entity.getAddOnsCombinations(), entity.getPaymentMethods(), compositions, entity.getPrice(), entity.getTaxRate(),
				entity.getIcon(), entity.getSmsCode());
	}

	private List<ProductAttribute> buildAttributes(CupboardProduct entity) {
		List<Integer> attributes = entity.getAttributeIds();
		List<ProductAttribute> result = new ArrayList<>();
		// Each id goes through findById, which also loads that attribute's parents; an id with no
		// row adds null to the list.
		for (Integer attr : attributes) {
			result.add(productAttributeDao.findById(attr));
		}
		return result;
	}

	private List<Composition> buildCompositions(CupboardProduct entity) {
		List<Integer> compositions = entity.getCompositionIds();
		List<Composition> result = new ArrayList<>();
		// loadComposition is called once per stored composition id, in order.
		for (Integer comp : compositions) {
			result.add(compositionDao.loadComposition(comp));
		}
		return result;
	}
}
