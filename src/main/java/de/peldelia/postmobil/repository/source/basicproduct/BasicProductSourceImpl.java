/*
 * Keeps the local basic product table in step with the server and answers product queries from
 * that table. findProducts reads the DAO, but first starts an asynchronous fetch when the stored
 * timestamp is more than a day old; refresh runs the same request synchronously. Both paths feed
 * handleResponse, which converts the server models to domain objects, upserts them, deletes rows
 * missing from the response and updates the stored timestamp. Both paths share the refreshing
 * flag, which stops a new fetch from starting while one is marked in progress. Only the
 * asynchronous path posts sticky events.
 */
package de.peldelia.postmobil.repository.source.basicproduct;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.peldelia.postmobil.repository.dao.CountryDao;
import de.peldelia.postmobil.repository.dao.PortoBasicProductDao;
import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.settings.PortoTable;

import io.swagger.client.api.PortoApi;
import io.swagger.client.model.PortoBasicProductSalesProductAddonServicesMapping;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import timber.log.Timber;

class BasicProductSourceImpl implements BasicProductSource {

    /**
     * The key under which this table's last-update timestamp is stored in AppSettings.
     */
    private static final PortoTable lastUpdateKey = PortoTable.PORTO_BASICPRODUCT;
    /**
     * One day, 86,400,000 ms; a stored timestamp older than this makes findProducts start a
     * background fetch.
     */
    private static final long cacheTtlMillis = TimeUnit.DAYS.toMillis(1);

    private final PortoBasicProductDao productDao;
    private final CountryDao countryDao;

    private final PortoApi apiClient;
    private final EventBus eventBus;
    private final AppSettings timestampStore;
    /**
     * Set when a fetch starts and cleared by handleResponse, by handleFailure or by the finally
     * block in refresh. While it is true, new refresh requests are skipped without notice.
     */
    private boolean refreshing = false;

    BasicProductSourceImpl(PortoBasicProductDao productDao,
                           CountryDao countryDao,
                           PortoApi apiClient,
                           EventBus eventBus,
                           AppSettings timestampStore) {
        this.productDao = productDao;
        this.countryDao = countryDao;
        this.apiClient = apiClient;
        this.eventBus = eventBus;
        this.timestampStore = timestampStore;
    }

    @Override
    public PortoBasicProduct findProduct(long emmiId, String countryCode) {
        // Reads the DAO only, with no staleness check, so it can return rows that findProducts
        // would have refreshed.
        return productDao.findByCountryCode(emmiId, countryCode);
    }

    @Override
    public List<PortoBasicProduct> findProducts(long emmiId) {
        // The check only enqueues a request. The rows returned are the current local ones, and
        // updated rows arrive later, signalled by a sticky BasicProductsUpdatedEvent.
        refreshIfStale();
        return productDao.getByEmmiId(emmiId);
    }

    @Override
    public void refresh() throws IOException {
        // If an asynchronous fetch is in flight, this returns at once without fetching and without
        // an error.
        if (!refreshing) {
            refreshing = true;
            try {
                // execute() blocks the calling thread. A network failure escapes as IOException,
                // while an unsuccessful response is only logged, because notifications are off on
                // this path.
                handleResponse(apiClient.getBasicProducts(new DateTime(timestampStore.getIfModifiedSince(lastUpdateKey))).execute(), false);
            } finally {
                // Also clears the flag when execute() throws, so a failed call does not block
                // later refreshes.
                refreshing = false;
            }
        }
    }

    private void refreshIfStale() {
        // Example: a timestamp stored 25 hours ago gives 90,000,000 ms, which is over the
        // 86,400,000 ms limit, so a fetch starts; at 23 hours nothing happens.
        if (!refreshing && (System.currentTimeMillis() - timestampStore.getIfModifiedSince(lastUpdateKey)) > cacheTtlMillis) {
            // Set before enqueueing, so repeated findProducts calls during the request do not
            // start more fetches.
            refreshing = true;
            fetchFromServer();
        }
    }

    private void fetchFromServer() {
        // Passes the stored timestamp with the request; the result comes back on the Retrofit
        // callback thread.
        apiClient.getBasicProducts(new DateTime(timestampStore.getIfModifiedSince(lastUpdateKey)))
                .enqueue(new Callback<List<io.swagger.client.model.PortoBasicProduct>>() {
                    @Override
                    public void onResponse(Call<List<io.swagger.client.model.PortoBasicProduct>> call, Response<List<io.swagger.client.model.PortoBasicProduct>> response) {
                        handleResponse(response, true);
                    }

                    @Override
                    public void onFailure(Call<List<io.swagger.client.model.PortoBasicProduct>> call, Throwable t) {
                        handleFailure(t);
                    }

                });
    }

