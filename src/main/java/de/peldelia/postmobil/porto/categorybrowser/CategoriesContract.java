/*
 * Defines the two sides of the category browser: the presenter receives the level to show and the
 * user's taps, and answers by calling the view to draw cards, go one level deeper, open the cart,
 * or switch between the loading, content and empty pages.
 */
package de.peldelia.postmobil.porto.categorybrowser;

import de.peldelia.postmobil.porto.productconfig.ProductCategory;
import de.peldelia.postmobil.sharedui.presenter.Presenter;
import de.peldelia.postmobil.sharedui.presenter.View2;

import java.util.List;

interface CategoriesContract {

    interface CategoriesPresenter extends Presenter<CategoriesView> {

        /**
         * A null parent id stands for the top level of the category tree.
         */
        void setParentId(Integer parentId);

        void onCategoryClicked(ProductCategory category);

        void onCartClicked();

        void refreshCartCount();

        void onRetryClicked();
    }

    interface CategoriesView extends View2 {

        void showCategories(List<ProductCategory> categories);

        void showSubCategories(Integer parentId, String name);

        void showProductList(int categoryId, String name, List<Long> productAddonsId);

        void showCart();

        void showCartCount(int count);

        void showLoading();

        void showContent();

        void showEmpty();

        void retryLoading();
    }
}
