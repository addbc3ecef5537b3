/*
 * Rebuilds ConfiguredProduct models from stored rows. loadConfiguredProduct reads the row by id,
 * then toConfiguredProduct resolves its product id through ProductDao and each add-on id through
 * AddOnServiceDao. Both helper DAOs come from the RepoComponentSource preference store at
 * construction time. Lookups that find nothing are passed on as they are, and callers such as the
 * cart loader check for them.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardConfiguredProduct;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.AddOnService;
import de.peldelia.postmobil.repository.fachklassen.ConfiguredProduct;
import de.peldelia.postmobil.repository.fachklassen.Product;

import java.util.ArrayList;
import java.util.List;

import nl.qbusict.cupboard.DatabaseCompartment;

public class ConfiguredProductDao2 extends AbstractDao {

    private final ProductDao productDao;
    private final AddOnServiceDao addOnServiceDao;

    /**
     * One RepoComponentSource serves both lookups, so both DAOs come from the same preference
     * store.
     */
    public ConfiguredProductDao2() {
        RepoComponentSource repoComponentSource = new RepoComponentSource();
        productDao = repoComponentSource.getPreferenceStore().getProductDao();
        addOnServiceDao = repoComponentSource.getPreferenceStore().getAddOnServiceDao();
    }

    /**
     * Returns null when no row has this id; a null id throws a NullPointerException on unboxing.
     */
    public ConfiguredProduct loadConfiguredProduct(final Long id) {
        final CupboardConfiguredProduct cupboardEntity = database.execute(new DatabaseSession.Work<CupboardConfiguredProduct>() {
            @Override
            public CupboardConfiguredProduct perform(DatabaseCompartment session) {
                return queryConfiguredProduct(session);
            }

            public CupboardConfiguredProduct queryConfiguredProduct(DatabaseCompartment session) {
                return session.get(CupboardConfiguredProduct.class, id.longValue());
            }
        });
        return cupboardEntity == null ? null : toConfiguredProduct(cupboardEntity);
    }

    /**
     * The product is used exactly as findById returns it, unchecked, so a null product can end up
     * inside the result.
     */
    public ConfiguredProduct toConfiguredProduct(CupboardConfiguredProduct cupboardEntity) {
        Product product = productDao.findById(cupboardEntity.getProductID());
        List<AddOnService> addOnServices = toAddOnServices(cupboardEntity);

        // The two null arguments are always passed, so only the id, product and add-on services
        // are filled from storage.
        return new ConfiguredProduct(cupboardEntity.getId(), product, null, null, addOnServices);
    }

    /**
     * Keeps one entry per stored id, in stored order. For example, ids [4, 7] give [findById(4),
     * findById(7)], and a null result stays at its position, which is what CartDao2 tests for.
     */
    private List<AddOnService> toAddOnServices(CupboardConfiguredProduct cupboardEntity) {
        List<Integer> addOnServiceIds = cupboardEntity.getAddOnServicesIds();
        List<AddOnService> addOnServices = new ArrayList<>();
        for (Integer id : addOnServiceIds) {
            addOnServices.add(addOnServiceDao.findById(id.intValue()));
        }
        return addOnServices;
    }
}
