package de.peldelia.postmobil_.gui.scanner;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.ViewfinderActivity;
import de.peldelia.postmobil.R;
import de.peldelia.postmobil.sharedui.permission.PermissionRequester;
import de.peldelia.postmobil.sharedui.permission.PermissionStatus;
import de.peldelia.postmobil_.di.ScannerInjectorImpl;

/**
 * Barcode scanner: asks for the camera, lets the NeoReader viewfinder decode a code and returns its
 * text as the String extra "decoded". A cancelled or failed scan returns RESULT_CANCELED.
 */
public class NeoScannerActivity extends AppCompatActivity {

    private static final int REQUEST_VIEWFINDER = 1;

    PermissionRequester permissionRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScannerInjectorImpl.builder().build().inject(this);

        if (savedInstanceState == null && permissionRequester.ensurePermissions(this,
                new String[]{Manifest.permission.CAMERA}, getString(R.string.scanner_cameraPermissionRationale))) {
            openViewfinder();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 4932 is the request code of PermissionRequester's request
        if (requestCode == 4932) {
            if (new PermissionStatus(permissions, grantResults, requestCode).isGranted(Manifest.permission.CAMERA)) {
                openViewfinder();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    private void openViewfinder() {
        Intent intent = new Intent(this, ViewfinderActivity.class);
        intent.putExtra(ViewfinderActivity.ONE_D, true);
        intent.putExtra(ViewfinderActivity.DM, true);
        startActivityForResult(intent, REQUEST_VIEWFINDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIEWFINDER) {
            Code code = data == null ? null : (Code) data.getSerializableExtra(ViewfinderActivity.CODE);
            if (resultCode == RESULT_OK && code != null) {
                setResult(RESULT_OK, new Intent().putExtra("decoded", code.getText()));
            } else {
                setResult(RESULT_CANCELED, data);
            }
            finish();
        }
    }
}
