/*
 * Drives the start overview: loadOverview pushes up to three recent activities to the view and
 * shows or hides the shutdown banner based on ShutdownStateProvider. On attach it opens the
 * catalog and, when PortoCheckout has a current order, reports the cart's size and total price.
 * The other methods forward taps to the matching view navigation.
 */
package de.peldelia.postmobil.startseite.overview;

import android.content.Context;

import de.peldelia.postmobil.repository.activity.UserActivityRepository;
import de.peldelia.postmobil.repository.checkout.PortoCheckout;
import de.peldelia.postmobil.repository.source.cart.CartStore;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.UserActivity;
import de.peldelia.postmobil.repository.util.CartPriceCalculator;
import de.peldelia.postmobil.sharedui.presenter.BasePresenter;
import de.peldelia.postmobil.startseite.shutdown.ShutdownStateProvider;
import de.peldelia.postmobil.startseite.model.UserActivityItem;

import java.util.List;

import javax.inject.Inject;

/**
 * default implementation of {@link StartseiteOverviewContract.Presenter}
 */
public class OverviewPresenter extends BasePresenter<StartseiteOverviewContract.View2> implements StartseiteOverviewContract.Presenter {

    private final UserActivityRepository activityRepository;
    /**
     * Only used to check whether a current order exists before the cart is tracked.
     */
    private final PortoCheckout userRepository;
    private final CartStore cartRepository;
    private final ShutdownStateProvider shutdownSettings;

    @Inject
    public OverviewPresenter(UserActivityRepository activityRepository,
                      PortoCheckout userRepository,
                      CartStore cartRepository,
                      ShutdownStateProvider shutdownSettings) {

        this.activityRepository = activityRepository;
        this.userRepository = userRepository;
        this.cartRepository = cartRepository;
        this.shutdownSettings = shutdownSettings;
    }

    @Override
    public void loadOverview() {
        // At most three recent activities are requested.
        List<UserActivity> items = activityRepository.getRecentActivities(3);

        // A null or empty result skips showItems, so the adapter keeps whatever list it already
        // holds.
        if (items != null && !items.isEmpty()) {
            getView().showItems(UserActivityItem.fromUserActivities(items, (Context) getView()));
        }

        // Called whether or not items were found, so the list child is displayed even with no
        // activities.
        getView().showRecentActivities();

        // Because loadOverview runs on each resume, the else branch hides a banner left over from
        // an earlier load once step two is no longer active.
        if (shutdownSettings.isStepTwoActive()) {
            // Turn escaped line breaks of the banner message into real ones
            String removedSlashes = shutdownSettings.getBannerText().replace("\\n", "\n");
            // For example, a banner text holding a literal backslash followed by n, as in "A\nB",
            // is shown as two lines, A and B. getBannerText must not return null here, or replace
            // throws.
            getView().showShutdownBanner(removedSlashes);
        } else {
            getView().hideShutdownBanner();
        }
    }

    @Override
    public void openHistory() {
        getView().openHistory();
    }

    @Override
    public void onHistoryItemSelected(UserActivityItem item) {
        getView().showHistoryItem(item);
    }

    @Override
    public void openPorto() {
        getView().openPorto();
    }

    @Override
    public void openPostfinder() {
        getView().openPostfinder();
    }

    @Override
    public void openShipments() {
        getView().openShipments();
    }

    @Override
    public void onViewAttached(StartseiteOverviewContract.View2 view) {
        super.onViewAttached(view);
        // Runs on every attach, before and independent of the order check below.
        view.openCatalog();

        if (userRepository.getCurrentOrder() != null) {
            PortoCart cart = cartRepository.getCart();
            int totalPrice = CartPriceCalculator.totalPrice(cart);
            // The product count is the size of getItemsWithCardinality; for example, a cart with
            // two entries whose calculated total is 450 is reported as trackEvent(2, 450).
            getView().trackEvent(cart.getItemsWithCardinality().size(), totalPrice);
        }
    }
}
