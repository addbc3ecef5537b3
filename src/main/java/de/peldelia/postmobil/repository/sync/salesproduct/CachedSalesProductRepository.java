/*
 * Serves sales products from the local DAO and keeps them in step with the remote list, using the
 * same scheme as the category repository. Each lookup calls refreshIfExpired, which starts an
 * asynchronous fetch once the recorded sync is older than one day, and the lookup still returns
 * the current rows at once. refresh() sends the request synchronously without posting events. Both
 * paths meet in handleResponse, which converts remote products, including their compositions,
 * payment methods and category, into local objects. It then upserts them keyed by mEmmiID, deletes
 * rows absent from the response and records the sync time.
 */
package de.peldelia.postmobil.repository.sync.salesproduct;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.peldelia.postmobil.repository.dao.SalesProductDao;
import de.peldelia.postmobil.repository.fachklassen.PortoComposition;
import de.peldelia.postmobil.repository.fachklassen.PortoSalesProduct;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.settings.PortoTable;

import io.swagger.client.api.PortoApi;
import io.swagger.client.model.PortoPaymentMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import timber.log.Timber;

class CachedSalesProductRepository implements SalesProductRepository {
	/**
	 * One day (86,400,000 ms). Reads start a background fetch once the recorded sales-product sync
	 * is older than this.
	 */
	private static final long CACHE_MAX_AGE = TimeUnit.DAYS.toMillis(1);
	private static final PortoTable SALES_PRODUCT_SYNC_KEY = PortoTable.PORTO_SALESPRODUCT;
	private final SalesProductDao dao;
	private final PortoApi api;
	private final EventBus eventBus;
	private final AppSettings syncStore;

	CachedSalesProductRepository(SalesProductDao dao, PortoApi api, EventBus eventBus, AppSettings syncStore) {
		this.dao = dao;
		this.api = api;
		this.eventBus = eventBus;
		this.syncStore = syncStore;
	}

	@Override
	public PortoSalesProduct getSalesProductById(long mEmmiID) {
		refreshIfExpired();
		// Returns what is stored now; a fetch started by the line above completes later and does
		// not change this result.
		return dao.findByEmmiId(mEmmiID);
	}

	@Override
	public PortoSalesProduct getSalesProductFiltered(long mEmmiID, List<Long> canBeAdded) {
		refreshIfExpired();
		return dao.findByAddOns(mEmmiID, canBeAdded);
	}

	/**
	 * Guard shared by both refresh paths. It is set before a request and cleared in
	 * handleResponse, handleFailure or the finally block below.
	 */
	private boolean refreshing = false;

	/**
	 * Manually update sales products from remote
	 */
	@Override
	public void refresh() throws IOException {
		if (!refreshing) {
			refreshing = true;
			try {
				// Blocks the caller. The flag is cleared by handleResponse and again by finally,
				// so an IOException from execute still leaves it false.
				handleResponse(api.getSalesProducts(new DateTime(syncStore.getIfModifiedSince(SALES_PRODUCT_SYNC_KEY))).execute(), false);
			} finally {
				refreshing = false;
			}
		}
	}

	private void refreshIfExpired() {
		if (!refreshing) {
			// Example: a sync 30 hours ago gives 108,000,000 ms, which exceeds 86,400,000, so a
			// fetch is enqueued. The flag blocks further fetches until a callback clears it.
			if (System.currentTimeMillis() - syncStore.getIfModifiedSince(SALES_PRODUCT_SYNC_KEY) > CACHE_MAX_AGE) {
				refreshing = true;
				fetchSalesProducts();
			}
		}
	}

	private void fetchSalesProducts() {
		// The stored sync time is sent as the modified-since date. Both callbacks clear the flag
		// and post a sticky success or failure event.
		api.getSalesProducts(new DateTime(syncStore.getIfModifiedSince(SALES_PRODUCT_SYNC_KEY)))
				.enqueue(new Callback<List<io.swagger.client.model.PortoSalesProduct>>() {
					@Override
					public void onResponse(Call<List<io.swagger.client.model.PortoSalesProduct>> call, Response<List<io.swagger.client.model.PortoSalesProduct>> response) {
						handleResponse(response, true);
					}

					@Override
					public void onFailure(Call<List<io.swagger.client.model.PortoSalesProduct>> call, Throwable t) {
						handleFailure(t);
					}
				});
	}

