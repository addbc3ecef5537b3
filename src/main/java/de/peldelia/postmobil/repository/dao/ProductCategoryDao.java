/*
 * Maps product categories to Cupboard rows and back. It offers lookups by parent, by id and by the
 * leaf ids a category contains.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoProductCategory;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PortoProductCategory;

import java.util.List;

import javax.inject.Inject;

public class ProductCategoryDao extends AbstractCupboardDao<PortoProductCategory,CupboardPortoProductCategory> {
	@Inject
	public ProductCategoryDao(DatabaseSession database) {
		super(CupboardPortoProductCategory.class, database);
	}

	public List<PortoProductCategory> findByParent(Integer parent) {
		// String.valueOf turns a null parent into the text "null", and that text is what gets
		// compared with mParent.
		return findAllBy("mParent", String.valueOf(parent));
	}

	public PortoProductCategory findById(int category) {
		return findFirstBy("mId", String.valueOf(category));
	}

	/**
	 * Loads every category through getAll and returns the first whose leaves contain the id, or
	 * null. The cost grows with the number of categories.
	 */
	public PortoProductCategory findByLeaf(long id) {

		List<PortoProductCategory> categories = getAll();
		for (PortoProductCategory category : categories) {
			if (category.getLeaves().contains(id)) {
				return category;
			}
		}
		return null;
	}

	protected CupboardPortoProductCategory toEntity(PortoProductCategory category) {
		return new CupboardPortoProductCategory(category);
	}

	@Override
	protected PortoProductCategory toModel(CupboardPortoProductCategory cc) {
		if (cc != null) {
			// The model constructor takes the name before the id; keep this argument order in step
			// with PortoProductCategory.
			return new PortoProductCategory(cc.getName(), cc.getId(), cc.getParent(),
					cc.getLeaves(), cc.getImageID(), cc.getDescription(), cc.getOrder(), cc.getDistinguishableProductAttribute());
		}
		return null;
	}

}