    private void handleResponse(Response<List<io.swagger.client.model.PortoBasicProduct>> response, boolean sendNotifications) {
        // Cleared first, so a later refresh can still run if the conversion or the DAO calls below
        // throw.
        refreshing = false;
        if (response.isSuccessful() && (response.body() != null)) {
            Timber.d("onResponse (successful)");
            List<de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct> products = new ArrayList<>(response.body().size());
            for (io.swagger.client.model.PortoBasicProduct basicProduct : response.body()) {
                products.add(convertProduct(basicProduct));
            }
            // The insert has to come first, because the ids it returns are the rows that the
            // delete below keeps.
            Set<Long> ids = productDao.insertAllGetIds(products, new String[]{"mEmmiID", "mAvailableCountries"});
            Timber.d("Updated %s rows", ids.size());
            // Removes each row whose id the insert did not return, so products missing from this
            // response are dropped locally.
            int deleted = productDao.deleteAllExcept(ids);
            Timber.d("Deleted %s rows", deleted);
            // Stored only on success, so after a failed or null-body response the next
            // findProducts call tries again.
            timestampStore.setIfModifiedSince(lastUpdateKey);
            if (sendNotifications) {
                eventBus.postSticky(new BasicProductsUpdatedEvent());
            }
        } else {
            Timber.w("onResponse (not successful, or body null)");
            if (sendNotifications) {
                eventBus.postSticky(new BasicProductsFailedEvent());
            }
        }

    }

    private void handleFailure(Throwable t) {
        refreshing = false;
        Timber.e(t, "onFailure");
        // Unlike handleResponse, this always posts the failure event; it is reached only from the
        // asynchronous callback.
        eventBus.postSticky(new BasicProductsFailedEvent());
    }

    /**
     * Maps a product received from the server onto the local domain object.
     */
    private PortoBasicProduct convertProduct(io.swagger.client.model.PortoBasicProduct portoFeedback) {
        return new de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct.Builder(null,
                portoFeedback.getEmmiID().intValue(),
                portoFeedback.getName(),
                convertAddonMappings(portoFeedback.getSalesProductAddonServicesMapping()),
                portoFeedback.getPrice(),
                portoFeedback.getTaxRate(),
                portoFeedback.getImageId(),
                convertCountries(portoFeedback.getAvailableCountries()))
                .diameter(portoFeedback.getDiameter())
                .maxHeight(portoFeedback.getMaxHeight())
                .minHeight(portoFeedback.getMinHeight())
                .maxLength(portoFeedback.getMaxLength())
                .minLength(portoFeedback.getMinLength())
                .maxWidth(portoFeedback.getMaxWidth())
                .minWidth(portoFeedback.getMinWidth())
                .pages(portoFeedback.getPages())
                .weight(portoFeedback.getWeight())
                .build();
    }

    private List<PortoCountry> convertCountries(List<String> availableCountries) {
        ArrayList<PortoCountry> portoCountries = new ArrayList<>();
        // Codes that countryDao does not know are dropped without notice; the remaining countries
        // keep the server's order.
        for (String a : availableCountries) {
            PortoCountry c = countryDao.findByCode(a);
            if (c != null) {
                portoCountries.add(c);
            }
        }
        return portoCountries;
    }

    private Map<Long, List<Long>> convertAddonMappings(List<PortoBasicProductSalesProductAddonServicesMapping> salesProductIDList) {
        Map<Long, List<Long>> res = new HashMap<>();
        // Maps each sales product id to its addon ids. Example: sales product 7 with combination
        // [3, 5] becomes 7 -> [3, 5], and a null combination gives 7 -> []. If a sales product id
        // repeats, only its last entry is kept.
        for (PortoBasicProductSalesProductAddonServicesMapping s : salesProductIDList) {
            List<Long> addons = new ArrayList<>();
            if (s.getCombination() != null) {
                for (Integer i : s.getCombination()) {
                    addons.add(Long.valueOf(i));
                }
            }
            res.put(Long.valueOf(s.getSalesProduct()), addons);
        }
        return res;
    }
}
