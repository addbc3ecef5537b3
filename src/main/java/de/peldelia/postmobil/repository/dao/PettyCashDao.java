/*
 * Keeps at most one petty-cash record in the database. It loads the first stored row into a
 * PettyCash, or returns a default when there is none. It saves by deleting and then putting in one
 * work unit, and it can delete the record. The record holds the balance together with the email,
 * password, user token and date.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardOrder;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPettyCash;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PettyCash;

import nl.qbusict.cupboard.DatabaseCompartment;

public class PettyCashDao extends AbstractDao {

    /**
     * Never returns null. With no stored row the result has a balance of 0 and null for every
     * other field.
     */
    public PettyCash loadPettyCash() {
        final CupboardPettyCash pettyCash = database.execute(new DatabaseSession.Work<CupboardPettyCash>() {
            @Override
            public CupboardPettyCash perform(DatabaseCompartment session) {
                return queryPettyCash(session);
            }

            public CupboardPettyCash queryPettyCash(DatabaseCompartment session) {
                // Takes the first stored row, or null when there is none, which the check below
                // handles.
                return session.query(CupboardPettyCash.class).get();
            }
        });
        if (pettyCash != null) {
            return new PettyCash(
                    pettyCash.getBalance(),
                    pettyCash.getEmail(),
                    pettyCash.getPassword(),
                    pettyCash.getUserToken(),
                    pettyCash.getDate());
        }

        return new PettyCash(0, null, null, null, null);
    }

    /**
     * The delete and the put run in the same work unit, and the delete comes first, so the row put
     * here is the one later loads read.
     */
    public void savePettyCash(final PettyCash dto) {
        database.execute(new DatabaseSession.Work<Void>() {
            @Override
            public Void perform(DatabaseCompartment session) {
                return writePettyCash(session);
            }

            public Void writePettyCash(DatabaseCompartment session) {
                session.delete(CupboardPettyCash.class, "", (String[]) null);
                session.put(new CupboardPettyCash(dto));

                return null;
            }
        });
    }

    public void deletePettyCash() {
        // The CupboardOrder type argument is only the work's return type; the work always returns
        // null and touches only petty-cash rows.
        database.execute(new DatabaseSession.Work<CupboardOrder>() {
            @Override
            public CupboardOrder perform(DatabaseCompartment session) {
                return removePettyCash(session);
            }

            public CupboardOrder removePettyCash(DatabaseCompartment session) {
                session.delete(CupboardPettyCash.class, "", (String[]) null);
                return null;
            }
        });
    }
}
