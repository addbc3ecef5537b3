/*
 * Declares the single accessor through which callers obtain the database helper.
 */
package de.peldelia.postmobil.repository.dao.database;

import javax.inject.Singleton;

@Singleton
public interface DatabaseComponent {
    DatabaseHelper helper();
}
