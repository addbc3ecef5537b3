/*
 * Screen that lists the full user activity history and acts as the view side of the history
 * contract. It notifies the presenter on every resume, receives lists through showItems and hands
 * them to the injected adapter. A row tap is tracked and then passed to the presenter, and
 * openActivityDetails hands the chosen item to the navigator.
 */
package de.peldelia.postmobil.startseite.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.peldelia.postmobil.sharedui.AbstractToolbarActivity;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.navigation.Navigation;
import de.peldelia.postmobil.startseite.R;
import de.peldelia.postmobil.startseite.StartseiteComponentProvider;
import de.peldelia.postmobil.startseite.model.UserActivityItem;
import de.peldelia.postmobil.startseite.navigator.StartseiteNavigator;
import de.peldelia.postmobil.startseite.util.UserActivityUtils;

import java.util.List;

import javax.inject.Inject;

public class StartseiteHistoryActivity extends AbstractToolbarActivity implements HistoryRecyclerAdapter.OnItemClickListener, StartseiteHistoryContract.View {

    @BindView(R.id.sl_history_recycler_view)
    RecyclerView mHistoryRecyclerView;

    @Inject
    StartseiteHistoryContract.Presenter presenter;
    @Inject
    HistoryRecyclerAdapter adapter;
    @Inject
    StartseiteNavigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because the presenter, adapter and navigator are used later
        // in this method.
        StartseiteComponentProvider application = (StartseiteComponentProvider) getApplication();
        application.getComponent().inject(this);

        setContentView(R.layout.activity_startseite_history);
        setToolbarTitleRes(R.string.sl_HistoryListTitle);
        presenter.attach(this);
        // Binding follows setContentView, since the views only exist after inflation.
        // setupRecyclerView needs the bound recycler view, so it runs after this.
        ButterKnife.bind(this);
        // Assigns the tracker that onItemClick reports taps to.
        tracker = new SharedUIComponentSource().getAppComponent().getHost().getTracker();
        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after creation, so the presenter is
        // notified each time the screen comes back.
        presenter.onViewReady();
    }

    @Override
    protected Navigation.Tab getCurrentNavigationItem() {
        return Navigation.Tab.START;
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, StartseiteHistoryActivity.class);
        // With CLEAR_TOP, if a history screen is already in the task, the activities above it are
        // closed rather than a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void showItems(List<UserActivityItem> dtos) {
        adapter.setItems(dtos);
    }

    @Override
    public void onItemClick(UserActivityItem item) {
        tracker.trackDashboardActivityMore(UserActivityUtils.getTypeLabel(this, item.getType()));
        presenter.onItemSelected(item);
    }

    @Override
    public void openActivityDetails(UserActivityItem item) {
        navigator.openActivityDetails(this, item);
    }

    private void setupRecyclerView() {
        mHistoryRecyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mHistoryRecyclerView.setLayoutManager(layoutManager);
        mHistoryRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Turns on rounded outer corners for this screen's list; the adapter's default is off.
        adapter.enableRoundedCorners();
    }
}
