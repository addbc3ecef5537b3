/*
 * Hosts the category browser, starting at the top level with a fresh CategoriesFragment.
 */
package de.peldelia.postmobil.porto.categorybrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.peldelia.postmobil.porto.AbstractPortoActivity;
import de.peldelia.postmobil.porto.R;

public class CategoryBrowserActivity extends AbstractPortoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.shui_content_area,
                            CategoriesFragment.newInstance(
                                    null, getString(R.string.po_categories_title)))
                    .commit();
        }
    }

    public static Intent createIntent(Activity activity) {
        final Intent intent =
                new Intent(activity, CategoryBrowserActivity.class);
        // CLEAR_TOP closes the activities above an existing browser instance in the task instead
        // of starting another one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
