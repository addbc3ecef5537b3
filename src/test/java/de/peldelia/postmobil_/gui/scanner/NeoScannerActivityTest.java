package de.peldelia.postmobil_.gui.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import de.norsalin.neoreadersdk.ViewfinderActivity;
import de.peldelia.postmobil.R;
import de.peldelia.postmobil.shipments.search.ShipmentSearchActivity;
import de.peldelia.postmobil.shipments.search.TrackingTab;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.app.Background;

@RunWith(AppTestRunner.class)
public class NeoScannerActivityTest {

    @Test
    public void scanButtonOpensTheScannerWhoseLicenceCheckRefusesAndTheSearchGetsTheCancel() {
        ActivityController<ShipmentSearchActivity> searchScreen = TrackingTab.open();
        ShipmentSearchActivity search = searchScreen.get();
        search.findViewById(R.id.se_search_scan_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent scannerIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(NeoScannerActivity.class.getName(), scannerIntent.getComponent().getClassName());
        searchScreen.pause().stop();

        NeoScannerActivity scanner = Robolectric.buildActivity(NeoScannerActivity.class, scannerIntent).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(scanner).getNextStartedActivity(); // the system's permission prompt
        shadowOf(scanner.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanner.onRequestPermissionsResult(4932, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent viewfinderIntent = shadowOf(scanner).getNextStartedActivity();

        ViewfinderActivity viewfinder = Robolectric.buildActivity(ViewfinderActivity.class, viewfinderIntent).setup().get();
        Background.until(viewfinder::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewfinder).getResultCode());
        assertNotNull(shadowOf(viewfinder).getResultIntent().getSerializableExtra(ViewfinderActivity.EXCEPTION));

        shadowOf(scanner).receiveResult(viewfinderIntent, shadowOf(viewfinder).getResultCode(), shadowOf(viewfinder).getResultIntent());
        assertTrue(scanner.isFinishing());
        searchScreen.restart();
        shadowOf(search).receiveResult(scannerIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        searchScreen.resume();
        ShadowLooper.idleMainLooper();
        assertEquals("", ((EditText) search.findViewById(R.id.se_shipment_nr)).getText().toString());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
