/*
 * Builds the row list for a post location's bottom-sheet detail view once, in the constructor,
 * from a PostFinderDetailsModel, and then serves those rows to a RecyclerView. Each DetailRow
 * carries a view type, a text and an icon. onCreateViewHolder inflates one layout per type, and
 * onBindViewHolder sends each position to a per-type bind method that reads the row back by
 * position. Only the services row has changing state: the adapter-wide servicesExpanded flag,
 * which its expand listener updates and every rebind restores. Taps on the feedback link and
 * services open or close events are reported through an optional DetailSheetListener, and opening
 * the services also sends a tracking event.
 */
package de.peldelia.postmobil.postfinder.list;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TabStopSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.Utils;
import com.squareup.picasso.Picasso;

import de.peldelia.postmobil.postfinder.R;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.postfinder.viewmodel.PostFinderDetailsModel;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.tracking.Tracker;
import de.peldelia.postmobil.tracking.TrackingEvents;
import de.peldelia.postmobil.repository.fachklassen.StandortType;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for post office details view.
 */
public class DetailSheetAdapter extends RecyclerView.Adapter<DetailSheetAdapter.BaseViewHolder> {

    /**
     * View-type codes stored in each DetailRow and returned by getItemViewType. onCreateViewHolder
     * and onBindViewHolder switch on the same four values, so a new row kind needs a case in both.
     */
    private static final int TYPE_IMAGE         = 0;
    private static final int TYPE_DEFAULT       = 1;
    private static final int TYPE_FEEDBACK      = 2;
    private static final int TYPE_SERVICES      = 3;

    private final Tracker tracker;
    private final PostFinderDetailsModel location;

    private final Context context;
    private final Picasso picasso;

    /**
     * Rows in display order. The list is filled only in the constructor, so later changes to the
     * location model do not reach the sheet.
     */
    private final List<DetailRow> rows;

    /**
     * Remembers whether the services section is open across rebinds. It is needed because the
     * services holder's expandable layout is reset on every bind.
     */
    private boolean servicesExpanded = false;

    /**
     * Optional; every use checks for null, so taps simply do nothing when no listener is set.
     */
    private DetailSheetListener listener;

    /**
     * Constructor.
     *
     * @param context  - context
     * @param location - data
     */
    public DetailSheetAdapter(final Context context, final PostFinderDetailsModel location) {
        this.context = context;

        this.picasso = new RepoComponentSource().getUtil().getPicasso();
        this.location = location;

        rows = new ArrayList<>();

        // Add image row.
        rows.add(new DetailRow(TYPE_IMAGE, "", null));

        // Add location address.
        rows.add(new DetailRow(TYPE_DEFAULT, location.getItem().getAddress(), ContextCompat.getDrawable(context, R.drawable.detail_list_icn_location)));

        // Add additional location info.
        if (location.getInfo() != null && !location.getInfo().isEmpty() && location.getItem().getType() != StandortType.mailBox) {
            // The info text is filled into the st_detail_infoLocatedIn format string. Mailboxes
            // never get this row, even when they have info.
            rows.add(new DetailRow(TYPE_DEFAULT, context.getString(R.string.st_detail_infoLocatedIn, location.getInfo()), ContextCompat.getDrawable(context, R.drawable.detail_list_icn_post_filiale)));
        }

        // Add opening hours.
        Spannable openingHours = buildOpeningHours();
        // buildOpeningHours returns an empty span rather than null when there is no text, so the
        // length check is what drops the row.
        if (openingHours != null && openingHours.length() > 0) {
            rows.add(new DetailRow(TYPE_DEFAULT, openingHours, ContextCompat.getDrawable(context, R.drawable.detail_list_icn_hours)));
        }

        // Add parking area.
        if (location.isParkingArea()) {
            rows.add(new DetailRow(TYPE_DEFAULT, context.getString(R.string.st_detail_hasParkingArea), ContextCompat.getDrawable(context, R.drawable.detail_list_icn_parking)));
        }

        // Add handicapped access.
        if (location.isHandicappedAccess()) {
            rows.add(new DetailRow(TYPE_DEFAULT, context.getString(R.string.st_detail_hasHandicappedAccess), ContextCompat.getDrawable(context, R.drawable.detail_list_icn_accessability)));
        }

        // Add additional services.
        if (!location.getServices().isEmpty()) {
            // The row text is only the title. The list of services is joined at bind time by
            // joinServices, so this row exists only when there is at least one service to show.
            rows.add(new DetailRow(TYPE_SERVICES, context.getString(R.string.st_detail_showServices), ContextCompat.getDrawable(context, R.drawable.detail_list_icn_deals)));
        }

        // Add feedback link.
        if (location.getItem().getType() == StandortType.branch) {
            // Only branches get the feedback row, and it is always the last row because it is
            // added after all others.
            rows.add(new DetailRow(TYPE_FEEDBACK, new SpannableString(context.getString(R.string.st_detail_giveFeedbackNow)), ContextCompat.getDrawable(context, R.drawable.detail_list_icn_edit_info)));
        }

        SharedUIComponentSource sharedUIComponentSource = new SharedUIComponentSource();
        // The tracker is used only when the services section finishes opening.
        this.tracker = sharedUIComponentSource.getAppComponent().getHost().getTracker();
    }

