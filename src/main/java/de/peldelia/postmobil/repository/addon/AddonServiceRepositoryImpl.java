/*
 * Keeps a local copy of add-on services in step with the remote Porto API. getAddonServices reads
 * rows from the DAO by ID, but first starts a background fetch when the last sync is more than a
 * day old. refresh does the same fetch but blocks until it finishes. Both paths pass the response
 * to handleResponse, which upserts the rows, deletes rows the server no longer lists and stores a
 * new modification timestamp. The syncing flag stops a second fetch from starting while one is
 * pending.
 */
package de.peldelia.postmobil.repository.addon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.peldelia.postmobil.repository.dao.AbstractCupboardDao;
import de.peldelia.postmobil.repository.dao.PortoAddonServiceDao;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.settings.PortoTable;

import io.swagger.client.api.PortoApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import timber.log.Timber;

class AddonServiceRepositoryImpl implements AddonServiceRepository {

    /**
     * Age limit used by refreshIfStale; stored data older than this triggers a background fetch.
     */
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private static final PortoTable ADDON_SERVICE_KEY = PortoTable.PORTO_ADDONSERVICE;

    private final PortoAddonServiceDao addonDao;
    private final PortoApi portoApi;
    private final EventBus eventBus;
    private final AppSettings preferences;

    /**
     * Set before each fetch and cleared by handleResponse, handleFailure or the finally block in
     * refresh.
     */
    private boolean syncing = false;

    AddonServiceRepositoryImpl(final PortoAddonServiceDao addonDao,
                               final PortoApi portoApi,
                               final EventBus eventBus,
                               final AppSettings preferences) {
        this.addonDao = addonDao;
        this.portoApi = portoApi;
        this.eventBus = eventBus;
        this.preferences = preferences;
    }

    /**
     * Returns stored data at once, so a fetch started here only affects later calls. The result
     * keeps the order of portoIds, and IDs with no stored row are skipped.
     */
    @Override
    public List<PortoAddonService> getAddonServices(List<Long> portoIds) {
        refreshIfStale();

        List<PortoAddonService> result = new ArrayList<>();
        for (Long id : portoIds) {
            PortoAddonService entity = addonDao.findByEmmiId(id);
            if (entity != null) {
                result.add(entity);
            }
        }

        return result;
    }

    /**
     * Loads addonservice and synchronously saves them to the local storage.
     *
     * @throws IOException
     */
    @Override
    public void refresh() throws IOException {
        // When a fetch is already pending, this returns without fetching or throwing.
        if (!syncing) {
            syncing = true;
            try {
                final Call<List<io.swagger.client.model.PortoAddonService>> call = portoApi.getAddonServices(new DateTime(preferences.getIfModifiedSince(ADDON_SERVICE_KEY)));
                // Blocks the calling thread. An IOException propagates to the caller, and the
                // finally block still resets the flag.
                final Response<List<io.swagger.client.model.PortoAddonService>> response = call.execute();

                // The false argument means the blocking path posts no events; callers learn the
                // outcome from the return or the exception.
                handleResponse(response, false);
            } finally {
                syncing = false;
            }
        }
    }

    private void refreshIfStale() {
        // Example: if the stored timestamp is 25 hours old, the difference exceeds 24 hours and a
        // fetch starts.
        if (!syncing && (System.currentTimeMillis() - preferences.getIfModifiedSince(ADDON_SERVICE_KEY)) > ONE_DAY_MILLIS) {
            syncing = true;
            fetchAddonServices();
        }
    }

    private void fetchAddonServices() {
        final Call<List<io.swagger.client.model.PortoAddonService>> call = portoApi.getAddonServices(new DateTime(preferences.getIfModifiedSince(ADDON_SERVICE_KEY)));
        // enqueue returns immediately, so syncing stays true until one of the callbacks runs.
        call.enqueue(new Callback<List<io.swagger.client.model.PortoAddonService>>() {
            @Override
            public void onResponse(final Call<List<io.swagger.client.model.PortoAddonService>> call, final Response<List<io.swagger.client.model.PortoAddonService>> response) {
                handleResponse(response, true);
            }

            @Override
            public void onFailure(final Call<List<io.swagger.client.model.PortoAddonService>> call, final Throwable t) {
                handleFailure(t);
            }
        });
    }

    private void handleResponse(final Response<List<io.swagger.client.model.PortoAddonService>> response, final boolean postUpdate) {
        syncing = false;
        if (response.isSuccessful() && response.body() != null) {
            Timber.d("onResponse (successful)");

            final List<PortoAddonService> items = new ArrayList<>(response.body().size());
            for (io.swagger.client.model.PortoAddonService item : response.body()) {
                items.add(toEntity(item));
            }

            // Upserts using mEmmiID as the matching column and returns the IDs that were written.
            final Set<Long> inserted = addonDao.insertAllGetIds(items, new String[]{"mEmmiID"});
            Timber.d("Updated %s rows", inserted.size());

            // Removes every row whose ID is not among those just written, so local storage mirrors
            // the server list. The cast fails unless the DAO extends AbstractCupboardDao.
            final int deleted = ((AbstractCupboardDao) addonDao).deleteAllExcept(inserted);
            Timber.d("Deleted %s rows", deleted);

            // Updated only on success, so after a failure the data stays stale and the next read
            // retries.
            preferences.setIfModifiedSince(ADDON_SERVICE_KEY);
            if (postUpdate) {
                eventBus.postSticky(new AddonServicesUpdated());
            }
        } else {
            // Local rows and the timestamp are left unchanged.
            Timber.w("onResponse (not successful, or body null)");
            if (postUpdate) {
                eventBus.postSticky(new AddonServicesUpdateFailed());
            }
        }
    }

    private void handleFailure(final Throwable t) {
        syncing = false;
        Timber.e(t, "onFailure");
        // Posted unconditionally because only the async callback calls this method.
        eventBus.postSticky(new AddonServicesUpdateFailed());
    }

    private PortoAddonService toEntity(final io.swagger.client.model.PortoAddonService item) {
        // intValue narrows the ID and throws a NullPointerException if the server omits it.
        return new PortoAddonService(item.getEmmiID().intValue(), item.getDescription(), item.getPrice(), item.getTaxRate());
    }

}
