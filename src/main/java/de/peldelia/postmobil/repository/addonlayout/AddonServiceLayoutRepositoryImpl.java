/*
 * Serves the layout of addon-service choices and keeps it in step with the backend.
 * getLayoutGroups loads every stored group through loadLayoutGroups, which may start an
 * asynchronous refresh first. It then keeps only the options whose addon ids, joined with the
 * already chosen ids, form a combination the product offers. Items left with no options are
 * dropped, and so are groups left with no items. Refreshing follows the same two paths as for
 * addon services: an asynchronous fetch after a day without sync, or a blocking refresh. Both
 * paths end in handleResponse, which replaces the stored groups with the converted server data,
 * and the syncing flag allows only one request at a time.
 */
package de.peldelia.postmobil.repository.addonlayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.peldelia.postmobil.repository.dao.AbstractCupboardDao;
import de.peldelia.postmobil.repository.dao.PortoAddonServiceLayoutGroupDao;
import de.peldelia.postmobil.repository.dao.PortoBasicProductDao;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutGroup;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutItem;
import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.settings.PortoTable;

import io.swagger.client.api.PortoApi;
import io.swagger.client.model.AddonServiceLayoutGroup;
import io.swagger.client.model.AddonServiceLayoutItem;
import io.swagger.client.model.AddonServiceLayoutItemOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Class to handle service requests for the layout of the addon services.
 *
 * <em>Dependency:</em> {@link PortoBasicProductDao}, {@link PortoApi}, {@link PortoAddonServiceLayoutGroupDao}, {@link EventBus}
 */
class AddonServiceLayoutRepositoryImpl implements AddonServiceLayoutRepository {

    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private static final PortoTable ADDON_SERVICE_LAYOUT_KEY = PortoTable.PORTO_ADDONSERVICELAYOUT;

    private final PortoAddonServiceLayoutGroupDao layoutDao;
    private final PortoBasicProductDao productDao;
    private final PortoApi portoApi;
    private final AppSettings preferences;
    private final EventBus eventBus;

    private boolean syncing = false;

    @Inject
    AddonServiceLayoutRepositoryImpl(final PortoAddonServiceLayoutGroupDao layoutDao,
                                     final PortoBasicProductDao productDao,
                                     final PortoApi portoApi,
                                     final EventBus eventBus,
                                     final AppSettings preferences) {
        this.layoutDao = layoutDao;
        this.productDao = productDao;
        this.portoApi = portoApi;
        this.eventBus = eventBus;
        this.preferences = preferences;
    }

    @Override
    public List<PortoAddonServiceLayoutGroup> getLayoutGroups(long emmiId, final long[] addonServiceIds, String country) {

        PortoBasicProduct product = productDao.findByCountryCode(emmiId, country);

        // Each mapping value becomes a set, so order and duplicates inside an offered combination
        // do not matter when comparing.
        Set<Set<Long>> combinations = new HashSet<>();
        for (List<Long> combination : product.getSalesProductAddonServicesMapping().values()) {
            combinations.add(new HashSet<>(combination));
        }

        // This may start a background refresh; the groups read here are the ones already stored.
        List<PortoAddonServiceLayoutGroup> groups = loadLayoutGroups();
        List<PortoAddonServiceLayoutGroup> remainingGroups = new ArrayList<>();

        for (PortoAddonServiceLayoutGroup group : groups) {
            List<PortoAddonServiceLayoutItem> remainingItems = new ArrayList<>();

            for (PortoAddonServiceLayoutItem item : group.getItems()) {
                List<PortoAddonServiceLayoutItem.Option> remainingOptions = new ArrayList<>();

                for (PortoAddonServiceLayoutItem.Option option : item.getOptions()) {
                    // The option's ids joined with the chosen ids must equal one offered
                    // combination exactly. Example: offered combinations are {1,2} and {1}, and
                    // the chosen ids are [1]. An option with {2} gives {1,2} and is kept; an
                    // option with {3} gives {1,3} and is dropped.
                    Set<Long> optionCombination = option.getAddonServiceIds();
                    for (long addonServiceId : addonServiceIds) {
                        optionCombination.add(addonServiceId);
                    }
                    if (combinations.contains(optionCombination)) {
                        remainingOptions.add(option);
                    }
                }

                // Do not show items with no remaining option!
                if (remainingOptions.size() == 0) { // iteration is skipped
                    continue;
                }

                // Add an empty "possible addon service combination for every selection and radio item.
                if (item.getLayout() == PortoAddonServiceLayoutItem.Layout.RADIO || item.getLayout() == PortoAddonServiceLayoutItem.Layout.SELECTION) {
                    // The empty option, with a null title and no ids, goes first so a radio or
                    // selection item can be left without any addon. It is added after the
                    // emptiness check, so it never keeps an item alive on its own. TOGGLE items
                    // get no empty option.
                    remainingOptions.add(0, new PortoAddonServiceLayoutItem.Option(null, new HashSet<Long>()));
                }

                // Rebuilt with only the filtered options, keeping the stored item's id, layout and
                // selection group title.
                PortoAddonServiceLayoutItem newItem = new PortoAddonServiceLayoutItem(item.getId(),
                        item.getLayout(), item.getSelectionGroupTitle(), remainingOptions);
                remainingItems.add(newItem);
            }
            // Do not show groups with no item left.
            if (remainingItems.size() > 0) {
                remainingGroups.add(new PortoAddonServiceLayoutGroup(group.getGroupTitle(),
                        group.getIndex(), remainingItems));
            }
        }

        return remainingGroups;
    }

