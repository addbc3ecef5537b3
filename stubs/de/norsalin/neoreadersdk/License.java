// Stand-in for the NeoReader barcode SDK's License. There is no licence for the SDK here, and no key
// to verify one with, so this stand-in accepts none: licence data that is missing is refused when the
// License is built, and any data given can never be verified, so it is never valid.
package de.norsalin.neoreadersdk;

import android.content.Context;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class License {

    /** No licence was verified, so none runs beyond the epoch. */
    private final long expirationMilis = 0;

    public License(Context context, String appId, byte[] data, byte[] customerKey)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException {
        if (data == null || data.length == 0) {
            throw new InvalidParameterException("No license data");
        }
    }

    public long getExpirationMilis() {
        return expirationMilis;
    }

    /** A licence that could not be verified is not valid. */
    public boolean isValid() {
        return false;
    }
}
