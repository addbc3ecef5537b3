/*
 * Checks the camera permission flow as NeoScannerActivity sees it. A missing permission is
 * requested with request code 4932. A denial finishes the scanner with RESULT_CANCELED, and a
 * granted permission leads straight to ViewfinderActivity. When a rationale is due, the request
 * waits until the rationale dialog's positive button is tapped. Each step is read from Robolectric
 * shadows, so no system dialog is involved.
 */
package de.peldelia.postmobil.sharedui.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import de.norsalin.neoreadersdk.ViewfinderActivity;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.peldelia.postmobil_.gui.scanner.NeoScannerActivity;

/** The scanner asks for the camera through the permission requester, as the app starts it. */
@RunWith(AppTestRunner.class)
public class PermissionRequesterImplTest {

    /**
     * The exact array both tests expect the requester to ask for.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void grantedCameraOpensTheViewfinderAndAMissingOneIsRequested() {
        NeoScannerActivity scanner = Robolectric.buildActivity(NeoScannerActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(scanner).getLastRequestedPermission();
        // Both tests expect this code, so the answer given below must use it too.
        assertEquals(4932, request.requestCode);
        assertArrayEquals(CAMERA, request.requestedPermissions);

        // Simulates the system answering with a denial for the same code; the scanner must end
        // itself with a cancelled result.
        scanner.onRequestPermissionsResult(4932, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());

        // Grants the camera to the whole application, so a newly built scanner finds it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanner = Robolectric.buildActivity(NeoScannerActivity.class).setup().get();
        // With the permission held, nothing is requested and the viewfinder is started directly.
        assertNull(shadowOf(scanner).getLastRequestedPermission());
        assertEquals(ViewfinderActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraThatNeedsARationaleIsRequestedAfterTheDialog() {
        // Makes Android report that a rationale should be shown for the camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        NeoScannerActivity scanner = Robolectric.buildActivity(NeoScannerActivity.class).setup().get();
        // Idling lets the rationale dialog fragment be added, and no request may have gone out
        // before the user answers it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(scanner).getLastRequestedPermission());

        // Found under the tag the rationale dialog is added with.
        DialogFragment rationale = (DialogFragment) scanner.getSupportFragmentManager().findFragmentByTag("RequestPermissionDialogFragment");
        ((AlertDialog) rationale.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the button click before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(4932, request.requestCode);
        assertArrayEquals(CAMERA, request.requestedPermissions);
    }
}
