/*
 * A vertical list of payment-method rows in which at most one row is selected. Each child present
 * after inflation gets a click handler that selects it as a user choice; code can also select a
 * row by position or pick the first enabled row. Selecting marks the row as selected, checks the
 * RadioButton inside it and unmarks the previous row. The listener then receives the new index and
 * a flag that tells whether the user made the choice.
 */
package de.peldelia.postmobil.porto.productconfigurator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import de.peldelia.postmobil.porto.R;

public class PaymentMethodGridLayout extends LinearLayout {

    private View selectedView;
    private PaymentMethodListener listener;
    private boolean userSelected;

    public PaymentMethodGridLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public PaymentMethodGridLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PaymentMethodGridLayout(final Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // userSelected is set after selectView, so isUserSelected still returns the
                    // old value during the listener callback. Nothing here resets it to false.
                    selectView(v, true);
                    userSelected = true;
                }
            });
        }

        // Starts with the first row selected, not by the user. A listener is notified only if one
        // was already set.
        selectItem(0, false);
    }

    public void selectItem(int position, boolean byUser) {
        if (position >= getChildCount()) return;

        // A negative position clears the selection. getChildAt then returns null, and the second
        // selectView call returns early because nothing is selected.
        if (position < 0) selectView(null, byUser);

        final View view = getChildAt(position);
        selectView(view, byUser);
    }

    public void setItemVisible(int position, boolean visible) {
        if (position >= getChildCount()) return;
        final View view = getChildAt(position);
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnItemSelectedListener(final PaymentMethodListener listener) {
        this.listener = listener;
    }

    public boolean isUserSelected() {
        return userSelected;
    }

    private void selectView(final View selection, boolean byUser) {
        // already selected
        if (selection == selectedView) {
            return;
        }

        if (selectedView != null) {
            selectedView.setSelected(false);
            updateRadioButton(selectedView, false);
        }

        // Clearing the selection does not notify the listener.
        if (selection == null) {
            selectedView = null;
            return;
        }

        selectedView = selection;
        selectedView.setSelected(true);
        updateRadioButton(selectedView, true);

        if (listener != null) {
            listener.onItemSelected(indexOfChild(selection), byUser);
        }
    }

    private void updateRadioButton(final View view, boolean selected) {
        // The radio button is found by a tag equal to a string resource. If the row has no such
        // view, only its selected state changes.
        final View radioButton = view.findViewWithTag(getContext().getString(R.string.po_composition_radio_button_tag));
        if (radioButton instanceof RadioButton) {
            ((RadioButton) radioButton).setChecked(selected);
        }
    }

    public void selectFirstEnabled() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isEnabled()) {
                selectView(getChildAt(i), false);
                return;
            }
        }
    }


    public interface PaymentMethodListener {
        void onItemSelected(final int position, final boolean byUser);
    }
}
