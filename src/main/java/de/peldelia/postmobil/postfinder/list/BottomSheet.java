/*
 * Shows one of two contents in a three-state sheet: the result list fed by setResults, or a detail
 * view filled in steps by showLoading, then showDetails or showLoadingError. Both contents share
 * one content area, whose height setState derives from the parent's height, and a tap on either
 * header cycles the state. Taps in the list, the detail rows and the detail buttons are tracked
 * and passed to the BottomSheetListener. After each state or visibility change, that listener also
 * hears whether the map stays usable. setListener must be called before the user can tap, since
 * the click handlers call the listener without a null check.
 */
package de.peldelia.postmobil.postfinder.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.peldelia.postmobil.postfinder.R;
import de.peldelia.postmobil.postfinder.viewmodel.MapItem;
import de.peldelia.postmobil.postfinder.viewmodel.PostFinderDetailsModel;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.tracking.Tracker;
import de.peldelia.postmobil.tracking.TrackingEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet at the bottom of the map holding either the result list, nearest first, with the "open
 * now" switch, or the details of one location. A tap on its header steps it from collapsed
 * (header only) to half and fully expanded and back.
 */
public class BottomSheet extends LinearLayout implements PostfinderListAdapter.ItemListener,
    DetailSheetAdapter.DetailSheetListener {

    /**
     * Told about the user's actions in the sheet.
     */
    public interface BottomSheetListener {
        void onNavigate(MapItem mapItem);

        /** A location was picked, or its details are asked for again. */
        void onRetryRequested(MapItem item);

        /** The feedback link of a location was tapped. */
        void onRouteRequested(MapItem mapItem);

        void onListVisibilityChanged(boolean open);

        void onStillOpenChanged();

        void onDetailsDismissed();

        void onPositiveClickFeedback();
    }

    /**
     * The three states are 0, 1 and 2 in this order, which the header's (state + 1) % 3 step
     * relies on.
     */
    private static final int COLLAPSED = 0;
    private static final int HALF_EXPANDED = 1;
    private static final int EXPANDED = 2;

    private final Tracker tracker;
    private final PostfinderListAdapter listAdapter;
    private final View listHeader;
    private final View detailsHeader;
    private final View content;
    private final RecyclerView list;
    private final RecyclerView details;
    private final CompoundButton stillOpenSwitch;
    private final TextView detailsTitle;
    private final TextView detailsStatus;
    private final TextView detailsDistance;
    private final View detailsProgress;
    private final View retryButton;

    private BottomSheetListener listener;
    /**
     * The location whose details are shown, passed as is to onNavigate and onRetryRequested; it is
     * null while the list is shown or while details are loading.
     */
    private MapItem detailItem;
    /**
     * True while the details header and view replace the list; it picks which header's height
     * setState subtracts and turns off the tracking of list taps.
     */
    private boolean detailContent;
    private int state = COLLAPSED;

    public BottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_bottomsheet, this, true);
        tracker = new SharedUIComponentSource().getAppComponent().getHost().getTracker();

        listHeader = findViewById(R.id.st_bottomsheet_list_header_row);
        detailsHeader = findViewById(R.id.st_bottomsheet_details_header_row);
        content = findViewById(R.id.st_bottomsheet_content);
        stillOpenSwitch = (CompoundButton) findViewById(R.id.st_bottomsheet_still_open);
        detailsTitle = (TextView) findViewById(R.id.st_bottomsheet_details_title);
        detailsStatus = (TextView) findViewById(R.id.st_bottomsheet_details_status);
        detailsDistance = (TextView) findViewById(R.id.st_bottomsheet_details_distance);
        detailsProgress = findViewById(R.id.st_bottomsheet_details_progress);
        retryButton = findViewById(R.id.st_bottomsheet_details_retry);

        list = (RecyclerView) findViewById(R.id.st_bottomsheet_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new PostfinderListAdapter(context, new ArrayList<MapItem>(), this);
        list.setAdapter(listAdapter);
        details = (RecyclerView) findViewById(R.id.st_bottomsheet_details);
        details.setLayoutManager(new LinearLayoutManager(context));

        OnClickListener headerClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opening the list from collapsed is tracked, not steps within the details
                // view or further steps of the list.
                if (state == COLLAPSED && !detailContent) {
                    tracker.trackPfStandortekarte(TrackingEvents.MapEvent.TAP_AUF_LISTE_ANZEIGEN);
                }
                // Cycles 0 to 1 to 2 and back to 0, so a third tap on a collapsed sheet collapses
                // it again.
                setState((state + 1) % 3);
            }
        };
        listHeader.setOnClickListener(headerClick);
        detailsHeader.setOnClickListener(headerClick);
        stillOpenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tracker.trackPfToggleStillOpen(isChecked);
                listener.onStillOpenChanged();
            }
        });
        findViewById(R.id.st_bottomsheet_details_route).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route tap is tracked as coming from the full or the half sheet; any state
                // other than fully expanded counts as half.
                tracker.trackPfDetail(state == EXPANDED ? TrackingEvents.DetailViewEvent.DETAILVIEW_VOLL_ROUTE_BERECHNEN
                    : TrackingEvents.DetailViewEvent.DETAILVIEW_HALB_ROUTE_BERECHNEN);
                listener.onNavigate(detailItem);
            }
        });
        findViewById(R.id.st_bottomsheet_details_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailsDismissed();
            }
        });
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRetryRequested(detailItem);
            }
        });
    }

    public void setListener(BottomSheetListener listener) {
        this.listener = listener;
    }

    /**
     * @return <code>true</code> if the sheet was expanded
     */
    public boolean collapse() {
        // Read before setState overwrites state; a true result tells a back press handler that the
        // sheet took the press.
        final boolean wasExpanded = state != COLLAPSED;
        setState(COLLAPSED);
        return wasExpanded;
    }

    public void expandHalf() {
        setState(HALF_EXPANDED);
    }

    public boolean isHalfExpanded() {
        return state == HALF_EXPANDED;
    }

    public boolean isFullyExpanded() {
        return state == EXPANDED;
    }

    /**
     * @return <code>true</code> if only locations that are open now are asked for
     */
    public boolean isStillOpen() {
        return stillOpenSwitch.isChecked();
    }

    public void hide() {
        setVisibility(GONE);
        notifyListVisibility();
    }

    public void show() {
        setVisibility(VISIBLE);
        notifyListVisibility();
    }

    public void setResults(List<MapItem> items) {
        listAdapter.setItems(items);
    }

    public boolean hasDetailContent() {
        return detailContent;
    }

    /**
     * Shows the result list half expanded.
     */
    public void showResultList() {
        // Clearing detailContent before setState makes it measure the list header rather than the
        // details header.
        detailContent = false;
        detailItem = null;
        listHeader.setVisibility(VISIBLE);
        detailsHeader.setVisibility(GONE);
        list.setVisibility(VISIBLE);
        details.setVisibility(GONE);
        // Made visible directly because setState, called next, sends the visibility notification
        // itself.
        setVisibility(VISIBLE);
        setState(HALF_EXPANDED);
    }

    /**
     * Shows the details header with a progress indicator until the details arrive.
     */
    public void showLoading() {
        showDetailsHeader(null);
        detailsProgress.setVisibility(VISIBLE);
        // Dropping the adapter empties the details view, so rows of an earlier location don't show
        // under the loading header.
        details.setAdapter(null);
    }

    public void showDetails(PostFinderDetailsModel model) {
        // showDetailsHeader clears the status, progress and retry views first, so the status text
        // is set after it.
        showDetailsHeader(model.getItem());
        detailsStatus.setText(model.getOpeningStatus(getContext()));
        // A fresh adapter for each model; it reports back through onServicesToggled and
        // onFeedbackRequested.
        DetailSheetAdapter adapter = new DetailSheetAdapter(getContext(), model);
        adapter.setListener(this);
        details.setAdapter(adapter);
    }

    /**
     * Shows the item's header with the error and a retry button.
     */
    public void showLoadingError(MapItem item) {
        showDetailsHeader(item);
        detailsStatus.setText(R.string.st_detail_loadingError);
        retryButton.setVisibility(VISIBLE);
        details.setAdapter(null);
    }

    @Override
    public void onItemClick(MapItem item) {
        tracker.trackPfListItem(item.getType().toString());
        // A picked list row goes through the same callback as a retry, which asks for that
        // location's details.
        listener.onRetryRequested(item);
    }

    @Override
    public void onNavigateClick(MapItem item) {
        tracker.trackPfStandorteliste(TrackingEvents.ListEvent.TAP_AUF_ROUTE_BERECHNEN);
        listener.onNavigate(item);
    }

    /**
     * The content area has a fixed height and scrolls, so a resized row needs nothing more.
     */
    @Override
    public void onServicesToggled() {
    }

    @Override
    public void onFeedbackRequested(PostFinderDetailsModel location) {
        tracker.trackPfDetail(TrackingEvents.DetailViewEvent.TAP_AUF_FEEDBACK_GEBEN);
        // Only the model's item is passed on, not the loaded details.
        listener.onRouteRequested(location.getItem());
    }

    /**
     * Switches every view to the details layout and resets the status line, progress and retry, so
     * each caller then shows only its own state; a null item gives an empty title and distance.
     */
    private void showDetailsHeader(MapItem item) {
        detailContent = true;
        detailItem = item;
        detailsTitle.setText(item == null ? "" : item.getTitle());
        detailsDistance.setText(item == null ? "" : item.formatDistance(getResources()));
        detailsStatus.setText("");
        detailsProgress.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        listHeader.setVisibility(GONE);
        detailsHeader.setVisibility(VISIBLE);
        list.setVisibility(GONE);
        details.setVisibility(VISIBLE);
        // show() makes the sheet visible and tells the listener, even when the state itself does
        // not change.
        show();
    }

    /**
     * Collapsed shows the header alone; half expanded gives the list or the details half of the
     * room above, fully expanded all of it.
     */
    private void setState(int newState) {
        state = newState;
        content.setVisibility(state == COLLAPSED ? GONE : VISIBLE);
        if (state != COLLAPSED) {
            // The parent must be a View; before it is laid out its height is 0, which gives a
            // content height of 0.
            int room = ((View) getParent()).getHeight();
            int header = (detailContent ? detailsHeader : listHeader).getHeight();
            // Example: room 1000 and header 120 give 880 px fully expanded and 500 px half
            // expanded; Math.max keeps a header taller than the room from giving a negative
            // height.
            content.getLayoutParams().height = state == EXPANDED ? Math.max(0, room - header) : room / 2;
            // Changing the layout params alone does not resize the view; requestLayout applies the
            // new height.
            content.requestLayout();
        }
        notifyListVisibility();
    }

    /**
     * While the sheet does not cover the map, the map's controls stay usable.
     */
    private void notifyListVisibility() {
        if (listener != null) {
            // Example: visible and half expanded sends true, visible and fully expanded sends
            // false, and hidden sends true whatever the state.
            listener.onListVisibilityChanged(getVisibility() != VISIBLE || state != EXPANDED);
        }
    }
}
