/*
 * Declares two accessors: one for the database session and one for the Cupboard instance handed
 * out alongside it.
 */
package de.peldelia.postmobil.repository.dao.database;

import javax.inject.Singleton;

import nl.qbusict.cupboard.Cupboard;

@Singleton
public interface SessionComponent {
    DatabaseSession session();
    Cupboard cupboard();
}