    /**
     * Public but not part of the interface. It returns every stored group without filtering and
     * may start a background refresh first.
     */
    public List<PortoAddonServiceLayoutGroup> loadLayoutGroups() {
        refreshIfStale();
        return layoutDao.getAll();
    }

    /**
     * Loads layout groups and synchronously saves them to the local storage.
     *
     * @throws IOException
     */
    @Override
    public void refresh() throws IOException {
        // Same guard as refreshIfStale: when a request is already open, this returns without doing
        // anything.
        if (!syncing) {
            syncing = true;
            try {
                final Call<List<AddonServiceLayoutGroup>> call = portoApi.getAddonServiceLayoutGroups(new DateTime(preferences.getIfModifiedSince(ADDON_SERVICE_LAYOUT_KEY)));
                // Blocks the calling thread. An IOException leaves the stored groups and the sync
                // time as they were, and the finally block clears syncing.
                final Response<List<AddonServiceLayoutGroup>> response = call.execute();

                handleResponse(response, false);
            } finally {
                syncing = false;
            }
        }
    }

    private void refreshIfStale() {
        // Same one-day rule as for addon services: a sync time 90,000,000 ms old exceeds
        // 86,400,000 and starts a fetch.
        if (!syncing && (System.currentTimeMillis() - preferences.getIfModifiedSince(ADDON_SERVICE_LAYOUT_KEY)) > ONE_DAY_MILLIS) {
            syncing = true;
            fetchLayoutGroups();
        }
    }

    private void fetchLayoutGroups() {
        final Call<List<AddonServiceLayoutGroup>> call = portoApi.getAddonServiceLayoutGroups(new DateTime(preferences.getIfModifiedSince(ADDON_SERVICE_LAYOUT_KEY)));
        call.enqueue(new Callback<List<AddonServiceLayoutGroup>>() {
            @Override
            public void onResponse(final Call<List<AddonServiceLayoutGroup>> call, final Response<List<AddonServiceLayoutGroup>> response) {
                handleResponse(response, true);
            }

            @Override
            public void onFailure(final Call<List<AddonServiceLayoutGroup>> call, final Throwable t) {
                handleFailure(t);
            }
        });
    }

    private void handleResponse(final Response<List<AddonServiceLayoutGroup>> response, final boolean postUpdate) {
        syncing = false;
        if (response.isSuccessful() && response.body() != null) {
            Timber.d("onResponse (successful)");

            // All stored groups are removed before the converted ones are inserted, so the table
            // is replaced as a whole rather than merged.
            layoutDao.deleteAll();

            final List<PortoAddonServiceLayoutGroup> items = new ArrayList<>(response.body().size());
            // convertGroups runs before insertAll. The layoutDao cast on the next line throws
            // ClassCastException unless the DAO is an AbstractCupboardDao.
            items.addAll(convertGroups(response.body()));
            ((AbstractCupboardDao) layoutDao).insertAll(items);

            // Set only after success, so after a failure the stored data still counts as stale.
            preferences.setIfModifiedSince(ADDON_SERVICE_LAYOUT_KEY);
            if (postUpdate) {
                eventBus.postSticky(new AddonServiceLayoutUpdated());
            }
        } else {
            Timber.w("onResponse (not successful, or body null)");
            if (postUpdate) {
                eventBus.postSticky(new AddonServiceLayoutUpdateFailed());
            }
        }
    }

    private void handleFailure(final Throwable t) {
        syncing = false;
        Timber.e(t, "onFailure");
        // Always posted, since only the asynchronous callback calls this method.
        eventBus.postSticky(new AddonServiceLayoutUpdateFailed());
    }

    private List<PortoAddonServiceLayoutGroup> convertGroups(List<AddonServiceLayoutGroup> groups) {
        final List<PortoAddonServiceLayoutGroup> result = new ArrayList<>();
        // itemId starts at 0 in each conversion and runs across all groups. Example: the two items
        // of the first group get 0 and 1, and the next group's first item gets 2.
        long itemId = 0;
        for (AddonServiceLayoutGroup group : groups) {
            final List<PortoAddonServiceLayoutItem> items = new ArrayList<>();
            for (AddonServiceLayoutItem item : group.getItems()) {
                PortoAddonServiceLayoutItem.Layout layout;
                switch (item.getLayout()) {
                    case RADIO:
                        layout = PortoAddonServiceLayoutItem.Layout.RADIO;
                        break;
                    case TOGGLE:
                        layout = PortoAddonServiceLayoutItem.Layout.TOGGLE;
                        break;
                    case SELECTION:
                        layout = PortoAddonServiceLayoutItem.Layout.SELECTION;
                        break;
                    default:
                        // Any layout other than RADIO, TOGGLE or SELECTION aborts the whole
                        // conversion with IllegalArgumentException.
                        throw new IllegalArgumentException("Unknown Layout");
                }
                final List<PortoAddonServiceLayoutItem.Option> options = new ArrayList<>();
                for (AddonServiceLayoutItemOptions option : item.getOptions()) {
                    // Each option's combination is copied into a new HashSet, which drops order
                    // and duplicates.
                    options.add(new PortoAddonServiceLayoutItem.Option(option.getTitle(),
                            new HashSet<>(option.getCombination())));
                }
                items.add(new PortoAddonServiceLayoutItem(itemId++, layout, item.getSelectionGroupTitle(),
                        options));
            }
            result.add(new PortoAddonServiceLayoutGroup(group.getGroupTitle(), group.getIndex(),
                    items));
        }

        return result;
    }

}
