package de.peldelia.postmobil.repository.dao.database;

import javax.inject.Singleton;

/**
 * Both session and cupboard are single instances for this component.
 */
@Singleton
public interface SessionComponent {
    DatabaseSession session();
    nl.a.a.c_2 cupboard();
}
