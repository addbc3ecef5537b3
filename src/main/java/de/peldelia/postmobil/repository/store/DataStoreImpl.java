/*
 * Data store backed by the add-on service DAO, which it fetches once at construction through a new
 * RepoComponentSource's preference store.
 */
package de.peldelia.postmobil.repository.store;

import de.peldelia.postmobil.repository.dao.AddOnServiceDao;
import de.peldelia.postmobil.repository.component.RepoComponentSource;

public class DataStoreImpl implements DataStore {

  private final AddOnServiceDao dataAccess;

  public DataStoreImpl() {

    RepoComponentSource repoComponentSource = new RepoComponentSource();

    this.dataAccess = repoComponentSource.getPreferenceStore().getAddOnServiceDao();
  }
}
