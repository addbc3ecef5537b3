/*
 * DAO for porto add-on services, built on AbstractCupboardDao. It maps between the model and its
 * stored entity and adds a lookup by emmi id.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoAddonService;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;

import javax.inject.Inject;

public class PortoAddonServiceDao extends AbstractCupboardDao<PortoAddonService, CupboardPortoAddonService> {

    @Inject
    public PortoAddonServiceDao(DatabaseSession database) {
        super(CupboardPortoAddonService.class, database);
    }

    /**
     * The numeric id is matched as text against the stored column; no match gives null, which the
     * callers check for.
     */
    public PortoAddonService findByEmmiId(long id) {
        return findFirstBy("mEmmiID", String.valueOf(id));
    }

    /**
     * The conversion from model to entity is left entirely to the entity's constructor.
     */
    protected CupboardPortoAddonService toEntity(PortoAddonService dto) {
        return new CupboardPortoAddonService(dto);
    }

    /**
     * A null entity maps to null, so the null result of a lookup with no match reaches callers
     * unchanged.
     */
    protected PortoAddonService toModel(CupboardPortoAddonService cupboardEntity) {
        if(cupboardEntity != null) {
            return new PortoAddonService(
                    cupboardEntity.getEmmiID(),
                    cupboardEntity.getName(),
                    cupboardEntity.getPrice(),
                    cupboardEntity.getTaxRate()
            );
        }
        return null;
    }
}
