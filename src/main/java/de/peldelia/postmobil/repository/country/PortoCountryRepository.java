/*
 * Keeps the stored destination-country list in step with the backend's porto country endpoint.
 * Each read first calls refreshIfExpired, which starts an asynchronous fetch once the last
 * recorded sync time is more than a day old, then returns whatever the DAO holds at that moment.
 * Both the asynchronous path and the blocking refresh pass the answer to handleResponse, which
 * replaces the stored countries and records a new sync time. The shared loading flag lets only one
 * fetch run at a time, and only the asynchronous path posts sticky success or failure events.
 */
package de.peldelia.postmobil.repository.country;

import de.peldelia.postmobil.repository.dao.CountryDao;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Destination countries, kept in the local store and synced from porto/country: a read refreshes
 * them in the background once the last sync is more than a day old.
 */
public class PortoCountryRepository {
	/**
	 * One day in milliseconds, compared with the time elapsed since the sync time stored under
	 * COUNTRY_SYNC_KEY.
	 */
	private static final long CACHE_MAX_AGE = TimeUnit.DAYS.toMillis(1);
	private static final PortoTable COUNTRY_SYNC_KEY = PortoTable.PORTO_COUNTRY;
	private final CountryDao dao;
	private final PortoApi api;
	private final EventBus eventBus;
	private final AppSettings syncStore;
	/**
	 * Set when a fetch starts and cleared by handleResponse or onFailure; while it is set, both
	 * refresh paths do nothing.
	 */
	private boolean loading = false;

	PortoCountryRepository(CountryDao dao, PortoApi api, EventBus eventBus, AppSettings syncStore) {
		this.dao = dao;
		this.api = api;
		this.eventBus = eventBus;
		this.syncStore = syncStore;
	}

	/**
	 * Returns the rows stored now, so a refresh triggered here shows up only on a later read,
	 * after CountryRefreshSucceeded is posted.
	 */
	public List<PortoCountry> getCountries() {
		refreshIfExpired();
		return dao.getAll();
	}

	public List<PortoCountry> getCountriesByIds(List<Long> ids) {
		refreshIfExpired();
		return dao.getByIds(ids);
	}

	public PortoCountry getCountry(String code) {
		refreshIfExpired();
		return dao.findByCode(code);
	}

	/**
	 * Updates the countries from remote, synchronously.
	 */
	public void refresh() throws IOException {
		if (!loading) {
			loading = true;
			try {
				// The last sync time is sent as the if-modified-since date; execute blocks until
				// the answer arrives, and notify is false, so no event is posted.
				handleResponse(api.getCountries(new DateTime(syncStore.getIfModifiedSince(COUNTRY_SYNC_KEY))).execute(), false);
			} finally {
				loading = false;
			}
		}
	}

	private void refreshIfExpired() {
		// For example, a sync 25 hours ago gives 25 h > 24 h and a fetch starts; one 23 hours ago
		// returns at once.
		if (!loading && System.currentTimeMillis() - syncStore.getIfModifiedSince(COUNTRY_SYNC_KEY) > CACHE_MAX_AGE) {
			loading = true;
			api.getCountries(new DateTime(syncStore.getIfModifiedSince(COUNTRY_SYNC_KEY)))
					.enqueue(new Callback<List<io.swagger.client.model.PortoCountry>>() {
						@Override
						public void onResponse(Call<List<io.swagger.client.model.PortoCountry>> call, Response<List<io.swagger.client.model.PortoCountry>> response) {
							handleResponse(response, true);
						}

						@Override
						public void onFailure(Call<List<io.swagger.client.model.PortoCountry>> call, Throwable t) {
							// handleResponse is not reached on failure, so the flag has to be
							// cleared here as well.
							loading = false;
							Timber.e(t, "onFailure");
							eventBus.postSticky(new CountryRefreshFailed());
						}
					});
		}
	}

	private void handleResponse(Response<List<io.swagger.client.model.PortoCountry>> response, boolean notify) {
		// Cleared first, so that an unusable response still ends the load.
		loading = false;

		if (response.isSuccessful() && response.body() != null) {
			List<PortoCountry> countries = new ArrayList<>(response.body().size());
			for (io.swagger.client.model.PortoCountry country : response.body()) {
				countries.add(new PortoCountry(country.getName(), country.getFrequentDisplayOrder(),
						country.getCode(), country.getImageId()));
			}
			// Upserted by code; rows of countries missing from the response are removed.
			Set<Long> insertedOrUpdatedIds = dao.insertAllGetIds(countries, "mCode");
			Timber.d("Updated %s rows, deleted %s rows", insertedOrUpdatedIds.size(), dao.deleteAllExcept(insertedOrUpdatedIds));
			// The sync time moves forward only after a successful store, so after a failure the
			// data stays expired and the next read tries again.
			syncStore.setIfModifiedSince(COUNTRY_SYNC_KEY);

			if (notify)
				eventBus.postSticky(new CountryRefreshSucceeded());
		} else {
			Timber.w("onResponse (not successful, or body null)");

			if (notify)
				eventBus.postSticky(new CountryRefreshFailed());
		}
	}

	/**
	 * Posted on the event bus after a background refresh has stored its result.
	 */
	public static class CountryRefreshSucceeded {
	}

	/**
	 * Posted on the event bus when a background refresh fails or returns no usable body.
	 */
	public static class CountryRefreshFailed {
	}
}