	private void handleResponse(Response<List<io.swagger.client.model.PortoSalesProduct>> response, boolean notify) {
		// Reset before any work, so the flag is already false if the mapping or database calls
		// throw.
		refreshing = false;
		if (response.isSuccessful() && response.body() != null) {
			Timber.d("onResponse (success): %s", response);

			List<de.peldelia.postmobil.repository.fachklassen.PortoSalesProduct> salesProducts = new ArrayList<>(response.body().size());
			for (io.swagger.client.model.PortoSalesProduct portoSalesProduct : response.body()) {
				salesProducts.add(toSalesProduct(portoSalesProduct));
			}
			// Upserts keyed by the mEmmiID field and returns the ids written. The delete below
			// relies on exactly these ids.
			Set<Long> insertedOrUpdatedIds = dao.insertAllGetIds(salesProducts, "mEmmiID");
			Timber.d("Updated %s rows", insertedOrUpdatedIds.size());
			// Drops every stored product whose id was not returned in this response.
			int deleted = dao.deleteAllExcept(insertedOrUpdatedIds);
			Timber.d("Deleted %s rows", deleted);
			// Recorded only after the database calls return, so a failure above makes the next
			// read retry.
			syncStore.setIfModifiedSince(SALES_PRODUCT_SYNC_KEY);

			if (notify)
				eventBus.postSticky(new SalesProductRefreshSucceeded());
		} else {
			// HTTP error codes and null bodies leave the table and the sync time untouched.
			Timber.w("onResponse (not successful, or body null)");

			if (notify)
				eventBus.postSticky(new SalesProductRefreshFailed());
		}
	}

	private void handleFailure(Throwable t) {
		refreshing = false;
		Timber.e(t, "onFailure");

		eventBus.postSticky(new SalesProductRefreshFailed());
	}

	private PortoSalesProduct toSalesProduct(io.swagger.client.model.PortoSalesProduct portoSalesProduct) {
		// Copies scalar fields directly and converts each list and enum through the helpers below.
		// Every input list must be non-null, because the helpers iterate it.
		return new PortoSalesProduct(portoSalesProduct.getEmmiID(),
				toCompositions(portoSalesProduct.getCompositions()),
				toPaymentMethods(portoSalesProduct.getPaymentMethods()),
				portoSalesProduct.getBasicProduct(),
				toLongIds(portoSalesProduct.getAddonServices()),
				portoSalesProduct.getSmsCode(),
				toCategory(portoSalesProduct.getCategory()),
				portoSalesProduct.getDhlOnlineShopURL()
		);
	}

	private List<Long> toLongIds(List<Integer> intIds) {
		ArrayList<Long> result = new ArrayList<>();
		// Widens each id to long, preserving order.
		for (Integer i : intIds) {
			result.add(i.longValue());
		}
		return result;
	}

	private List<de.peldelia.postmobil.repository.fachklassen.PortoPaymentMethod> toPaymentMethods(List<PortoPaymentMethod> portoPaymentMethods) {
		ArrayList<de.peldelia.postmobil.repository.fachklassen.PortoPaymentMethod> result = new ArrayList<>();
		for (PortoPaymentMethod portoPaymentMethod : portoPaymentMethods) {
			// Entries without a method are logged and skipped instead of being stored with no
			// type.
			if (portoPaymentMethod.getMethod() != null) {
				result.add(new de.peldelia.postmobil.repository.fachklassen.PortoPaymentMethod(
						toPaymentType(portoPaymentMethod.getMethod()),
						portoPaymentMethod.getPrice(),
						portoPaymentMethod.getTaxRate()));
			} else {
				Timber.e("Payment Method has a null method attribute!");
			}
		}
		return result;
	}

	private de.peldelia.postmobil.repository.fachklassen.PortoPaymentMethod.Type toPaymentType(PortoPaymentMethod.MethodEnum method) {
		// Only PETTYCASH and SMS have local types. Any other constant yields null, which
		// toPaymentMethods passes into the constructor unchanged.
		switch (method) {
			case PETTYCASH:
				return de.peldelia.postmobil.repository.fachklassen.PortoPaymentMethod.Type.PETTYCASH;
			case SMS:
				return de.peldelia.postmobil.repository.fachklassen.PortoPaymentMethod.Type.SMS;
			default:
				return null;
		}
	}

	private List<PortoComposition> toCompositions(List<io.swagger.client.model.PortoSalesProduct.CompositionsEnum> compositions) {
		ArrayList<PortoComposition> result = new ArrayList<>();
		// Null entries are logged and dropped. Constants other than AUFSCHREIBEN and AUSDRUCKEN
		// match no case and are dropped without a log.
		for (io.swagger.client.model.PortoSalesProduct.CompositionsEnum compositionsEnum : compositions) {
			if (null != compositionsEnum) {
				switch (compositionsEnum) {
					case AUFSCHREIBEN:
						result.add(PortoComposition.AUFSCHREIBEN);
						break;
					case AUSDRUCKEN:
						result.add(PortoComposition.AUSDRUCKEN);
						break;
				}
			} else {
				Timber.e("List contains a NULL composition!");
			}

		}
		return result;
	}

	private PortoSalesProduct.Category toCategory(io.swagger.client.model.PortoSalesProduct.CategoryEnum category) {
		// Every constant except PAKET becomes BRIEF; a null category throws NullPointerException
		// at the switch.
		switch (category) {
			default:
				return PortoSalesProduct.Category.BRIEF;
			case PAKET:
				return PortoSalesProduct.Category.PAKET;
		}
	}
}
