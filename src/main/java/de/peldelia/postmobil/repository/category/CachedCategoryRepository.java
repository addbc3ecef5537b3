/*
 * Serves product categories from the local DAO and keeps that table in step with the remote
 * category list. Every read first calls refreshIfExpired. If the last recorded category sync is
 * more than a day old, that method starts an asynchronous fetch and the read returns the current
 * local rows without waiting. refresh() sends the same request synchronously. Both paths end in
 * handleResponse, which upserts the mapped rows, deletes the rest and stamps the sync time. The
 * loading flag stops a second request from starting while one is marked in flight, and the
 * asynchronous path reports its outcome as sticky EventBus events.
 */
package de.peldelia.postmobil.repository.category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.peldelia.postmobil.repository.dao.ProductCategoryDao;
import de.peldelia.postmobil.repository.fachklassen.PortoProductCategory;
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

class CachedCategoryRepository implements CategoryRepository {
	/**
	 * One day in milliseconds (86,400,000). A read triggers a background fetch once the stored
	 * sync time is older than this.
	 */
	private static final long CACHE_MAX_AGE = TimeUnit.DAYS.toMillis(1);
	private static final PortoTable CATEGORY_SYNC_KEY = PortoTable.PORTO_PRODUCTCATEGORY;
	private final ProductCategoryDao dao;
	private final PortoApi api;
	private final EventBus eventBus;
	private final AppSettings syncStore;
	/**
	 * Set before a request starts and cleared in handleResponse, handleFailure or the finally
	 * block in refresh. While it is true, neither refresh path issues another request.
	 */
	private boolean loading = false;

	CachedCategoryRepository(ProductCategoryDao dao, PortoApi api, EventBus eventBus, AppSettings syncStore) {
		this.dao = dao;
		this.api = api;
		this.eventBus = eventBus;
		this.syncStore = syncStore;
	}

	@Override
	public List<PortoProductCategory> getChildCategories(Integer parentId) {
		refreshIfExpired();
		// A null parent is looked up as -1, the same value toCategory stores when the server sends
		// no parent. So null returns the categories received without a parent.
		return parentId != null ? dao.findByParent(parentId) : dao.findByParent(-1);
	}

	@Override
	public PortoProductCategory getCategory(int leaf) {
		refreshIfExpired();
		return dao.findById(leaf);
	}

	@Override
	public PortoProductCategory getCategoryById(long mIdFahrkarte) {
		refreshIfExpired();
		return dao.findByLeaf(mIdFahrkarte);
	}

	/**
	 * Manually update categories from remote
	 */
	@Override
	public void refresh() throws IOException {
		if (!loading) {
			loading = true;
			try {
				// Runs the call on the calling thread with notify=false, so no event is posted. An
				// IOException from execute reaches the caller after finally clears the flag, while
				// HTTP error codes only produce a warning in handleResponse.
				handleResponse(api.getProductCategories(new DateTime(syncStore.getIfModifiedSince(CATEGORY_SYNC_KEY))).execute(), false);
			} finally {
				loading = false;
			}
		}
	}

	private void refreshIfExpired() {
		if (!loading) {
			// Example: a sync 25 hours ago gives 90,000,000 ms, which is above 86,400,000, so a
			// fetch starts. The flag is set before enqueueing so that reads during the request do
			// not enqueue duplicates.
			if (System.currentTimeMillis() - syncStore.getIfModifiedSince(CATEGORY_SYNC_KEY) > CACHE_MAX_AGE) {
				loading = true;
				fetchCategories();
			}
		}
	}

	private void fetchCategories() {
		// The stored sync time is sent as the modified-since date. Retrofit later calls onResponse
		// or onFailure; both clear the flag and post a sticky event.
		api.getProductCategories(new DateTime(syncStore.getIfModifiedSince(CATEGORY_SYNC_KEY)))
				.enqueue(new Callback<List<io.swagger.client.model.PortoProductCategory>>() {
					@Override
					public void onResponse(Call<List<io.swagger.client.model.PortoProductCategory>> call, Response<List<io.swagger.client.model.PortoProductCategory>> response) {
						handleResponse(response, true);
					}

					@Override
					public void onFailure(Call<List<io.swagger.client.model.PortoProductCategory>> call, Throwable t) {
						handleFailure(t);
					}
				});
	}

