/*
 * Maps PortoCountry models to Cupboard rows and back, and looks a country up by its code.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoCountry;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;

import javax.inject.Inject;

public class CountryDao extends AbstractCupboardDao<PortoCountry,CupboardPortoCountry> {
	@Inject
	public CountryDao(DatabaseSession database) {
		super(CupboardPortoCountry.class, database);
	}

	@Override
	protected CupboardPortoCountry toEntity(PortoCountry country) {
		return new CupboardPortoCountry(country);
	}

	@Override
	protected PortoCountry toModel(CupboardPortoCountry cc) {
		if(cc != null){
			// The Cupboard row id becomes the model id, followed by name, display order, code and
			// image id.
			return new PortoCountry(cc.getCupboardId(), cc.getName(), cc.getFrequentDisplayOrder(), cc.getCode(), cc.getImageID());
		}
		return null;
	}

	public PortoCountry findByCode(String countryCode) {
		// Matches the mCode column; if several rows share a code, only the first found is
		// returned.
		return findFirstBy("mCode", countryCode);
	}

}
