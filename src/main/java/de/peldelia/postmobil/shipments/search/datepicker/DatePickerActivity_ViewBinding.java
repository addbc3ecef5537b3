/*
 * ButterKnife binding for the activity's picker button: the constructor finds the button and
 * routes its clicks to onDatePickerButtonClick, and unbind detaches the listener and drops both
 * references.
 */
package de.peldelia.postmobil.shipments.search.datepicker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.peldelia.postmobil.shipments.R;

public class DatePickerActivity_ViewBinding implements Unbinder {
    private DatePickerActivity target;

    private View datePickerButton;

    public DatePickerActivity_ViewBinding(final DatePickerActivity target, View source) {
        this.target = target;

        View view;
        // Throws at once if the layout lacks the button; the description string only appears in
        // that error.
        view = Utils.findRequiredView(source, R.id.se_datepicker_button, "method 'onDatePickerButtonClick'");
        datePickerButton = view;
        // The debouncing listener swallows rapid repeat clicks, so a quick double tap does not
        // open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDatePickerButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, so it must be called exactly once.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            datePickerButton.setOnClickListener(null);
            datePickerButton = null;

        }
    }
}
