// Stand-in for the NeoReader barcode SDK's InsufficientLicenseException: a licence that is not
// valid, or lacks what is used.
package de.norsalin.neoreadersdk;

public class InsufficientLicenseException extends Exception {

    public InsufficientLicenseException() {
        super("The license is not valid for this use");
    }
}
