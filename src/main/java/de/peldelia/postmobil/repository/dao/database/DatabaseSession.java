package de.peldelia.postmobil.repository.dao.database;

import nl.qbusict.cupboard.DatabaseCompartment;

/**
 * The interface Database session opens an encrypted database connection and gives control of when
 * to begin a transaction of the current database session connection. When the work is performed
 * the transaction automatically ends and all database action is committed to the database.
 */
public interface DatabaseSession {

    /**
     * Open.
     */
    void open();

    /**
     * Executes the work within a transaction and returns its result.
     */
    <T> T execute(final Work<T> work);

    /**
     * Discards the stored database so later work starts on a fresh file.
     */
    void reset();

    /**
     * One unit of database work; whatever it throws rolls back the enclosing transaction.
     */
    interface Work<T> {

        /**
         * perform. Provides the cupboard session, where a db transaction is ensured and any porto
         * dao can add actions
         *
         * @param session the session
         * @return the result of the work
         */
        T perform(DatabaseCompartment session);
    }
}
