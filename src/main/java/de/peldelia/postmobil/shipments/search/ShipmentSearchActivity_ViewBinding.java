/*
 * Binds the search screen to a ShipmentSearchActivity. The constructor finds each view in the
 * source layout by id, stores it in a target field, and attaches listeners that pass clicks,
 * editor actions and focus changes to the target's handlers. unbind() undoes both steps. Views
 * that carry listeners are also kept in this binding's own fields, because unbind() nulls the
 * target's fields before it removes the listeners.
 */
package de.peldelia.postmobil.shipments.search;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import de.peldelia.postmobil.shipments.R;

public class ShipmentSearchActivity_ViewBinding implements Unbinder {
  private ShipmentSearchActivity target;

  private View searchButtonView;

  private View shipmentNrView;

  private View closeButtonView;

  private View clearButtonView;

  private View scanButtonView;

  /**
   * If an id is missing from source, the ButterKnife lookups throw, and the description string
   * names the field and methods that needed it. The layout must therefore contain every id used
   * below.
   */
  public ShipmentSearchActivity_ViewBinding(final ShipmentSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.se_shipment_search_button, "field 'mSearchButton' and method 'onSearchClick'");
    target.mSearchButton = view;
    searchButtonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls onSearchClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.se_shipment_nr, "field 'mShipmentNr', method 'onSearchClick', and method 'onSearchFieldClick'");
    // castView checks that the found view is an EditText and fails with the field name if it is
    // not. The same view object then receives both listeners below.
    target.mShipmentNr = Utils.castView(view, R.id.se_shipment_nr, "field 'mShipmentNr'", EditText.class);
    shipmentNrView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The keyboard action id is handed to onSearchClick(int), and its boolean result tells the
        // platform whether the action was consumed.
        return target.onSearchClick(p1);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is the new focus state: true when the number field gains focus and false when it
        // loses it.
        target.onSearchFieldClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.se_search_close_button, "field 'mSearchCloseButton' and method 'onCloseButtonClick'");
    target.mSearchCloseButton = view;
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.se_search_clear_button, "field 'mSearchClearButton' and method 'onClearButtonClick'");
    target.mSearchClearButton = view;
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.se_search_scan_button, "field 'mSearchScanButton' and method 'onScanButtonClick'");
    target.mSearchScanButton = view;
    scanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanButtonClick();
      }
    });
    // These views get no listeners, so they are only stored on the target and need nothing more
    // than nulling on unbind.
    target.mSearchProgressBar = Utils.findRequiredView(source, R.id.se_search_progress, "field 'mSearchProgressBar'");
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.se_background, "field 'mBackground'", ImageView.class);
    target.mInputContainer = Utils.findRequiredViewAsType(source, R.id.se_input_container, "field 'mInputContainer'", LinearLayout.class);
    target.mErrorMessageTv = Utils.findRequiredView(source, R.id.se_error_message, "field 'mErrorMessageTv'");
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.se_suggestions_recycler_view, "field 'mHistoryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShipmentSearchActivity target = this.target;
    // Guards against a second unbind(). target is nulled before any clearing, so every later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchButton = null;
    target.mShipmentNr = null;
    target.mSearchCloseButton = null;
    target.mSearchClearButton = null;
    target.mSearchScanButton = null;
    target.mSearchProgressBar = null;
    target.mBackground = null;
    target.mInputContainer = null;
    target.mErrorMessageTv = null;
    target.mHistoryRecyclerView = null;

    // Listener removal uses the binding's saved views, because the target's fields were already
    // set to null above.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    ((TextView) shipmentNrView).setOnEditorActionListener(null);
    shipmentNrView.setOnFocusChangeListener(null);
    shipmentNrView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    scanButtonView.setOnClickListener(null);
    scanButtonView = null;
  }
}
