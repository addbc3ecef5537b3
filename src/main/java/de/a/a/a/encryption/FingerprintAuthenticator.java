/*
 * Defines how a fingerprint check runs over a crypto object and how the object and a success flag
 * are reported to a listener.
 */
package de.a.a.a.encryption;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

public
interface FingerprintAuthenticator
{
    void authenticate(FingerprintManagerCompat.CryptoObject cryptoObject, AuthenticationListener listener);

    interface AuthenticationListener
    {
        void onAuthenticated(final FingerprintManagerCompat.CryptoObject cryptoObject, boolean success);
    }
}
