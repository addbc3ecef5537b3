package de.a.a.a.encryption;

import de.a.a.a.encryption.EncryptionProvider.DecryptionCallback;
import de.a.a.a.encryption.EncryptionProvider.EncryptionCallback;

/**
 * This provider is useful for applications which do not need an explicit crypto provider. It will do ABSOLUTELY NO
 * ENCRYPTION!
 */
class NoEncryptionProvider implements EncryptionProvider {
    /* package */ static final String PROVIDER = "de.pelvanix_mobile.android.keystoreutils.encryption.NoEncryption.PROVIDER";

    /** {@inheritDoc} */
    @Override
    public EncryptedData encrypt(String keyAlias, byte[] source) {
        // Stores the source as the "ciphertext", with an empty IV and empty transformation,
        // because no cipher is involved.
        return new EncryptedData(keyAlias, source, new byte[0], PROVIDER, "");
    }

    /** {@inheritDoc} */
    @Override
    public void encryptWithAuth(String keyAlias, byte[] source, FingerprintAuthenticator authenticator,
                                              EncryptionCallback callback) {
        EncryptedData manager = new EncryptedData(keyAlias, source, new byte[0], PROVIDER, "");
        // Reports success at once without calling the authenticator, so no user prompt ever
        // appears.
        callback.onSuccess(source, manager);
    }

    /** {@inheritDoc} */
    @Override
    public byte[] decrypt(EncryptedData manager) {
        // Returns a copy of the stored bytes.
        return manager.getDataBytes();
    }

    /** {@inheritDoc} */
    @Override
    public void decryptWithAuth(EncryptedData manager, FingerprintAuthenticator authenticator,
                                              DecryptionCallback callback) {
        // Succeeds synchronously and never reports an authentication failure.
        callback.onSuccess(manager, manager.getDataBytes());
    }

    /**
     * This method always returns `true`.
     *
     * @param keyAlias not needed for this provider
     * @return true
     */
    @Override
    public boolean hasKey(String keyAlias) {
        // Any alias counts as present, so callers never need to create a key for this provider.
        return true;
    }

    /**
     * This always returns true.
     *
     * @param keyAlias not needed for this dummy
     * @return true
     */
    @Override
    public boolean isAvailable(String keyAlias) {
        return true;
    }

    /**
     * This always returns true, since no key is needed.
     *
     * @param alias not needed for this dummy
     * @param authenticationMode not needed for this dummy
     * @return true
     */
    @Override
    public boolean createKey(String alias, EncryptionProvider.AuthenticationMode authenticationMode) {
        // True is also reported as "secure location", although nothing is stored.
        return true; // simulate key creation
    }

    /**
     * @param alias not needed for this dummy
     */
    @Override
    public void deleteKey(String alias) {
        // no need to delete any key here, since there is none
    }
}
