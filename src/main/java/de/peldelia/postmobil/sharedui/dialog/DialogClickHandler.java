package de.peldelia.postmobil.sharedui.dialog;

/**
 * The callback for button clicks of the dialog
 * must be implemented by the caller of the dialog
 */
public interface DialogClickHandler {

    /**
     * requestCode is the value passed to showChoice, for example 1 for the external link dialog,
     * so handlers can tell dialogs apart.
     */
    void onPositiveClick(int requestCode);

    void onNegativeClick(int requestCode);
}
