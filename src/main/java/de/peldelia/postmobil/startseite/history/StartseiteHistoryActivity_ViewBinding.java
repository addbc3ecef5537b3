/*
 * Looks up the history screen's recycler view by id in the given root view and stores it on the
 * activity. Unbind clears that reference once, and a second unbind throws IllegalStateException.
 */
package de.peldelia.postmobil.startseite.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import de.peldelia.postmobil.startseite.R;

public class StartseiteHistoryActivity_ViewBinding implements Unbinder {
    private StartseiteHistoryActivity target;

    public StartseiteHistoryActivity_ViewBinding(StartseiteHistoryActivity target, View view) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView.
        target.mHistoryRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.sl_history_recycler_view,
                "field 'mHistoryRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StartseiteHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHistoryRecyclerView = null;
    }
}
