/*
 * Checks the category browser's failure and retry path and its navigation through the category
 * tree. The test removes the categories from the backend data so the start-up sync fails, puts
 * them back and retries. cardNames reads the name of each card in the container, in order.
 */
package de.peldelia.postmobil.porto.categorybrowser;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.repository.service.ShadowJobIntentService;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class CategoriesFragmentTest {

    /** A failed start-up sync shows the empty page; retry syncs again, then the tree is browsed. */
    @Test
    public void retriesAFailedSyncThenBrowsesIntoASubLevelAndBack() {
        JsonElement categories = AppTestRunner.BACKEND.data().remove("productCategories");
        CategoryBrowserActivity browser = PortoSteps.openPostageTab();
        // Child 2 of the flipper is the page shown after the failed sync; child 1, checked below,
        // is the category list.
        assertEquals(2, ((ViewFlipper) browser.findViewById(R.id.po_category_browser_viewflipper)).getDisplayedChild());
        // Restored before the retry so that the next sync succeeds.
        AppTestRunner.BACKEND.data().add("productCategories", categories);

        PortoSteps.tap(browser.findViewById(R.id.po_category_browser_retry_btn));
        // The retry tap only queues the sync; this runs it.
        ShadowJobIntentService.runQueuedWork();
        assertEquals(1, ((ViewFlipper) browser.findViewById(R.id.po_category_browser_viewflipper)).getDisplayedChild());
        assertEquals("[Briefe, Postkarten, Päckchen]", cardNames(browser).toString());

        PortoSteps.tap(PortoSteps.row(browser.findViewById(R.id.categories_container), "Briefe"));
        assertEquals("[Brief, Einschreiben]", cardNames(browser).toString());
        assertEquals("Briefe", ((Toolbar) browser.findViewById(R.id.toolbar)).getTitle());

        // Going back pops to the top level; idle lets that finish before the cards are read.
        browser.onBackPressed();
        PortoSteps.idle();
        assertEquals("[Briefe, Postkarten, Päckchen]", cardNames(browser).toString());
    }

    private static List<String> cardNames(CategoryBrowserActivity browser) {
        List<String> names = new ArrayList<>();
        ViewGroup cards = browser.findViewById(R.id.categories_container);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView name = cards.getChildAt(i).findViewById(R.id.name);
            // Children without a name view are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
