/*
 * Encrypts with keys kept as strings in a KeyValueStorage rather than in a platform keystore.
 * isAvailable stores, under the given name, the string produced by com.b.a.a.a_2 calls. encrypt
 * and decrypt read that string back through getKeyParams and pass it to further a_2 calls,
 * carrying the result in EncryptedData's custom field. The WithAuth variants ignore the
 * authenticator and call back before returning, using code -1 on failure.
 */
package de.a.a.a.encryption;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

class StorageBackedKeyStore
    implements EncryptionProvider
{
    private final KeyValueStorage storage;

    StorageBackedKeyStore(KeyValueStorage storage) {
        this.storage = storage;
    }

    @Override
    public
    EncryptedData encrypt(String name, byte[] myData) throws EncryptionException {
        try {
            String encryptedData = com.b.a.a.a_2.a(myData, getKeyParams(name)).toString();
            // The two-argument constructor leaves data, iv and transformation empty and sets the
            // CUSTOM_PROVIDER name.
            return new EncryptedData(name, encryptedData);
        }
        catch (GeneralSecurityException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    public
    void encryptWithAuth(String name, final byte[] data, final FingerprintAuthenticator authenticator, final EncryptionCallback callback) {
        try {
            callback.onSuccess(data, encrypt(name, data));
        }
        catch (EncryptionException e) {
            callback.onError(data, e.getMessage(), -1);
        }
    }

    @Override
    public
    byte[] decrypt(EncryptedData encryptedData) throws EncryptionException {
        try {
            // The payload comes from custom, and the key string is looked up by the data's alias,
            // not by any name given to this instance.
            return com.b.a.a.a_2.a(new com.b.a.a.a_2.a_3(encryptedData.getCustom()), getKeyParams(encryptedData.getAlias()));
        }
        catch (GeneralSecurityException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    public
    void decryptWithAuth(final EncryptedData encryptedData, final FingerprintAuthenticator authenticator, final DecryptionCallback callback) {
        try {
            callback.onSuccess(encryptedData, decrypt(encryptedData));
        }
        catch (EncryptionException e) {
            callback.onError(encryptedData, e.getMessage(), -1);
        }
    }

    @Override
    public
    boolean hasKey(String name) {
        // Only checks that an entry exists under name, not that it parses.
        return storage.contains(name);
    }

    @Override
    public
    boolean isAvailable(String name) throws EncryptionException {
        try {
            String key = com.b.a.a.a_2.a(com.b.a.a.a_2.a());
            // Overwrites any entry already under name; the method returns true whenever no
            // exception is thrown.
            storage.put(name, key);
            return true;
        }
        catch (GeneralSecurityException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    public
    boolean createKey(String name, AuthenticationMode mode) throws EncryptionException {
        // Any mode other than NONE, including null, returns false, and the short-circuit keeps
        // isAvailable from writing to storage.
        return (AuthenticationMode.NONE == mode) && isAvailable(name);
    }

    @Override
    public
    void deleteKey(String name) {
        storage.remove(name);
    }

    /**
     * InvalidKeyException is a GeneralSecurityException, so the callers' catch blocks wrap it in
     * EncryptionException.
     */
    private
    com.b.a.a.a_2.c_2 getKeyParams(String name) throws InvalidKeyException {
        return com.b.a.a.a_2.a(storage.get(name));
    }

    /**
     * Minimal string store; ProviderRegistry backs it with SharedPreferencesStorage.
     */
    interface KeyValueStorage
    {
        void put(String name, String value);

        String get(String name);

        void remove(String name);

        boolean contains(String name);
    }
}