    public void setListener(final DetailSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int type) {
        View view;
        // Each type maps to its own layout and holder class. The bind methods later cast the
        // holder to the class chosen here, so both switches must agree.
        switch (type) {
            case TYPE_IMAGE:
                view = LayoutInflater.from(context).inflate(R.layout.view_bottomsheet_detail_image_row, null);
                return new ImageViewHolder(view);

            case TYPE_DEFAULT:
                view = LayoutInflater.from(context).inflate(R.layout.view_bottomsheet_detail_default_row, null);
                return new DefaultViewHolder(view);

            case TYPE_FEEDBACK:
                view = LayoutInflater.from(context).inflate(R.layout.view_bottomsheet_detail_feedback_row, null);
                return new FeedbackViewHolder(view);

            case TYPE_SERVICES:
                view = LayoutInflater.from(context).inflate(R.layout.view_bottomsheet_detail_services_row, null);
                return new ServicesViewHolder(view);
        }
        // Impossible
        view = LayoutInflater.from(context).inflate(R.layout.view_bottomsheet_detail_default_row, null);
        // Row types come only from the constructor's constants, so this default row is reached
        // only for a type code outside the four constants.
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The type is looked up again from rows, which matches the holder class created for the
        // same position in onCreateViewHolder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_IMAGE:
                bindImageRow((ImageViewHolder) holder);
                break;
            case TYPE_DEFAULT:
                bindDefaultRow((DefaultViewHolder) holder, position);
                break;
            case TYPE_FEEDBACK:
                bindFeedbackRow((FeedbackViewHolder) holder, position);
                break;
            case TYPE_SERVICES:
                bindServicesRow((ServicesViewHolder) holder, position);
                break;
            default:
                Logger.error("onBindViewHolder: viewType not supported " + String.valueOf(viewType));
        }
    }

    @Override
    public int getItemViewType(final int position) {
        return rows.get(position).type;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /*
     *  Image view.
     */

    private void bindImageRow(final ImageViewHolder holder) {

        // Load image.
        int width = context.getResources().getInteger(R.integer.st_image_request_size_width);
        // The requested image size comes from integer resources and is filled into the st_iconUrl
        // format with the item's image name. This passes getImageName(false), whereas the list
        // adapter passes true.
        int height = context.getResources().getInteger(R.integer.st_image_request_size_height);
        String imageUrl = "https://prod-app1.service.example/mobile/api/"
                + context.getString(R.string.st_iconUrl, location.getItem().getImageName(false), width, height);
        picasso.load(imageUrl).into(holder.headerImage);

        // Layout.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // After the load starts, the header image's layout params width is set to the full width
        // in pixels of the default display.
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        ViewGroup.LayoutParams imageParams = holder.headerImage.getLayoutParams();
        imageParams.width = metrics.widthPixels;
    }

    /*
     *  Default row.
     */

    private void bindDefaultRow(final DefaultViewHolder holder, final int position) {
        // Default rows only show the icon and text prepared in the constructor; the text may be a
        // styled Spannable, as the opening hours are.
        DetailRow item = rows.get(position);
        holder.icon.setImageDrawable(item.icon);
        holder.text.setText(item.text);
    }

    /*
     *  Feedback row.
     */

    private void bindFeedbackRow(final FeedbackViewHolder holder, final int position) {
        DetailRow item = rows.get(position);
        holder.icon.setImageDrawable(item.icon);
        holder.linkText.setText(item.text);
        // The click listener is replaced on each bind, so a recycled holder always reports this
        // adapter's location.
        holder.linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener != null) {
                    listener.onFeedbackRequested(location);
                }
            }
        });
    }

    /*
     *  Services row.
     */

    private void bindServicesRow(final ServicesViewHolder holder, final int position) {

        // Get data.
        DetailRow data = rows.get(position);

        // Configure expandable layout.
        holder.expandableLayout.initLayout(false);
        // initLayout(false) resets the layout before content and state are reapplied, so a
        // recycled holder does not carry over an earlier open state. setExpanded then restores
        // servicesExpanded.
        holder.text.setText(joinServices());
        holder.icon.setImageDrawable(data.icon);
        holder.title.setText(data.text);
        holder.expandableLayout.setInRecyclerView(true);
        holder.expandableLayout.setInterpolator(new LinearInterpolator());
        holder.expandableLayout.setExpanded(servicesExpanded);
        // The pre callbacks fire when a toggle starts: they rotate the arrow by 180 degrees and
        // flip servicesExpanded at once. The post callbacks fire once the move has finished and
        // notify the listener; only opening is tracked.
        holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                createRotationAnimator(holder.expandButton, 0f, 180f).start();
                servicesExpanded = true;
            }

            @Override
            public void onPreClose() {
                createRotationAnimator(holder.expandButton, 180f, 0f).start();
                servicesExpanded = false;
            }

            @Override
            public void onOpened() {
                if (listener != null) {
                    listener.onServicesToggled();
                }
                tracker.trackPfDetail(TrackingEvents.DetailViewEvent.TAP_AUF_ANGEBOTE_ANZEIGEN);
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onServicesToggled();
                }
            }
        });

        // Sets the arrow angle without animation so that a rebound holder matches the stored
        // state: 180 when open, 0 when closed.
        holder.expandButton.setRotation(servicesExpanded ? 180f : 0f);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Toggling drives the listener callbacks above, which keep servicesExpanded and
                // the arrow in step.
                holder.expandableLayout.toggle();
            }
        });

    }

    /*
     *  Helper methods.
     */

    private Spannable buildOpeningHours() {

        // Null or empty text yields an empty span, which the constructor treats as no
        // opening-hours row.
        String openingHoursText = location.getOpeningHoursText(context);
        if (openingHoursText == null || openingHoursText.isEmpty()) {
            return new SpannableString("");
        }

        Spannable spannableString = new SpannableString(openingHoursText);

        // The first line is the header, the following lines hold the opening hours
        int headerSeparatorIndex = openingHoursText.indexOf("\n");
        // If no line break is found the text is added without further styling
        if (headerSeparatorIndex != -1) {
            // Make the first line bold as a header
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, headerSeparatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Colorize the header from the word "open" up to the line break
            String openText = context.getString(R.string.st_detail_open);
            // The colour span starts at the first occurrence of the localized open word in the
            // header; if that word only appears after the first line break, no colour is applied.
            int openIndex = openingHoursText.indexOf(openText);
            // Example: if the first line break is at index 10 and the open word starts at index 6,
            // characters 6 to 9 turn green on top of the bold header. An open word first found at
            // index 11 or later is ignored.
            if (openIndex != -1 && openIndex <= headerSeparatorIndex) {
                spannableString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.st_detail_open_text_green)),
                        openIndex, headerSeparatorIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Set a tab stop at 100 dp
        int tabWidthDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
        // The dp value is scaled by screen density and truncated; for example, 100 dp at density
        // 2.0 gives 200 px. The span covers the whole text, so tab-separated columns line up on
        // every line.
        spannableString.setSpan(new TabStopSpan.Standard(tabWidthDp), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private CharSequence joinServices() {
        // Puts a blank line between services and none after the last one; for example, A, B, C
        // gives A, blank line, B, blank line, C. An empty list yields an empty string.
        String services = "";
        for (int i = 0; i < location.getServices().size(); i++) {
            services += location.getServices().get(i);
            if (i + 1 < location.getServices().size()) {
                services += "\n\n";
            }
        }
        return services;
    }

    private ObjectAnimator createRotationAnimator(final View view, final float from, final float to) {
        // Animates the view's rotation property between the given angles over 300 ms, using an
        // interpolator from the expandable layout library.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }

    /**
     *  Listener.
     */

    public interface DetailSheetListener {

        /**
         * Called after each open or close of the services section has fully finished.
         */
        void onServicesToggled();
        /**
         * Receives the adapter's location when the feedback link is tapped.
         */
        void onFeedbackRequested(PostFinderDetailsModel location);

    }

    /*
     *  View Holders.
     */

    private static class DetailRow {

        /**
         * The image row has an empty text and a null icon, since bindImageRow reads neither.
         */
        final int type;
        final CharSequence text;
        final Drawable icon;

        DetailRow(int type, CharSequence text, Drawable icon) {
            this.type = type;
            this.text = text;
            this.icon = icon;
        }
    }

    /**
     * Common base type so one adapter can hand out the four concrete holders; it adds nothing of
     * its own.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class ImageViewHolder extends BaseViewHolder {

        private final ImageView headerImage;

        ImageViewHolder(View itemView) {
            super(itemView);
            headerImage = (ImageView) itemView.findViewById(R.id.st_bottomsheet_header_image);
        }
    }

    private static class DefaultViewHolder extends BaseViewHolder {

        private final ImageView icon;
        private final TextView text;

        DefaultViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.st_bottomsheet_default_image);
            text = (TextView) itemView.findViewById(R.id.st_bottomsheet_default_text);
        }
    }

    private static class FeedbackViewHolder extends BaseViewHolder {

        private final ImageView icon;
        private final TextView linkText;

        FeedbackViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.st_bottomsheet_default_image);
            linkText = (TextView) itemView.findViewById(R.id.st_bottomsheet_feedback_text_link);
            // The link is underlined once, when the holder is created, by adding the underline
            // flag to its existing paint flags.
            linkText.setPaintFlags(linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    private static class ServicesViewHolder extends BaseViewHolder {

        final View root;
        final ImageView icon;
        final TextView title;
        final ImageView expandButton;
        final ExpandableLinearLayout expandableLayout;
        final TextView text;

        ServicesViewHolder(View itemView) {
            super(itemView);
            // The whole row view is kept as the tap target that toggles the expandable section.
            // The icon and title use the same view ids as the default row layout.
            root = itemView;
            icon = (ImageView) itemView.findViewById(R.id.st_bottomsheet_default_image);
            title = (TextView) itemView.findViewById(R.id.st_bottomsheet_default_text);
            expandButton = (ImageView) itemView.findViewById(R.id.st_bottomsheet_services_expand_button);
            expandableLayout = (ExpandableLinearLayout) itemView.findViewById(R.id.st_bottomsheet_services_expandable_layout);
            text = (TextView) itemView.findViewById(R.id.st_bottomsheet_services_text);
        }
    }
}
