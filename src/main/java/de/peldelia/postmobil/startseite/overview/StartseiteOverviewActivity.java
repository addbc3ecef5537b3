/*
 * Start screen activity that implements the overview view: it injects its dependencies, attaches
 * the presenter, binds its views and reloads the overview on every resume. User taps go to the
 * presenter, which calls back into this activity, and those callbacks route to StartseiteNavigator
 * and the tracker. It also owns the shutdown dialogs through ShutdownController and reacts to
 * dialog button clicks.
 */
package de.peldelia.postmobil.startseite.overview;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.sharedui.AbstractBaseActivity;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.dialog.DialogClickHandler;
import de.peldelia.postmobil.sharedui.navigation.Navigation;
import de.peldelia.postmobil.startseite.R;
import de.peldelia.postmobil.startseite.StartseiteComponentProvider;
import de.peldelia.postmobil.startseite.shutdown.ShutdownController;
import de.peldelia.postmobil.startseite.util.UserActivityUtils;
import de.peldelia.postmobil.startseite.model.UserActivityItem;
import de.peldelia.postmobil.startseite.navigator.StartseiteNavigator;
import de.peldelia.postmobil.startseite.history.HistoryRecyclerAdapter;
import de.peldelia.postmobil.tracking.TrackingEvents;

import java.util.List;

import javax.inject.Inject;

public class StartseiteOverviewActivity extends AbstractBaseActivity implements DialogClickHandler, HistoryRecyclerAdapter.OnItemClickListener, StartseiteOverviewContract.View2 {

    @Inject
    StartseiteOverviewContract.Presenter presenter;

    /**
     * The same adapter instance is filled by showItems and attached to the recycler view in
     * setupViews.
     */
    @Inject
    HistoryRecyclerAdapter historyAdapter;

    @Inject
    StartseiteNavigator navigator;

    /**
     * Public so the injector can assign it; also used from the anonymous click listener in
     * setupViews.
     */
    @Inject
    public ShutdownController dialogs;

    @BindView(R.id.sl_overview_container)
    View mContainer;

    @BindView(R.id.sl_overview_viewswitcher)
    ViewSwitcher mViewSwitcher;

    @BindView(R.id.sl_overview_recycler_view)
    RecyclerView mOverviewRecyclerView;

    @BindView(R.id.sl_overview_shutdown_banner)
    FrameLayout mOverviewShutdownBanner;

    @BindView(R.id.sl_overview_shutdown_text)
    TextView mOverviewShutdownText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((StartseiteComponentProvider) getApplication()).getComponent().inject(this);

        // The component injection just above must come first, because presenter, adapter,
        // navigator and dialogs are all null until it runs.
        setContentView(R.layout.activity_startseite_overview);
        // The presenter is only usable after injection, which is why attach comes after it.
        presenter.attach(this);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must precede setupViews, which uses the bound fields.
        ButterKnife.bind(this);

        // The tracker used by openHistory, trackEvent, onItemClick and the dialog handlers is
        // assigned here.
        tracker = new SharedUIComponentSource().getAppComponent().getHost().getTracker();

        // The step one dialog is requested on every onCreate, including when the activity is
        // recreated.
        dialogs.showStepOne(getSupportFragmentManager());

        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The overview reloads on every resume, so the recent activities and shutdown banner
        // reflect the current settings after returning from another screen.
        presenter.loadOverview();
    }

    @Override
    protected de.peldelia.postmobil.sharedui.navigation.Navigation.Tab getCurrentNavigationItem() {
        return Navigation.Tab.START;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass teardown runs.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showRecentActivities() {
        // Child 0 of the switcher is the list of recent activities, and changing the layout's child
        // order changes what this shows.
        mViewSwitcher.setDisplayedChild(0);
    }

    @OnClick(R.id.sl_tv_show_history)
    void onShowHistoryButtonClicked() {
        presenter.openHistory();
    }

    @OnClick(R.id.sl_overview_link_porto)
    void onLinkPortoClick() {
        presenter.openPorto();
    }

    @OnClick(R.id.sl_overview_link_postfinder)
    void onLinkPostfinderClick() {
        presenter.openPostfinder();
    }

    @OnClick(R.id.sl_overview_link_shipments)
    void onLinkShipmentsClick() {
        presenter.openShipments();
    }

    @Override
    public void openHistory() {
        // The tap is tracked before navigation starts.
        tracker.trackDashboard(TrackingEvents.ActivityEvent.TAP_AUF_MEHR_AUS_DEM_VERLAUF);

        navigator.openHistory(this);
    }

    @Override
    public void showHistoryItem(UserActivityItem item) {
        navigator.openActivityDetails(this, item);
    }

    @Override
    public void showItems(List<UserActivityItem> items) {
        historyAdapter.setItems(items);
    }

    @Override
    public void openPorto() {
        navigator.openPorto(this);
    }

    @Override
    public void openPostfinder() {
        navigator.openLocations(this);
    }

    @Override
    public void openShipments() {
        navigator.openTracking(this);
    }

    @Override
    public void openCatalog() {
        // Opening the catalog is handled by the navigator's onFlagChanged.
        navigator.onFlagChanged(this);
    }

    @Override
    public void trackEvent(int amountOfProducts, int totalCartSum) {
        tracker.trackOrderStatusUnknown(amountOfProducts, totalCartSum);
    }

    @Override
    public void showShutdownBanner(final String shutdownBannerText) {
        // The banner container and its text are set together, so a visible banner always shows the
        // latest text.
        mOverviewShutdownBanner.setVisibility(View.VISIBLE);
        mOverviewShutdownText.setText(shutdownBannerText);
    }

    @Override
    public void hideShutdownBanner() {
        // GONE also removes the banner's space from the layout, unlike INVISIBLE.
        mOverviewShutdownBanner.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(UserActivityItem item) {
        // The tracked label is derived from the item's type before the presenter decides where to
        // navigate.
        tracker.trackDashboardActivity(UserActivityUtils.getTypeLabel(this, item.getType()));
        presenter.onHistoryItemSelected(item);
    }

    private void setupViews() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        mContainer.setPadding(0, UserActivityUtils.getStatusBarHeight(this), 0, 0);
        mOverviewRecyclerView.setHasFixedSize(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mOverviewRecyclerView.setLayoutManager(linearLayoutManager);
        mOverviewRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);
        // Tapping the banner text opens the step two shutdown dialog.
        mOverviewShutdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.showStepTwo(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void onPositiveClick(int dialogId) {
        // Only dialog id 2 is handled; a positive click opens feedback and is tracked, and any
        // other id is ignored.
        if (dialogId == 2) {
            navigator.openFeedback(this);
            tracker.trackRatingLayer(TrackingEvents.RatingPromptEvent.TAP_AUF_BEWERTEN, TrackingEvents.Feature.VIELNUTZER);
        }
    }

    @Override
    public void onNegativeClick(int dialogId) {
        // A negative click is only tracked for dialog id 2; other ids do nothing.
        if (dialogId == 2) {
            tracker.trackRatingLayer(TrackingEvents.RatingPromptEvent.TAP_AUF_NICHT_BEWERTEN, TrackingEvents.Feature.VIELNUTZER);
        }
    }
}
