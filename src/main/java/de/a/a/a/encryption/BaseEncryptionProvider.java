/*
 * Answers key-management calls for providers whose keys live in the AndroidKeyStore, and leaves
 * encryption and key creation to subclasses. Each call loads a fresh keystore, and checked
 * keystore or I/O failures come back wrapped in EncryptionException.
 */
package de.a.a.a.encryption;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

abstract
class BaseEncryptionProvider
    implements EncryptionProvider
{
    @Override
    public final
    boolean hasKey(String name) throws EncryptionException {
        try {
            KeyStore keyStore = loadKeyStore();
            // A missing alias yields null rather than an exception, so hasKey returns false.
            Key key = keyStore.getKey(name, null);
            return key != null;
        }
        catch (IOException | GeneralSecurityException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    public final
    void deleteKey(String name) throws EncryptionException {
        try {
            loadKeyStore().deleteEntry(name);
        }
        catch (IOException | GeneralSecurityException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    public final
    boolean isAvailable(String alias) throws EncryptionException {
        // Availability is checked by creating a key under alias with no authentication, so the
        // call has that side effect.
        return createKey(alias, AuthenticationMode.NONE);
    }

    KeyStore loadKeyStore()
        throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException
    {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return keyStore;
    }
}
