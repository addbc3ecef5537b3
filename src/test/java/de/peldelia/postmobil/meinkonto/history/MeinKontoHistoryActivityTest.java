/*
 * Checks the order history screen end to end. After a wallet-paid purchase, the first row shows
 * the order number, the sum and the product line. Its PDF button queues a DownloadManager request
 * and, once that request completes, opens the PDF through a content provider. Its cart button
 * refills the cart with the same product. Other tests cover the empty state and a failed download
 * that offers a retry. Each purchase runs through AccountSteps.buyLetters after the balance is
 * set, and PortoSteps helpers complete or fail the download in place of the manager.
 */
package de.peldelia.postmobil.meinkonto.history;

import static de.peldelia.postmobil.meinkonto.AccountSteps.EMAIL;
import static de.peldelia.postmobil.meinkonto.AccountSteps.buyLetters;
import static de.peldelia.postmobil.meinkonto.AccountSteps.open;
import static de.peldelia.postmobil.meinkonto.AccountSteps.openAccountTab;
import static de.peldelia.postmobil.meinkonto.AccountSteps.repository;
import static de.peldelia.postmobil.meinkonto.AccountSteps.tap;
import static de.peldelia.postmobil.porto.PortoSteps.completeDownload;
import static de.peldelia.postmobil.porto.PortoSteps.downloads;
import static de.peldelia.postmobil.porto.PortoSteps.finishDownload;
import static de.peldelia.postmobil.porto.PortoSteps.started;
import static de.peldelia.postmobil.porto.PortoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import de.peldelia.postmobil.R;
import de.peldelia.postmobil.porto.categorybrowser.CategoryBrowserActivity;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class MeinKontoHistoryActivityTest {

    @Test
    public void pastOrdersAreListedTheirStampsLoadedOrShownAndPutInTheCart() throws Exception {
        // 960 cents is exactly the 9,60 € sum asserted below, the amount buyLetters needs in the
        // wallet.
        AppTestRunner.BACKEND.setBalance(EMAIL, 960);
        buyLetters();
        Activity history = open(openAccountTab().get(), R.id.mk_link_myOrders, MeinKontoHistoryActivity.class);
        // Row 0 holds the order that buyLetters placed, the same one getOrders().get(0) returns.
        View order = ((RecyclerView) history.findViewById(R.id.history_recycler_view)).getChildAt(0);
        assertEquals(String.valueOf(repository().getAuthService().getOrders().get(0).getShopOrderId()),
                text(order, R.id.history_display_orderNo));
        // The sum uses German formatting, a decimal comma and a no-break space before the euro
        // sign: 960 cents become "9,60 €".
        assertEquals("9,60\u00a0€", text(order, R.id.history_display_orderSum));
        // The product container's first child gives quantity and name, here the 3 letters of the
        // one line bought.
        assertEquals("3x Standardbrief", text(((ViewGroup) order.findViewById(R.id.product_container)).getChildAt(0), R.id.title));

        // The download manager's part: it fetches the PDF into the destination and reports it done.
        completeDownload(history, loadPdf(history));
        // Row 0 is fetched again after the download, because the list may have rebound its views
        // and the old reference could show stale text.
        order = ((RecyclerView) history.findViewById(R.id.history_recycler_view)).getChildAt(0);
        // After a completed download, the same button offers to show the PDF instead of loading
        // it.
        assertEquals("PDF anzeigen", text(order, R.id.history_button_pdf));
        order.findViewById(R.id.history_button_pdf).performClick();
        Intent view = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The PDF goes out through the app's content provider authority rather than a file URI.
        assertEquals("de.peldelia.postmobil.pdfprovider", view.getData().getAuthority());

        order.findViewById(R.id.history_button_put_cart).performClick();
        // The cart button moves on to the product browser; the cart is read only after that check.
        started(history, CategoryBrowserActivity.class);
        // The map's first key is the line rebuilt from the order, which must match what buyLetters
        // put in: add-on 201 and quantity 3.
        Map<PortoConfiguredProduct, Integer> cart = repository().getScanRepository().getCart().getItemsWithCardinality();
        PortoConfiguredProduct letter = cart.keySet().iterator().next();
        assertEquals("Standardbrief", letter.getBasicProduct().getName());
        assertEquals(201L, letter.getAddOnServices().get(0).getEmmiID());
        assertEquals(Integer.valueOf(3), cart.get(letter));
    }

    @Test
    public void withoutOrdersTheEmptyViewLeadsToTheProducts() {
        Activity history = open(openAccountTab().get(), R.id.mk_link_myOrders, MeinKontoHistoryActivity.class);
        // Index 1 is the switcher child that holds the empty header and the find-products button.
        assertEquals(1, ((ViewSwitcher) history.findViewById(R.id.viewswitcher)).getDisplayedChild());
        assertEquals("Noch keine Bestellungen", text(history.findViewById(R.id.viewswitcher), R.id.empty_header));
        assertEquals(CategoryBrowserActivity.class.getName(),
                tap(history, R.id.cart_button_find_products).getComponent().getClassName());
    }

    @Test
    public void aDownloadThatFailsOffersARetryThatLoadsThePdfAgain() {
        AppTestRunner.BACKEND.setBalance(EMAIL, 960);
        buyLetters();
        Activity history = open(openAccountTab().get(), R.id.mk_link_myOrders, MeinKontoHistoryActivity.class);
        // Reports the download as failed, after which the screen shows a dialog that offers a
        // retry.
        finishDownload(history, loadPdf(history), DownloadManager.STATUS_FAILED);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Das PDF mit Ihren Briefmarken konnte nicht geladen werden.",
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count reaches 2 only if the retry queued a new request beside the first.
        Background.until(() -> shadowOf(downloads(history)).getRequestCount() == 2);
    }

    /** Taps the first order's PDF button; returns the id of the download that it starts. */
    private static long loadPdf(Activity history) {
        ((RecyclerView) history.findViewById(R.id.history_recycler_view)).getChildAt(0)
                .findViewById(R.id.history_button_pdf).performClick();
        // Waits until the manager holds more requests than when it was counted, since the click's
        // request shows up there only later.
        int before = shadowOf(downloads(history)).getRequestCount();
        Background.until(() -> shadowOf(downloads(history)).getRequestCount() > before);
        Cursor download = downloads(history).query(new DownloadManager.Query());
        // Keeps the id of the last row the query returns; with an empty result it stays 0.
        long id = 0;
        while (download.moveToNext()) {
            id = download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        return id;
    }
}
