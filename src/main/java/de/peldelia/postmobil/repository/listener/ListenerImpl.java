/*
 * Keeps the StateListener passed to setListener; a later call replaces the earlier listener.
 */
package de.peldelia.postmobil.repository.listener;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.CatalogDao;
import de.peldelia.postmobil.repository.service.state.StateListener;

public class ListenerImpl implements ListenerSink {
    private StateListener mListener;

    /**
     * Looked up from the preference store once, when the instance is constructed.
     */
    private final CatalogDao configDao = new RepoComponentSource().getPreferenceStore().getCatalogDao();

    @Override
    public void setListener(StateListener listener) {
        mListener = listener;
    }
}
