/*
 * On Android M and older, replaces the OkHttp client's TLS socket factory with one whose trust
 * comes only from certificates embedded in this class. The embedded PEM text is parsed into X.509
 * certificates and loaded into an in-memory key store. That store yields key and trust managers,
 * which initialise a TLS SSLContext. Newer Android versions leave the builder untouched and keep
 * the platform's default trust.
 */
package de.peldelia.postmobil.repository.util;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okio.Buffer;
import okhttp3.OkHttpClient;

public final class LegacyTlsSupport {
    /**
     * Pairs the two manager arrays built from the same key store so they can initialise one
     * SSLContext together.
     */
    static class TrustManagers {
        final KeyManager[] keyManagers;
        final TrustManager[] trustManagers;

        TrustManagers(KeyManager[] keyManagers, TrustManager[] trustManagers) {
            this.keyManagers = keyManagers;
            this.trustManagers = trustManagers;
        }
    }

    public static void applyTrustedCertificate(OkHttpClient.Builder builder) {
        // The comparison is inclusive, so API 23 itself still gets the custom trust.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            try {
                // openCertificate must yield at least one parseable certificate. Otherwise
                // IllegalArgumentException or a wrapped CertificateException ends the call.
                TrustManagers trustManagers = buildTrustManagers(openCertificate());
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // A null SecureRandom lets the platform pick its default source.
                sslContext.init(trustManagers.keyManagers, trustManagers.trustManagers, null);
                // OkHttp needs the X509TrustManager that matches the factory; the cast assumes the
                // first element is one and throws ClassCastException otherwise.
                builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers.trustManagers[0]);
            } catch (GeneralSecurityException e) {
                // Any security failure becomes an unchecked exception, so building the client
                // fails rather than continuing with default trust.
                throw new RuntimeException(e);
            }
        }
    }

    private static InputStream openCertificate() {
        return new Buffer()
            .writeUtf8(""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        + ""
        )
            .inputStream();
    }

    /** Creates keyManagers & trustManagers that trust the given certificates, using a default password and KeyStore. */
    private static TrustManagers buildTrustManagers(InputStream in) throws KeyStoreException, NoSuchAlgorithmException,
        UnrecoverableKeyException, CertificateException {
        // generateCertificates reads every certificate in the stream, so several concatenated PEM
        // blocks are all trusted.
        Collection<? extends Certificate> certificates = CertificateFactory.getInstance("X.509").generateCertificates(in);
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }

        // Put the certificates into a key store.
        char[] password = "password".toCharArray();
        KeyStore keyStore = createKeyStore(password);
        int index = 0;
        for (Certificate certificate : certificates) {
            // Aliases are 0, 1, 2 and so on in stream order; they only need to be unique within
            // this store.
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }

        // Use it to build an X509 trust manager.
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The store holds only certificate entries, so the key managers present no client
        // certificate; the password is there only to satisfy init.
        keyManagerFactory.init(keyStore, password);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        return new TrustManagers(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers());
    }

    private static KeyStore createKeyStore(char[] password) throws KeyStoreException, NoSuchAlgorithmException,
        CertificateException {
        try {
            KeyStore result = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty store in memory instead of reading one.
            result.load(null, password);
            return result;
        } catch (IOException e) {
            // A null stream performs no I/O, so an IOException here is treated as impossible.
            throw new AssertionError(e);
        }
    }
}
