/*
 * Lets the user pick a whole-number quantity for one item, using an AlertDialog that holds a
 * NumberPicker and Save and Cancel buttons. newInstance stores the item id, title, range and start
 * value as arguments. onCreateDialog reads them and builds the picker through createPicker. On
 * Save, it passes the item id and the picker value to the hosting activity through
 * QuantityPickedListener. onStart recolours both buttons black, and createPicker tints the
 * selection divider yellow by reflection.
 */
package de.peldelia.postmobil.porto.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

import timber.log.Timber;
import de.peldelia.postmobil.porto.R;

public class QuantityPickerDialog extends DialogFragment
{
    private static final String ARG_TITLE = "ARG_TITLE";

    private static final String ARG_MIN_VALUE = "ARG_MIN_VALUE";

    private static final String ARG_MAX_VALUE = "ARG_MAX_VALUE";

    private static final String ARG_SEL_VALUE = "ARG_SEL_VALUE";

    private static final String ARG_ITEM_ID = "ARG_ITEM_ID";

    /**
     * Example: newInstance(7, title, 1, 10, 3) opens with 3 shown in a range of 1 to 10. Picking 5
     * and pressing Save calls onPicked(7, 5).
     */
    public static QuantityPickerDialog newInstance(long itemId, String title, int minValue, int maxValue, int value)
    {
        Bundle args = new Bundle();
        args.putLong(ARG_ITEM_ID, itemId);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_MIN_VALUE, minValue);
        args.putInt(ARG_MAX_VALUE, maxValue);
        args.putInt(ARG_SEL_VALUE, value);

        QuantityPickerDialog dialog = new QuantityPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * An AlertDialog creates its buttons only when it is shown, and the DialogFragment has shown
     * it by onStart. The recolouring therefore happens here and not in onCreateDialog.
     */
    @Override
    public void onStart()
    {
        super.onStart();

        ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final Bundle args = getArguments();
        // The defaults 1, 200 and 1 apply only when a key is missing, and newInstance always sets
        // all three.
        final int minValue = args.getInt(ARG_MIN_VALUE, 1);
        final int maxValue = args.getInt(ARG_MAX_VALUE, 200);
        final int selValue = args.getInt(ARG_SEL_VALUE, 1);

        final NumberPicker picker = createPicker(minValue, maxValue, selValue);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(args.getString(ARG_TITLE));
        alertDialog.setPositiveButton(R.string.po_cart_picker_save_btn, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(final DialogInterface dialog, final int which)
            {
                // If the activity does not implement the listener, the cast fails, the error is
                // logged and the picked value is dropped. The button still closes the dialog, as
                // AlertDialog buttons do.
                try
                {
                    ((QuantityPickedListener)getActivity()).onPicked(args.getLong(ARG_ITEM_ID), picker.getValue());
                }
                catch(ClassCastException ex)
                {
                    Timber.e(ex, "Hosting activity must implement callback interface");
                }
            }
        });
        alertDialog.setNegativeButton(R.string.po_cart_picker_cancel_btn, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(final DialogInterface dialog, final int which)
            {
                // Cancel only closes the dialog and reports nothing to the activity.
                dialog.dismiss();
            }
        });
        alertDialog.setView(picker);

        return alertDialog.create();
    }

    /**
     * Workaround to de-tint the native number picker divider by replacing the member property.
     *
     * @param numberPicker to adjust.
     * @param color to be used as divider.
     */
    private void setDividerColor(final NumberPicker numberPicker, final int color)
    {
        // Searches the declared fields of the platform NumberPicker for one named
        // "mSelectionDivider". If no field has that name, the loop ends and the divider keeps its
        // default look.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields)
        {
            if (pf.getName().equals("mSelectionDivider"))
            {
                pf.setAccessible(true);
                try
                {
                    // Replaces the divider drawable with a flat colour drawable. Any failure is
                    // only logged as a warning, so the picker still works with its own divider.
                    pf.set(numberPicker, new ColorDrawable(color));
                }
                catch(IllegalArgumentException e)
                {
                    Timber.w(e);
                }
                catch(Resources.NotFoundException e)
                {
                    Timber.w(e);
                }
                catch(IllegalAccessException e)
                {
                    Timber.w(e);
                }
                // Stops after the single matching field.
                break;
            }
        }
    }

    private NumberPicker createPicker(int minValue, int maxValue, int selectedValue)
    {
        final NumberPicker picker = new NumberPicker(getActivity());

        // Min and max are set before the value, so the start value is applied within the new
        // range.
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(selectedValue);

        // sets the yellow divider
        int dividerColor = ContextCompat.getColor(getActivity(), R.color.po_yellow);
        setDividerColor(picker, dividerColor);

        return picker;
    }

    public interface QuantityPickedListener
    {
        void onPicked(long itemId, int newQuantity);
    }
}
