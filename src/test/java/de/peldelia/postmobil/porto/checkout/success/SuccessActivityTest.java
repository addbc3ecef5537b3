/*
 * Follows a purchase through to the success screen and what it offers. That covers the rating
 * prompt, the stamp PDF download, opening and sharing the saved file, and the way back to the
 * categories. Each started activity is read from the shadow's list and checked by its intent
 * rather than run.
 */
package de.peldelia.postmobil.porto.checkout.success;

import static de.peldelia.postmobil.porto.PortoSteps.tap;
import static de.peldelia.postmobil.porto.PortoSteps.tapButton;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;

import de.peldelia.postmobil.porto.PortoSteps;
import de.peldelia.postmobil.porto.R;
import de.peldelia.postmobil.porto.categorybrowser.CategoryBrowserActivity;
import de.peldelia.postmobil.porto.checkout.CheckoutActivity;
import de.peldelia.postmobil.sharedui.dialog.ChoiceDialogFragmentTest;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class SuccessActivityTest {

    private static final String USER = "anna.schmidt@example.org";

    /**
     * After a purchase the stamp PDF's address is fetched and handed to the DownloadManager; once
     * the download completes (the test plays the DownloadManager) the PDF can be opened and shared,
     * and the screen leads back to the categories.
     */
    @Test
    public void downloadsTheStampPdfOpensAndSharesItAndGoesBack() throws Exception {
        // A balance set first lets the checkout buy without the charge dialog.
        AppTestRunner.BACKEND.setBalance(USER, 500);
        CheckoutActivity checkout = PortoSteps.openCheckout(USER, "Brief2024!").get();
        tap(checkout.findViewById(R.id.po_cta_container));
        Background.until(checkout::isFinishing);
        SuccessActivity success = PortoSteps.next(checkout, SuccessActivity.class);

        // A placed order asks for a rating; "Jetzt bewerten" opens the feedback page.
        tapButton(ChoiceDialogFragmentTest.ratingPrompt(success).getDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://www.mail-service.example/mobile/feedback.html", shadowOf(success).getNextStartedActivity().getDataString());

        // The screen fetches the PDF's address in the background, and the download request appears
        // only once that is done.
        Background.until(() -> shadowOf(PortoSteps.downloads(success)).getRequestCount() == 1);
        File pdf = PortoSteps.completeDownload(success, 0); // the shadow DownloadManager's first id
        // ISO-8859-1 maps each of the first four bytes to one character, so this checks the file's
        // PDF header.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "ISO-8859-1"));
        // Child 1 of the switcher is shown once the download has completed.
        assertEquals(1, ((ViewAnimator) success.findViewById(R.id.switcher)).getDisplayedChild());

        tap(success.findViewById(R.id.open_save));
        Intent open = shadowOf(success).getNextStartedActivity();
        assertEquals("application/pdf", open.getType());
        // The file is handed out as a content URI of the app's provider, named after the
        // downloaded file.
        assertEquals("de.peldelia.postmobil.pdfprovider", open.getData().getAuthority());
        assertEquals(pdf.getName(), open.getData().getLastPathSegment());

        tap(success.findViewById(R.id.email_forward));
        // The started intent carries the send intent in EXTRA_INTENT, the way a chooser does.
        Intent share = shadowOf(success).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing attaches the same URI that opening used.
        assertEquals(open.getData(), share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

        tap(success.findViewById(R.id.back_to_overview));
        PortoSteps.next(success, CategoryBrowserActivity.class);
    }
}
