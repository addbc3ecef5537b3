/*
 * Reads a single Composition by its id from the inherited database session and turns the stored
 * row into a Composition model object, or returns null when no row matches.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardComposition;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.Composition;

import nl.qbusict.cupboard.DatabaseCompartment;

public class CompositionDao extends AbstractDao {

    /**
     * Matches id against the mId column as a quoted value and uses the first matching row.
     */
    public Composition loadComposition(final int id) {

        final CupboardComposition cupboardEntity = database.execute(new DatabaseSession.Work<CupboardComposition>() {
            @Override
            public CupboardComposition perform(DatabaseCompartment session) {
                return queryComposition(session);
            }

            public CupboardComposition queryComposition(DatabaseCompartment session) {
                return session.query(CupboardComposition.class)
                        .withSelection("mId='" + id + "'")
                        .get();
            }
        });

        return toComposition(cupboardEntity);
    }

    /**
     * A missing row stays null, so callers must check the result of loadComposition.
     */
    private Composition toComposition(CupboardComposition cupboardEntity) {
        if (cupboardEntity == null) {
            return null;
        }

        // Copies id, title, price and tax rate in that order, which the Composition constructor
        // expects.
        return new Composition(cupboardEntity.getId(), cupboardEntity.getTitle(),
                cupboardEntity.getPrice(), cupboardEntity.getTaxRate());
    }
}
