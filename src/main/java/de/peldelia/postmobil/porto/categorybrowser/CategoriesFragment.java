/*
 * Shows one level of the category tree as a list of cards under a toolbar, acting as the view that
 * its injected presenter drives. The fragment reads its level and title from its arguments, gives
 * the level to the presenter after attaching to it, and forwards card, cart and retry taps back to
 * the presenter. Deeper levels open as new instances of this fragment pushed on the back stack.
 * Categories with leaves go to the product configurator through the navigator.
 */
package de.peldelia.postmobil.porto.categorybrowser;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.R2;
import de.peldelia.postmobil.porto.util.CartBadge;
import de.peldelia.postmobil.porto.di.PortoComponentProvider;
import de.peldelia.postmobil.porto.navigation.PortoNavigator;
import de.peldelia.postmobil.porto.productconfig.ProductCategory;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.tracking.Tracker;
import de.peldelia.postmobil.tracking.TrackingEvents;

import java.util.List;

import javax.inject.Inject;

public class CategoriesFragment extends Fragment implements CategoriesContract.CategoriesView {

    /**
     * Argument key for the level id; when the key is absent, the fragment treats itself as the top
     * level.
     */
    final static String ARG_PARENT_ID = "ARG_PARENT_ID";

    final static String ARG_TITLE = "ARG_TITLE";

    @Inject
    CategoriesContract.CategoriesPresenter presenter;

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.categories_container)
    ViewGroup mCategoriesContainer;

    @BindView(R2.id.po_category_browser_viewflipper)
    ViewFlipper mViewFlipper;

    @Inject
    PortoNavigator navigator;

    @Inject
    Picasso picasso;

    // obtained from the shared UI component in onAttach
    Tracker analytics;

    private Unbinder unbinder;

    /**
     * Set in onViewCreated to the argument id, or to -1 when the argument is missing; the boxed
     * getInt result is then never null.
     */
    private Integer parentId;

    private CartBadge cartBadge;

    /**
     * A null parentId leaves the key out of the bundle. onViewCreated reads that as the top level:
     * no back arrow, and a null level for the presenter.
     */
    public static CategoriesFragment newInstance(final Integer parentId, final String title) {
        final CategoriesFragment categoriesFragment = new CategoriesFragment();

        final Bundle args = new Bundle();
        if (parentId != null) {
            args.putInt(ARG_PARENT_ID, parentId);
        }
        args.putString(ARG_TITLE, title);
        categoriesFragment.setArguments(args);

        return categoriesFragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The application object must implement PortoComponentProvider, or this cast throws
        // ClassCastException. Injection fills presenter, navigator and picasso before any view
        // exists.
        PortoComponentProvider componentProvider = (PortoComponentProvider) context.getApplicationContext();
        componentProvider.getPortoComponent().inject(this);

        SharedUIComponentSource sharedUIComponentSource = new SharedUIComponentSource();
        analytics = sharedUIComponentSource.getAppComponent().getHost().getTracker();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_categories, container, false);

        // Keeps the unbinder so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Attaches before setParentId, because setParentId draws the list only while hasView()
        // holds.
        presenter.attach(this);

        parentId = args.getInt(ARG_PARENT_ID, -1);
        // getInt returned -1 for a missing key, so the presence check, not parentId, decides
        // whether the presenter gets null.
        presenter.setParentId(args.containsKey(ARG_PARENT_ID) ? parentId : null);
        // Toolbar
        mToolbar.setTitle(args.getString(ARG_TITLE));

        // Only deeper levels get a back arrow. It goes through the activity's back handling, which
        // pops this level off the fragment back stack.
        if (args.containsKey(ARG_PARENT_ID)) {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        mToolbar.inflateMenu(R.menu.po_shopping_cart);

        // Created after the menu is inflated so it can bind to the cart item; the count refresh in
        // onResume relies on the badge already existing.
        cartBadge = new CartBadge(this);
        MenuItem cartMenu = mToolbar.getMenu().findItem(R.id.action_cart);
        cartBadge.bindMenuItem(cartMenu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching before unbinding keeps presenter calls away from views that are about to be
        // cleared.
        presenter.detach(this);

        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns, for example after coming back from the
        // cart.
        presenter.refreshCartCount();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_cart) {
            presenter.onCartClicked();
            analytics.trackPoDetail(TrackingEvents.PostageCalculatorEvent.TAP_AUF_WARENKORB);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCategories(final List<ProductCategory> categories) {
        // Clears the old cards so that a redraw after a sync replaces the list instead of adding
        // to it.
        mCategoriesContainer.removeAllViews();

        for (final ProductCategory category : categories) {
            mCategoriesContainer.addView(createCategoryView(category, mCategoriesContainer));
        }

        // The description footer follows the cards on the top level, where parentId is -1 from the
        // getInt default, and on id 1000.
        if (parentId != null && (parentId <= -1 || parentId == 1000)) {
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.view_categories_page_description,
                    mCategoriesContainer,
                    false);
            mCategoriesContainer.addView(view);
        }

    }

    @Override
    public void showSubCategories(final Integer parentId, String name) {
        // Replacing this fragment and adding the change to the back stack lets back return to this
        // level.
        final CategoriesFragment fragment = newInstance(parentId, name);

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.shui_content_area, fragment, "CategoriesFragment")
                .addToBackStack("CategoriesFragment")
                .commit();

        analytics.trackCategorySelection(name);
    }

    @Override
    public void showProductList(final int categoryId,
                                final String name,
                                final List<Long> productAddonsId) {
        // Hands the category id and its leaf ids to the navigator, then records the selection by
        // name.
        navigator.openProductConfiguratorForResult(getActivity(), categoryId, productAddonsId);
        analytics.trackCategorySelection(name);
    }

    @Override
    public void showCart() {
        navigator.openCart(getActivity());
    }

    @Override
    public void showCartCount(int count) {
        cartBadge.setCount(count);
    }

    @Override
    public void showLoading() {
        // The flipper's children are picked by index: 0 for loading here, then 1 for content and 2
        // for empty below.
        mViewFlipper.setDisplayedChild(0);
    }

    @Override
    public void showContent() {
        mViewFlipper.setDisplayedChild(1);
    }

    @Override
    public void showEmpty() {
        mViewFlipper.setDisplayedChild(2);
    }

    @Override
    public void retryLoading() {
        // Retry restarts the sync through the navigator instead of reloading the list here.
        navigator.startSync(getContext());
    }

    /**
     * The generated view binding wires the retry button to this method.
     */
    @OnClick(value = R2.id.po_category_browser_retry_btn)
    void onRetryClicked() {
        presenter.onRetryClicked();
    }

    private View createCategoryView(final ProductCategory category,
                                    final ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated without attaching, because showCategories adds each card itself.
        final View categoryView =
                layoutInflater.inflate(R.layout.view_category_card, parent, false);

        final TextView nameView = (TextView) categoryView.findViewById(R.id.name);
        nameView.setText(category.getName());

        final TextView descriptionView = (TextView) categoryView.findViewById(R.id.description);
        descriptionView.setText(category.getFormattedDescription());

        final ImageView iconView = (ImageView) categoryView.findViewById(R.id.icon);
        picasso.load(category.getIconUrl(getContext())).into(iconView);

        // The listener captures this card's category, so the presenter learns which card was
        // tapped.
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                presenter.onCategoryClicked(category);
            }
        });

        return categoryView;
    }

}
