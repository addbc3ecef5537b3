/*
 * Package-private subclass that exists only for injection. Its constructor forwards the petty cash
 * DAO, API, event bus and settings to LoginRepositoryImpl, whose constructor is package-private,
 * and LoginRepositoryFactory instantiates it.
 */
package de.peldelia.postmobil.repository.login;

import de.peldelia.postmobil.repository.dao.PettyCashDao;
import de.peldelia.postmobil.repository.settings.AppSettings;

import io.swagger.client.api.PortoApi;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Injection-ready implementation.
 */
class InjectedLoginRepository extends LoginRepositoryImpl {
    /**
     * Constructor
     *
     * @param pettyCashDao the pettyCashDao
     * @param portoApi     the portoApi
     * @param eventBus     the eventBus
     * @param preferences  the preferences
     */
    @Inject
    InjectedLoginRepository(final PettyCashDao pettyCashDao, final PortoApi portoApi,
                            final EventBus eventBus, final AppSettings preferences) {
        super(pettyCashDao, portoApi, eventBus, preferences);
    }
}
