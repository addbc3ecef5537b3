package de.peldelia.postmobil.porto.dialog;

import android.support.v7.app.AppCompatActivity;

import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.sharedui.dialog.ChoiceDialogFragment;

/**
 * Chooser dialog to activate the charge checkout process.
 */
public class ChargeCheckoutDialog extends ChoiceDialogFragment
{
    /**
     * Creates and shows the dialog which starts the charge checkout process.
     */
    public static void showChargeDialog(AppCompatActivity activity)
    {
        // The last argument is the request code that tells this choice apart from other choice
        // dialogs; it must stay distinct from 4778, used by the repeat checkout dialog.
        showChoice(
                activity,
                activity.getString(R.string.po_checkout_alert_dialog1_title),
                activity.getString(R.string.po_checkout_alert_dialog1_text),
                activity.getString(R.string.po_checkout_alert_dialog1_charge_btn),
                activity.getString(R.string.po_checkout_alert_dialog1_cancel_btn),
                4777);
    }
}
