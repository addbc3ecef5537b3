/*
 * Gives subclasses a database session, fetched in the constructor from a new RepoComponentSource's
 * database factory rather than injected.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;

public abstract class AbstractDao {
	protected final DatabaseSession database;
	
	public AbstractDao() {
		RepoComponentSource repoComponent = new RepoComponentSource();
		database = repoComponent.getDatabaseFactory().session();
	}
}
