/*
 * Shows one shipment item whose id arrives as the "shipmentItemId" extra. onCreate injects, binds
 * views, attaches the presenter and registers a one-shot global layout listener, and only on that
 * first layout pass is the shipment requested, so view sizes are measured by the time showShipment
 * runs. showShipment fills the number, progress bar, arrow position and event rows at once, posts
 * the icon and text flipper updates to a Handler, and calls updateLayout to derive the collapsed
 * padding. expandDetails and collapseDetails share currentHeight and animate the same padding
 * between collapsedHeight and zero, also locking or unlocking the scroll view.
 */
package de.peldelia.postmobil.shipments.details;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.sharedui.AbstractToolbarActivity;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.dialog.DialogClickHandler;
import de.peldelia.postmobil.sharedui.navigation.Navigation;
import de.peldelia.postmobil.shipments.ComponentProvider;
import de.peldelia.postmobil.shipments.ShipmentResources;
import de.peldelia.postmobil.shipments.format.DeliveryTimeFormatter;
import de.peldelia.postmobil.shipments.model.Shipment;
import de.peldelia.postmobil.shipments.navigation.ShipmentNavigator;
import de.peldelia.postmobil.shipments.details.widget.LockableScrollView;
import de.peldelia.postmobil.shipments.details.widget.ProgressView;
import de.peldelia.postmobil.tracking.TrackingEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class ShipmentDetailsActivity extends AbstractToolbarActivity
		implements ViewTreeObserver.OnGlobalLayoutListener, DialogClickHandler, ShipmentDetailsContract.View2 {

	/**
	 * Set at the start of showShipment and read by updateLayout, where it picks whether the info
	 * box or the expand container is shown and counted in the required height.
	 */
	private boolean statusUnknown;

	@Inject ShipmentDetailsContract.Presenter presenter;

	@Inject ShipmentNavigator navigator;

	@BindView(ShipmentResources.id.container) View mContainer;
	@BindView(ShipmentResources.id.se_details_icon_viewflipper) ViewFlipper mIconViewFlipper;
	@BindView(ShipmentResources.id.se_details_text_viewflipper) ViewFlipper mTextViewFlipper;
	@BindView(ShipmentResources.id.infoBox) View mInfoBox;
	@BindView(ShipmentResources.id.scrollView) LockableScrollView mScrollView;
	@BindView(ShipmentResources.id.arrow) View mArrow;
	@BindView(ShipmentResources.id.arrowDown) View mArrowDown;
	@BindView(ShipmentResources.id.se_helpAndContact_callHotlineBtn) View mCallHotlineBtn;
	@BindView(ShipmentResources.id.filler) View mFiller;
	@BindView(ShipmentResources.id.expandBottomContainer) View mExpandBottomContainer;
	@BindView(ShipmentResources.id.progress) ProgressView mProgressView;

	@BindView(ShipmentResources.id.se_status_unknown_text) TextView mStatusUnknownTv;
	@BindView(ShipmentResources.id.se_details_shipment_number) TextView mShipmentNumberTv;
	@BindView(ShipmentResources.id.se_estimated_delivery) TextView mEstimatedDeliveryTv;
	@BindView(ShipmentResources.id.se_estimated_delivery_time) TextView mEstimatedDeliveryTimeTv;
	@BindView(ShipmentResources.id.se_delivered_headline) TextView mDeliveredHeadline;
	@BindView(ShipmentResources.id.se_delivery_address) TextView mDeliveryAddressTv;
	@BindView(ShipmentResources.id.se_delivery_date) TextView mDeliveryDateTv;
	@BindView(ShipmentResources.id.se_delivery_time) TextView mDeliveryTimeTv;
	@BindView(ShipmentResources.id.se_hotline_text) TextView mHotlineText;

	@BindDimen(ShipmentResources.dimen.se_details_progress_bar_arrow_margin) int mArrowMargin;
	@BindView(ShipmentResources.id.detailsContainer) LinearLayout mDetailsContainer;
	@BindView(ShipmentResources.id.se_helpAndContact_hotline_nr) View mHotlineNrView;

	/**
	 * Padding used in the collapsed state, computed in updateLayout and never negative once that
	 * method returns.
	 */
	private int collapsedHeight;
	/**
	 * Padding currently applied, rewritten on every animation frame so a new animation starts from
	 * wherever an interrupted one stopped.
	 */
	private int currentHeight;
	/**
	 * Kept so a running animation can be cancelled before the next one starts.
	 */
	private ValueAnimator heightAnimator;

	/**
	 * The id is stored under "shipmentItemId", which onGlobalLayout reads back with a default of
	 * 0; FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance in the task.
	 */
	public static Intent createIntent(Context context, long shipmentItemId) {
		final Intent intent = new Intent(context, ShipmentDetailsActivity.class);
		intent.putExtra("shipmentItemId", shipmentItemId);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((ComponentProvider)getApplication()).getShipmentComponent().inject(this);

		setContentView(ShipmentResources.Layout.activity_detail);
		setToolbarTitleRes(ShipmentResources.String.se_shipments_detailTitle);

		// Binding must follow setContentView so the ids exist in the inflated layout, and it must
		// precede presenter.attach and the listener registration below, which use the bound views.
		ButterKnife.bind(this);

		presenter.attach(this);

		// Loading is deferred to onGlobalLayout so that getWidth and getHeight, used by
		// positionArrow and updateLayout, return measured sizes instead of zero.
		mArrow.getViewTreeObserver().addOnGlobalLayoutListener(this);
		// The scroll view starts locked, matching the collapsed state; only expandDetails unlocks
		// it.
		mScrollView.setLocked(true);

		// Fetched once here and used by the toggle methods and both rating click callbacks.
		tracker = (new SharedUIComponentSource())
				.getAppComponent().getHost()
				.getTracker();

		// Devices reporting a phone type get the call button; the others get the hotline number as
		// plain text instead.
		if (hasTelephony()) {
			mCallHotlineBtn.setVisibility(View.VISIBLE);
			mHotlineNrView.setVisibility(View.GONE);
		}
		else {
			mCallHotlineBtn.setVisibility(View.GONE);
			mHotlineNrView.setVisibility(View.VISIBLE);
		}

		// For logged-in users the toggle runs once at start, passing the arrow's current selected
		// state to the presenter.
		if ((new SharedUIComponentSource()).getAppComponent().getHost().isLoggedIn()) {
			onArrowToggleClicked();
		}
	}

	private boolean hasTelephony() {
		// PHONE_TYPE_NONE is what the platform reports for a device without a voice radio.
		return ((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getPhoneType() != (TelephonyManager.PHONE_TYPE_NONE);
	}

	@Override protected Navigation.Tab getCurrentNavigationItem() {
		return Navigation.Tab.SENDUNGEN;
	}

	@Override protected void onDestroy() {
		// The presenter is released before the superclass tears the activity down.
		presenter.destroy();
		super.onDestroy();
	}

	@Override public void showShipment(final Shipment shipment) {

		// Computed before anything else because updateLayout, at the end of this method, reads it.
		statusUnknown = shipment.getStatus() == DeliveryStatus.UNKNOWN;

		mShipmentNumberTv.setText(shipment.getShipmentId());

		final ShipmentType type = shipment.getType();
		// The flipper and text updates run in a posted Runnable, with 0 ms delay for an UNKNOWN
		// type and 100 ms otherwise, so they land after the progress, arrow, event and layout
		// steps below have already run.
		new Handler().postDelayed(new Runnable() {
			@Override public void run() {
				// Icon child by type: PAKET shows child 2, BRIEF child 3, any other type child 1.
				switch (type) {
					case PAKET:
						mIconViewFlipper.setDisplayedChild(2);
						break;
					case BRIEF:
						mIconViewFlipper.setDisplayedChild(3);
						break;
					default:
						mIconViewFlipper.setDisplayedChild(1);
						break;
				}

				switch (shipment.getStatus()) {
					case DELIVERY_PENDING:
						mTextViewFlipper.setDisplayedChild(2);
						showEstimatedDelivery(shipment);
						break;
					// A delivered shipment also opens the rating dialog through the navigator each
					// time it is shown.
					case DELIVERED:
						mTextViewFlipper.setDisplayedChild(3);
						showPaketDelivery(shipment);
						showRatingDialog();
						break;
					default:
						// common case for status unknown
						mTextViewFlipper.setDisplayedChild(1);
						if (type == ShipmentType.BRIEF)
							mHotlineText.setText(ShipmentResources.String.se_helpAndContact_txt2_brief);
						break;

				}
				// Runs last so that, for BRIEF items, it can override the flipper child and texts
				// picked by the switch above; for other types it changes nothing.
				showBriefDelivery(shipment);
			}
		}, type == ShipmentType.UNKNOWN ? 0 : 100);

		mProgressView.setStatus(shipment.getStatus());
		positionArrow(shipment.getStatus());
		TreeMap<DateTime, String> events = shipment.getEvents();
		showEvents(events);
		updateLayout(shipment);
	}

	/**
	 * The TreeMap is ordered by ascending DateTime, so reversing its keys lists the newest event
	 * first. For events at 10.03. 08:00 and 11.03. 14:30, the first row reads "11.03." and
	 * "14:30". Each row is inflated without attaching and then added explicitly, and rows are
	 * appended to whatever the container already holds.
	 */
	private void showEvents(TreeMap<DateTime, String> events) {
		LayoutInflater lf = LayoutInflater.from(this);
		ArrayList<DateTime> eventDayList = new ArrayList<>(events.keySet());
		Collections.reverse(eventDayList);
		for (DateTime e : eventDayList) {
			View item = lf.inflate(ShipmentResources.Layout.list_item_details, mDetailsContainer, false);
			String value = events.get(e);

			((TextView)item.findViewById(ShipmentResources.Id.eventText)).setText(value);
			((TextView)item.findViewById(ShipmentResources.Id.eventDate)).setText(DeliveryTimeFormatter.dayMonthFormatter.print(e));
			((TextView)item.findViewById(ShipmentResources.Id.eventTime)).setText(DeliveryTimeFormatter.timeFormatter.print(e));
			mDetailsContainer.addView(item);
		}
	}

	/**
	 * Animates the padding from its current value down to zero, unlocks scrolling, marks the arrow
	 * selected and turns it 180 degrees; the selected flag is what onArrowToggleClicked later
	 * reports.
	 */
	@Override public void expandDetails() {
		animateHeight(currentHeight, 0);

		mScrollView.setLocked(false);
		mArrowDown.setSelected(true);
		rotateArrow(180);

		tracker.trackShipmentDetailsOpened(true);
	}

	@Override public void collapseDetails() {
		// Reverses expandDetails, animating back to collapsedHeight, and scrolls to the top so the
		// locked view is not left part-way down.
		animateHeight(currentHeight, collapsedHeight);

		mScrollView.setLocked(true);
		mArrowDown.setSelected(false);
		rotateArrow(0);
		mScrollView.fullScroll(View.FOCUS_UP);

		tracker.trackShipmentDetailsOpened(false);
	}

	@Override public void callHotline() {
		navigator.callHotline(this);
	}

	private void showRatingDialog() {
		navigator.showRatingDialog(this);
	}

	@OnClick void onCallHotlineBtnClick() {
		presenter.onCallHotlineClicked();
	}

	/**
	 * Reports the arrow's selected state, which expandDetails sets to true and collapseDetails
	 * sets to false, so the presenter learns which state the view is in.
	 */
	@OnClick public void onArrowToggleClicked() {
		presenter.onArrowToggled(mArrowDown.isSelected());
	}

	private void rotateArrow(int degrees) {
		mArrowDown.animate().rotation(degrees).start();
	}

	/**
	 * Any running animation is cancelled first so two animators never write currentHeight at the
	 * same time; each frame stores the value and reapplies the padding.
	 */
	private void animateHeight(int fromHeight, int toPadding) {
		if (heightAnimator != null && heightAnimator.isRunning()) {
			heightAnimator.cancel();
		}

		heightAnimator = ValueAnimator.ofInt(fromHeight, toPadding);
		heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override public void onAnimationUpdate(ValueAnimator animation) {
				currentHeight = (int)animation.getAnimatedValue();
				applyContentPadding(currentHeight);
			}
		});

		heightAnimator.start();
	}

	/**
	 * Places the arrow's centre over the matching progress stage. With a content width of 1080, an
	 * arrow width of 40 and a margin of 60: pending gives 540 - 20 = 520, delivered gives 1080 -
	 * 60 - 20 = 1000, and any other status gives 60 - 20 = 40.
	 */
	private void positionArrow(DeliveryStatus status) {
		switch (status) {
			case DELIVERY_PENDING:
				mArrow.setX(findViewById(android.R.id.content).getWidth() / 2 - mArrow.getWidth() / 2);
				break;
			case DELIVERED:
				mArrow.setX(findViewById(android.R.id.content).getWidth() - mArrowMargin - mArrow.getWidth() / 2);
				break;
			default:
				mArrow.setX(mArrowMargin - mArrow.getWidth() / 2);
				break;
		}
	}

	/**
	 * Only BRIEF items are affected. When delivered, the headline is hidden, the date is cleared
	 * and the status display text fills the time field. Otherwise the text flipper shows child 1
	 * with the status display text, when one is present. Because this runs inside the posted
	 * Runnable, after updateLayout, its info box and progress changes for pending letters are the
	 * last ones applied.
	 */
	private void showBriefDelivery(Shipment shipment) {
		if (shipment.getType() == ShipmentType.BRIEF) {
			if (shipment.getStatus() == DeliveryStatus.DELIVERED) {
				mDeliveredHeadline.setVisibility(View.GONE);
				mDeliveryDateTv.setText("");
				mDeliveryTimeTv.setText(shipment.getStatusDisplayText());
			}
			else {
				mTextViewFlipper.setDisplayedChild(1);
				if (!TextUtils.isEmpty(shipment.getStatusDisplayText())) {
					mStatusUnknownTv.setText(shipment.getStatusDisplayText());
				}
				// special letter text if status is available but not delivered
				if (shipment.getStatus() == DeliveryStatus.DELIVERY_PENDING) {
					mInfoBox.setVisibility(View.GONE);
					mProgressView.setStatus(DeliveryStatus.DELIVERY_PENDING);
				}
			}
		}
	}

	/**
	 * Only PAKET items are affected. The first delivery date supplies both the date and the time
	 * text. An empty date list or an empty location leaves the layout's existing text in place.
	 */
	private void showPaketDelivery(Shipment shipment) {
		if (shipment.getType() == ShipmentType.PAKET) {
			ArrayList<DateTime> ddts = shipment.getDeliveryDates();
			if (!ddts.isEmpty()) {
				mDeliveryDateTv.setText(DeliveryTimeFormatter.dateFormatter.print(ddts.get(0)));
				mDeliveryTimeTv.setText(getString(ShipmentResources.String.se_actualDeliveryTime, DeliveryTimeFormatter.timeFormatter.print(ddts
						.get(0))));
			}

			if (!TextUtils.isEmpty(shipment.getDeliveryLocation())) {
				mDeliveryAddressTv.setText(shipment.getDeliveryLocation());
			}
		}
	}

	/**
	 * Only PAKET items are affected, and both texts come from DeliveryTimeFormatter.
	 */
	private void showEstimatedDelivery(Shipment shipment) {
		if (shipment.getType() == ShipmentType.PAKET) {
			mEstimatedDeliveryTv.setText(DeliveryTimeFormatter.getEstimatedDeliveryText(this, shipment));
			mEstimatedDeliveryTimeTv.setText(DeliveryTimeFormatter.getActualDeliveryTime(this, shipment));
		}
	}

	/**
	 * The listener removes itself first so the shipment is loaded once, not on every layout pass;
	 * below API 16 only the older, deprecated method name exists.
	 */
	@Override public void onGlobalLayout() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mArrow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		else {
			//noinspection deprecation
			mArrow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		presenter.loadShipment(getIntent().getLongExtra("shipmentItemId", 0));
	}

	/**
	 * Sums the heights of the fixed parts, counting the info box when the status is unknown and
	 * the expand container otherwise, and gives a third of the remaining scroll height to the
	 * padding. For a scroll height of 1800 and a required height of 1200, this gives (1800 - 1200)
	 * / 3 = 200. If the required height is 1900, this gives -100 / 3 = -33, so the padding is
	 * clamped to 0, the details are expanded and the toggle is made unclickable.
	 */
	private void updateLayout(Shipment shipment) {
		View expandBottomContainer = findViewById(ShipmentResources.Id.expandBottomContainer);
		mInfoBox.setVisibility(statusUnknown ? View.VISIBLE : View.GONE);
		expandBottomContainer.setVisibility(!statusUnknown && !shipment.getEvents().isEmpty() ? View.VISIBLE : View.GONE);

		final int requiredHeight = findViewById(ShipmentResources.Id.shipmentNumberLabel).getHeight() + findViewById(ShipmentResources.Id.se_details_shipment_number)
				.getHeight() + findViewById(ShipmentResources.Id.container).getHeight() + mArrow.getHeight() + mProgressView.getHeight() + (statusUnknown ?
						mInfoBox :
						expandBottomContainer).getHeight() + findViewById(ShipmentResources.Id.bottomSpace).getHeight();
		collapsedHeight = (mScrollView.getHeight() - requiredHeight) / 3;

		if (collapsedHeight < 0) {
			collapsedHeight = 0;
			expandDetails();
			mArrowDown.setClickable(false);
		}

		// Sets the starting value that the next expandDetails or collapseDetails animates from.
		currentHeight = collapsedHeight;
		applyContentPadding(collapsedHeight);
	}

	// pads the icon flipper at the top, the text flipper at the bottom and sizes the filler to match
	private void applyContentPadding(int padding) {
		mIconViewFlipper.setPadding(0, padding, 0, 0);
		mTextViewFlipper.setPadding(0, 0, 0, padding);

		ViewGroup.LayoutParams lp = mFiller.getLayoutParams();
		lp.height = padding;
		mFiller.setLayoutParams(lp);
	}

	/**
	 * Only request code 2 is handled: the positive button opens the rating prompt and records the
	 * tap, while the negative button only records it.
	 */
	@Override public void onPositiveClick(int requestCode) {
		if (requestCode == 2) {
			navigator.showRatingPrompt(this);
			tracker.trackRatingLayer(TrackingEvents.RatingPromptEvent.TAP_AUF_BEWERTEN, TrackingEvents.Feature.SENDUNGSVERFOLGUNG);
		}
	}

	@Override public void onNegativeClick(int requestCode) {
		if (requestCode == 2) {
			tracker.trackRatingLayer(TrackingEvents.RatingPromptEvent.TAP_AUF_NICHT_BEWERTEN, TrackingEvents.Feature.SENDUNGSVERFOLGUNG);
		}
	}

}
