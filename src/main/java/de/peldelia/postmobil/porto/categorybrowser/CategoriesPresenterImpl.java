/*
 * Drives the category views. It reads the children of the current level from the category
 * repository, wraps and sorts them, and pushes them to the view. It also chooses between the
 * loading, content and empty pages based on sticky bus events about syncing. The view sets the
 * level through setParentId, after which any refresh or sync event redraws that same level. Cart
 * taps and the cart count go through the cart store.
 */
package de.peldelia.postmobil.porto.categorybrowser;

import de.peldelia.postmobil.porto.productconfig.ProductCategory;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.category.CategoryRepository;
import de.peldelia.postmobil.repository.fachklassen.PortoProductCategory;
import de.peldelia.postmobil.repository.service.events.SyncCompletedEvent;
import de.peldelia.postmobil.repository.service.events.SyncStateEvent;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CategoriesPresenterImpl
        extends BasePresenter<CategoriesContract.CategoriesView> implements CategoriesContract.CategoriesPresenter {

    private final CategoryRepository categoryRepository;

    private final CartStore cartRepository;

    private final EventBus eventBus;

    /**
     * Null until the view sets a level; null is passed straight to the repository for the top
     * level.
     */
    private Integer parentId = null;

    @Inject
    CategoriesPresenterImpl(CategoryRepository categoryRepository,
                            CartStore cartRepository,
                            EventBus eventBus) {
        this.categoryRepository = categoryRepository;
        this.cartRepository = cartRepository;
        this.eventBus = eventBus;
    }

    @Override
    public void onViewAttached(CategoriesContract.CategoriesView view) {
        // EventBus throws when an object registers twice, so a repeated attach is guarded. Because
        // the subscribers are sticky, registering delivers the latest stored events at once.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onViewDetached() {
        eventBus.unregister(this);
    }

    @Override
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
        updateView();
    }

    @Override
    public void onCategoryClicked(final ProductCategory category) {
        // A category with no leaves is a branch and opens another level; a category with leaves
        // opens the product list with those leaf ids.
        if (category.getLeaves().size() == 0) {
            getView().showSubCategories(category.getId(), category.getName());
        } else {
            getView().showProductList(category.getId(), category.getName(), category.getLeaves());
        }
    }

    @Override
    public void onCartClicked() {
        getView().showCart();
    }

    @Override
    public void refreshCartCount() {
        // Sums the quantity of each cart item: two items with cardinalities 2 and 1 give a badge
        // of 3, and an empty cart gives 0.
        int cartCount = 0;
        for (Integer cardinality : cartRepository.getCart().getItemsWithCardinality().values()) {
            cartCount += cardinality;
        }
        getView().showCartCount(cartCount);
    }

    @Override
    public void onRetryClicked() {
        // The view hands the retry to the navigator, which starts the data load again.
        getView().retryLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final CategoryRepository.CategoryRefreshSucceeded event) {
        Timber.d("onEventMainThread %s", event);
        // consume the sticky event
        eventBus.removeStickyEvent(event);
        updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final SyncCompletedEvent event) {
        Timber.d("onEventMainThread %s", event);
        // The sync events stay sticky, so every level opened later reads the same state; a failed
        // sync without any categories leaves the empty page to the SyncStateEvent.
        if (!categoryRepository.getChildCategories(parentId).isEmpty()) {
            getView().showContent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final SyncStateEvent event) {
        Timber.d("onEventMainThread %s", event);
        // While syncing, the loading page shows but the list is still redrawn from current data.
        // After syncing, an empty level shows the empty page and any other level is redrawn;
        // switching to the content page is left to SyncCompletedEvent.
        if (event.isSyncing()) {
            getView().showLoading();
            updateView();
        } else {
            if (categoryRepository.getChildCategories(parentId).isEmpty()) {
                getView().showEmpty();
            } else {
                updateView();
            }
        }
    }

    private void updateView() {
        // Skips drawing when no view is attached, so a setParentId call or an event that arrives
        // before attach or after detach does nothing.
        if (hasView()) {
            getView().showCategories(
                    toCategoryItems(categoryRepository.getChildCategories(parentId)));
        }
    }

    private List<ProductCategory> toCategoryItems(final List<PortoProductCategory> categories) {
        List<ProductCategory> categoryItems = new ArrayList<>();
        for (PortoProductCategory category : categories) {
            ProductCategory item = new ProductCategory(category);
            categoryItems.add(item);
        }
        // Sorts ascending by order, and Collections.sort is stable, so ties keep the repository
        // order. For example, orders 3, 1, 2 come out as 1, 2, 3.
        Collections.sort(categoryItems, new Comparator<ProductCategory>() {
            @Override
            public int compare(ProductCategory o1, ProductCategory o2) {
                return compareByOrder(o1, o2);
            }

            public int compareByOrder(ProductCategory o1, ProductCategory o2) {
                if (o1.getOrder() > o2.getOrder()) {
                    return 1;
                } else if (o1.getOrder() < o2.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return categoryItems;
    }

}
