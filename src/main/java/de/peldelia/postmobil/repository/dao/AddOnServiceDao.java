package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardAddOnService;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession.Work;
import de.peldelia.postmobil.repository.fachklassen.AddOnService;

import nl.a.a.j;

public class AddOnServiceDao extends AbstractDao {

    public AddOnService findById(final int id) {
        final CupboardAddOnService cupboardAddOnService = database.execute(new Work<CupboardAddOnService>() {
            @Override
            public CupboardAddOnService doWork(final j cupboard) {
                // The id is an int written into the SQL text in quotes, so no placeholder
                // arguments are passed.
                return cupboard.c(CupboardAddOnService.class)
                    .b("mId=\'" + id + "\'", new String[0]).b();
            }
        });

        if (cupboardAddOnService == null) {
            return null;
        }
        return toAddOnService(cupboardAddOnService);
    }

    /**
     * The null check repeats the one in findById so this method can also be called on its own.
     */
    private AddOnService toAddOnService(final CupboardAddOnService cupboardAddOnService) {
        if (cupboardAddOnService == null) {
            return null;
        }

        return new AddOnService(cupboardAddOnService.getId(),
            cupboardAddOnService.getTitle(),
            cupboardAddOnService.getPrice(),
            cupboardAddOnService.getTaxRate());
    }
}
