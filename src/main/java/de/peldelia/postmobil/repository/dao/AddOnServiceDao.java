/*
 * Reads a single add-on service row by its mId column and maps it to the AddOnService domain type,
 * returning null when no row matches.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardAddOnService;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession.Work;
import de.peldelia.postmobil.repository.fachklassen.AddOnService;

import nl.qbusict.cupboard.DatabaseCompartment;

public class AddOnServiceDao extends AbstractDao {

    public AddOnService findById(final int id) {
        final CupboardAddOnService cupboardAddOnService = database.execute(new Work<CupboardAddOnService>() {
            @Override
            public CupboardAddOnService perform(final DatabaseCompartment cupboard) {
                // The id is written straight into the selection as a quoted literal, so no
                // arguments are bound.
                return cupboard.query(CupboardAddOnService.class)
                    .withSelection("mId=\'" + id + "\'", new String[0]).get();
            }
        });

        if (cupboardAddOnService == null) {
            return null;
        }
        return toAddOnService(cupboardAddOnService);
    }

    private AddOnService toAddOnService(final CupboardAddOnService cupboardAddOnService) {
        if (cupboardAddOnService == null) {
            return null;
        }

        // Only id, title, price and tax rate are carried over into the domain object.
        return new AddOnService(cupboardAddOnService.getId(),
            cupboardAddOnService.getTitle(),
            cupboardAddOnService.getPrice(),
            cupboardAddOnService.getTaxRate());
    }
}
