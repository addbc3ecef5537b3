/*
 * Stores and loads porto basic products through Cupboard, mapping between the PortoBasicProduct
 * model and its CupboardPortoBasicProduct row. Reads query rows by emmi id inside a
 * DatabaseSession transaction and rebuild each model, turning the stored country ids into
 * PortoCountry objects through CountryDao. An insert reuses the row id of an existing product that
 * has the same emmi id and the same set of countries, so Cupboard's put overwrites that row
 * instead of adding a second one.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoBasicProduct;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;
import de.peldelia.postmobil.repository.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * PortoBasicProductDao for product basic objects
 */
public class PortoBasicProductDao extends AbstractCupboardDao<PortoBasicProduct, CupboardPortoBasicProduct> {

    /**
     * Turns the country ids stored on each row into country objects while models are built in
     * loadCountries.
     */
    private final CountryDao countryDao;

    @Inject
    public PortoBasicProductDao(DatabaseSession database, CountryDao countryDao) {
        super(CupboardPortoBasicProduct.class, database);
        this.countryDao = countryDao;
    }

    /**
     * Gets the porto basic products by emmi id.
     *
     * @param emmiId the emmi id
     * @return the porto basic products with this emmi id
     */
    public List<PortoBasicProduct> getByEmmiId(final long emmiId) {
        return toModels(queryCupboardsByEmmiId(emmiId));
    }

    /**
     * Find product by country code
     *
     * @param emmiId     the emmi id
     * @param countryCode the country code
     * @return null if no product for this country available
     */
    public PortoBasicProduct findByCountryCode(final long emmiId, final String countryCode) {

        // Scans products in query order and returns the first one with a country whose code
        // matches exactly, so case matters. Each call queries and rebuilds every product of the
        // emmi id, which includes one CountryDao lookup per stored country id.
        for (PortoBasicProduct basicProduct : getByEmmiId(emmiId)) {
            for (PortoCountry country : basicProduct.getAvailableCountries()) {
                if (country.getCode().equals(countryCode)) {
                    return basicProduct;
                }
            }
        }

        return null;
    }

    @Override
    public Long insert(PortoBasicProduct model) {
        final CupboardPortoBasicProduct cupboardProduct = toEntity(model);
        // This lookup runs in its own execute call, separate from the transaction that later
        // writes the row.
        final List<CupboardPortoBasicProduct> existingProducts = queryCupboardsByEmmiId(model.getEmmiID());

        // When an existing row lists the same countries, as compared by
        // ListUtils.containsSameElements, its id is copied onto the new entity. If several rows
        // match, the last one in the list supplies the id. With no match, the entity keeps the id
        // it was built with.
        for (CupboardPortoBasicProduct existingProduct : existingProducts) {
            if (ListUtils.containsSameElements(existingProduct.getAvailableCountries(),
                    cupboardProduct.getAvailableCountries())) {
                cupboardProduct.setCupboardId(existingProduct.getCupboardId());
            }
        }

        return database.execute(new DatabaseSession.Work<Long>() {
            @Override
            public Long perform(nl.qbusict.cupboard.DatabaseCompartment session) {
                return insertCupboard(session);
            }

            public Long insertCupboard(nl.qbusict.cupboard.DatabaseCompartment session) {
                // Cupboard's put inserts the entity, or replaces the row that has its id, and
                // returns that row's id.
                return session.put(cupboardProduct);
            }
        });
    }

    private List<CupboardPortoBasicProduct> queryCupboardsByEmmiId(final long emmiId) {
        return database.execute(new DatabaseSession.Work<List<CupboardPortoBasicProduct>>() {
            @Override
            public List<CupboardPortoBasicProduct> perform(nl.qbusict.cupboard.DatabaseCompartment session) {
                return queryByEmmiId(session);
            }

            public List<CupboardPortoBasicProduct> queryByEmmiId(nl.qbusict.cupboard.DatabaseCompartment session) {
                // The emmi id is bound as a string argument for the mEmmiID column, so an id with
                // no rows yields an empty list.
                return session.query(CupboardPortoBasicProduct.class)
                        .withSelection("mEmmiID = ?", new String[]{String.valueOf(emmiId)}).list();
            }
        });
    }

    @Override
    protected CupboardPortoBasicProduct toEntity(PortoBasicProduct model) {
        return new CupboardPortoBasicProduct(model);
    }

    @Override
    protected PortoBasicProduct toModel(CupboardPortoBasicProduct cupboardModel) {
        // A null row maps to a null model rather than throwing.
        if (cupboardModel != null) {

            // The builder constructor takes the required fields. The size limits, pages and weight
            // are copied afterwards through optional setters.
            final PortoBasicProduct.Builder builder = new PortoBasicProduct.Builder(cupboardModel.getCupboardId(),
                    cupboardModel.getEmmiID(), cupboardModel.getName(),
                    cupboardModel.getSalesProductAddonServicesMapping(),
                    cupboardModel.getPrice(), cupboardModel.getTaxRate(),
                    cupboardModel.getImageID(), loadCountries(cupboardModel.getAvailableCountries()));

            builder.diameter(cupboardModel.getDiameter());
            builder.maxHeight(cupboardModel.getMaxHeight());
            builder.maxLength(cupboardModel.getMaxLength());
            builder.maxWidth(cupboardModel.getMaxWidth());
            builder.minHeight(cupboardModel.getMinHeight());
            builder.minLength(cupboardModel.getMinLength());
            builder.minWidth(cupboardModel.getMinWidth());
            builder.pages(cupboardModel.getPages());
            builder.weight(cupboardModel.getWeight());

            return builder.build();
        } else {
            return null;
        }
    }

    private List<PortoCountry> loadCountries(List<Long> availableCountries) {
        // The output keeps the order of the stored ids, with one entry per id. An id that
        // CountryDao cannot resolve adds whatever getById returns for it.
        List<PortoCountry> countries = new ArrayList<>(availableCountries.size());
        for (Long countryId : availableCountries) {
            countries.add(countryDao.getById(countryId));
        }
        return countries;
    }
}