	private void handleResponse(Response<List<io.swagger.client.model.PortoProductCategory>> response, boolean notify) {
		// Cleared first, so the flag is already reset if the mapping or database calls below
		// throw.
		loading = false;

		if (response.isSuccessful() && response.body() != null) {
			Timber.d("onResponse (success): %s", response);
			List<de.peldelia.postmobil.repository.fachklassen.PortoProductCategory> categories = new ArrayList<>(response.body().size());
			for (io.swagger.client.model.PortoProductCategory portoProductCategory : response.body()) {
				categories.add(toCategory(portoProductCategory));
			}
			// Writes all mapped rows keyed by the mId field and returns the ids written. Those ids
			// decide what survives the delete on the next step, so these two calls must stay in
			// this order.
			Set<Long> insertedOrUpdatedIds = dao.insertAllGetIds(categories, "mId");
			Timber.d("Updated %s rows", insertedOrUpdatedIds.size());
			// Removes every stored category whose id was not in this response, so the table
			// mirrors the returned list.
			int deleted = dao.deleteAllExcept(insertedOrUpdatedIds);
			Timber.d("Deleted %s rows", deleted);
			// Stamped only after both database calls return. If either one throws, the old time
			// stays and the next read tries again.
			syncStore.setIfModifiedSince(CATEGORY_SYNC_KEY);

			if (notify)
				eventBus.postSticky(new CategoryRefreshSucceeded());
		} else {
			// Reached for HTTP error codes and null bodies. Nothing is written and the sync time
			// is unchanged, so the next read retries.
			Timber.w("onResponse (not successful, or body null)");

			if (notify)
				eventBus.postSticky(new CategoryRefreshFailed());
		}
	}

	private void handleFailure(Throwable t) {
		loading = false;
		Timber.e(t, "onFailure");

		// Posted without checking a notify flag, because only the asynchronous callback reaches
		// this method.
		eventBus.postSticky(new CategoryRefreshFailed());
	}

	private de.peldelia.postmobil.repository.fachklassen.PortoProductCategory toCategory(io.swagger.client.model.PortoProductCategory portoProductCategory) {
		// Maps a remote category to the local type. A null parent becomes -1, leaves are widened
		// to long, and the attribute enum goes through toAttribute.
		return new de.peldelia.postmobil.repository.fachklassen.PortoProductCategory(
				portoProductCategory.getName(),
				portoProductCategory.getId(),
				portoProductCategory.getParent() != null ? portoProductCategory.getParent() : -1,
				toLongIds(portoProductCategory.getLeaves()),
				portoProductCategory.getImage(),
				portoProductCategory.getDescription(),
				portoProductCategory.getSortOrder(),
				toAttribute(portoProductCategory.getDistinguishableProductAttribute())
		);
	}

	private List<Long> toLongIds(List<Integer> leaves) {
		ArrayList<Long> result = new ArrayList<>();
		// Widens each leaf id to long, keeping their order. The leaves list must not be null.
		for (Integer l : leaves) {
			result.add(l.longValue());
		}
		return result;
	}

	private PortoProductCategory.DistinguishableProductAttribute toAttribute(io.swagger.client.model.PortoProductCategory.DistinguishableProductAttributeEnum distinguishableProductAttribute) {
		// Any constant not listed maps to NONE, and putting default first does not change which
		// case matches. A null argument throws NullPointerException at the switch.
		switch (distinguishableProductAttribute) {
			default:
				return PortoProductCategory.DistinguishableProductAttribute.NONE;
			case MAX_HEIGHT:
				return PortoProductCategory.DistinguishableProductAttribute.MAX_HEIGHT;
			case MAX_LENGTH:
				return PortoProductCategory.DistinguishableProductAttribute.MAX_LENGTH;
			case NUMBER_OF_PAGES:
				return PortoProductCategory.DistinguishableProductAttribute.NUMBER_OF_PAGES;
			case MAX_WIDTH:
				return PortoProductCategory.DistinguishableProductAttribute.MAX_WIDTH;
		}
	}
}
