package de.peldelia.postmobil.porto.dialog;

import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.sharedui.dialog.ChoiceDialogFragment;

/**
 * Chooser dialog to activate the repeat checkout process.
 */
public class RepeatCheckoutDialog extends ChoiceDialogFragment
{
    /**
     * Creates and shows the dialog which starts the repeat checkout process.
     */
    public static void showRepeatDialog(AppCompatActivity activity)
    {
        // Request code 4778 identifies this choice and must stay distinct from 4777, used by the
        // charge checkout dialog.
        showChoice(
                activity,
                activity.getString(R.string.po_checkout_alert_dialog2_title),
                activity.getString(R.string.po_checkout_alert_dialog2_text),
                activity.getString(R.string.po_checkout_alert_dialog2_repeat_btn),
                activity.getString(R.string.po_checkout_alert_dialog2_cancel_btn),
                4778);
    }
}
