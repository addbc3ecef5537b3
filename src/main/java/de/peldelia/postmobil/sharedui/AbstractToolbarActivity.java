/*
 * Adds a toolbar to the base activity. Each setContentView overload first places content through
 * the base class, then sets the layout's toolbar as the support action bar with an up button,
 * tints an optional toolbar progress bar black and styles the status bar. The title, up-button and
 * loading helpers do nothing when the layout lacks the matching view. Selecting the home item
 * finishes the activity.
 */
package de.peldelia.postmobil.sharedui;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import de.peldelia.postmobil.R;

public abstract class AbstractToolbarActivity extends AbstractBaseActivity {

    private ProgressBar progressBar;

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Toolbar setup must follow super, because findViewById can only find the toolbar once the
        // content has been added.
        this.setupToolbar();
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.setupToolbar();
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up simply finishes, so the user lands on whatever activity lies below in the back
            // stack rather than on a declared parent.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void setupToolbar() {
        this.applyStatusBarStyle();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The layout may have no toolbar, so every access to getSupportActionBar() is guarded against null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Kept for setLoading; it stays null if the layout has no toolbar_progress_bar.
        progressBar = (ProgressBar) findViewById(R.id.toolbar_progress_bar);
        if (progressBar != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(this, R.color.black),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    protected void setToolbarTitleRes(final int titleResId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleResId);
        }
    }

    protected void setToolbarTitle(final String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void setHomeEnabled(final boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
            getSupportActionBar().setHomeButtonEnabled(enabled);
        }
    }

    public void setLoading(final boolean isLoading) {
        if (progressBar != null) {
            // GONE rather than INVISIBLE, so the hidden bar takes no space in the toolbar.
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

}
