/*
 * Checks a server chain in two stages. First the delegate trust manager validates the chain, then
 * the leaf certificate's RSA public key must match one of the pinned strings. Failing either stage
 * rejects the connection, and client certificates are always rejected.
 */
package de.peldelia.postmobil_.common.network;

import android.util.Base64;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that, besides the default checks, requires the server key to be one of the pinned keys.
 */
public final class PinningTrustManager implements X509TrustManager {

    private List<String> pinnedKeys;
    private X509TrustManager delegate;

    PinningTrustManager(String[] pinnedKeys, X509TrustManager delegate) {
        this.pinnedKeys = Arrays.asList(pinnedKeys);
        this.delegate = delegate;
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        // A null or empty chain throws IllegalArgumentException, not CertificateException, before
        // the delegate is consulted.
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        try {
            delegate.checkServerTrusted(chain, authType);
        } catch (Exception e) {
            // Any delegate failure is rethrown as CertificateException carrying only the original
            // text, so the pin check never runs on a chain the delegate rejected.
            throw new CertificateException(e.toString());
        }

        // chain[0] is the server's own certificate; only its key is pinned, not the keys of
        // intermediates or the root.
        RSAPublicKey publicKey = (RSAPublicKey) chain[0].getPublicKey();

        String encoded = Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);

        if (pinnedKeys.contains(encoded)) {
            // ok, is in pinned keys
        } else {
            throw new CertificateException("Not trusted");
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("not required here");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

}
