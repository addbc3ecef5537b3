package de.a.a.a.encryption;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Authenticator which accepts every request without prompting the user for a fingerprint.
 */
public final class AutoAuthenticator implements FingerprintAuthenticator {
    @Override
    public void authenticate(FingerprintManagerCompat.CryptoObject toAuthenticate, AuthenticationListener listener) {
        // Reports success synchronously with the unchanged CryptoObject; for keys requiring real
        // authentication, the cipher then fails at doFinal.
        listener.onAuthenticated(toAuthenticate, true);
    }
}
