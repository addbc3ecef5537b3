package de.peldelia.postmobil_.di;

import de.peldelia.postmobil_.gui.scanner.NeoScannerActivity;

/**
 * Injector for the barcode scanner activity.
 */

public interface ScannerInjector {

    /**
     * Injects the given {@link NeoScannerActivity}.
     *
     * @param target the activity to inject.
     */
    void inject(NeoScannerActivity target);
}
