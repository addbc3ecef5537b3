/*
 * onCreateActionMode returning false makes Android abort the action mode, so a text view given
 * this as its selection callback shows no copy, cut or paste menu; the other methods only satisfy
 * the interface.
 */
package de.peldelia.postmobil.sharedui.text;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Selection action mode that is never started, so a text field offers no copy, cut or paste.
 */
public class NoCopyActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
