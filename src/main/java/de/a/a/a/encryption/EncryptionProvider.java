package de.a.a.a.encryption;

import android.content.Context;

/**
 * This interface defines how data can be encrypted. The methods with authentication require the user to provide a
 * {@link FingerprintAuthenticator}.
 * <p/>
 * Each provider can create encryption keys and destroy them. If features which require user authentication are to be
 * used, use the methods {@link #decryptWithAuth(EncryptedData, FingerprintAuthenticator, DecryptionCallback)} and
 * {@link #encryptWithAuth(String, byte[], FingerprintAuthenticator, EncryptionCallback)} over their synchronous
 * alternatives.
 */
public interface EncryptionProvider {
    /**
     * This enum is used to specify how a new key must be authenticated. If the mode {@link #FINGERPRINT} is
     * selected in {@link #createKey(String, AuthenticationMode)}, you must authenticate using
     * {@link #encryptWithAuth(String, byte[], FingerprintAuthenticator, EncryptionCallback)} and
     * {@link #decryptWithAuth(EncryptedData, FingerprintAuthenticator, DecryptionCallback)}.
     */
    enum AuthenticationMode {
        /**
         * The key does not need to be authenticated for usage.
         */
        NONE,
        /**
         * The key requires fingerprint authentication for usage.
         */
        FINGERPRINT
    }

    /**
     * Creates {@link EncryptionProvider} instances from the providers known to a {@link ProviderRegistry}.
     */
    class Factory {
        /**
         * Built once per factory, so every provider created by this factory shares the same
         * registry and provider instances.
         */
        private final ProviderRegistry registry;

        /**
         * The context is handed straight to the registry, which decides the set of known providers
         * and the default one.
         */
        public Factory(Context context) {
            registry = new ProviderRegistry(context);
        }

        /**
         * Create a new {@link EncryptionProvider} which routes requests to the registered providers and uses the
         * registry's default provider for new data.
         *
         * @return a new instance of {@link EncryptionProvider}
         */
        public EncryptionProvider createProvider() {
            // Each call returns a new router over the registry's current providers; the router
            // copies the map, so later registry changes do not reach it.
            return new RoutingEncryptionProvider(registry.getProviders(), registry.getSelectedProvider());
        }
    }

    /**
     * This class receives notifications about completion (or error) of an asynchronous encryption invocation.
     */
    interface EncryptionCallback {
        /**
         * This callback method is invoked when the encryption operation succeeded.
         *
         * @param source      the data which was encrypted
         * @param manager     an instance of {@link EncryptedData}. Keep this object and use it for subsequent
         *                    decryption.
         */
        void onSuccess(byte[] source, EncryptedData manager);

        /**
         * This callback method is invoked when an error occurred during encryption.
         *
         * @param source       the data which was to be encrypted
         * @param message      a message describing the error.
         * @param errorCode    -1 on an error, -2 if a key could not be found, -3 if the authentication failed
         */
        void onError(byte[] source, String message, int errorCode);
    }

    /**
     * This class receives notifications about completion (or error) on an asynchronous decryption invocation.
     */
    interface DecryptionCallback {
        /**
         * This callback method is invoked when the decryption operation succeeded.
         *
         * @param manager      the instance of {@link EncryptedData} provided during the method invocation.
         * @param decrypted    the decrypted data as byte array.
         */
        void onSuccess(EncryptedData manager, byte[] decrypted);

        /**
         * This callback method is invoked when an error occurred during decryption.
         *
         * @param manager      the instance of {@link EncryptedData} provided during the method invocation.
         * @param message      a message describing the reason for the failure
         * @param errorCode    -1 on an error, -3 if the authentication failed
         */
        void onError(EncryptedData manager, String message, int errorCode);
    }

    /**
     * Encrypt the given source data using the given key alias. The decryption will need an instance of the returned
     * {@link EncryptedData}, which carries all necessary information, including the ID of the used provider.
     * <p/>
     * To create a key, use {@link #createKey(String, AuthenticationMode)}.
     *
     * @param keyAlias the alias of this key
     * @param source   the source data to be encrypted
     * @return an {@link EncryptedData} on success. Keep this object for decryption.
     * @throws EncryptionException if there is an error encrypting the data
     */
    EncryptedData encrypt(String keyAlias, byte[] source) throws EncryptionException;

    /**
     * See {@link #encrypt(String, byte[])} for information about the method. This method authenticates the user
     * first and reports success/error to the given callback.
     *
     * @param keyAlias      the alias of this key
     * @param source        the source data to be encrypted
     * @param authenticator the authenticator which performs the user authentication
     * @param callback      a {@link EncryptionCallback} which will be notified about success/failure
     */
    void encryptWithAuth(String keyAlias, byte[] source, FingerprintAuthenticator authenticator, EncryptionCallback callback);

    /**
     * Decrypt using the given {@link EncryptedData} instance.
     *
     * @param manager the instance encapsulating the encryption key parameters
     * @return the decrypted data
     * @throws EncryptionException if the decryption fails, e.g. because the encryption key cannot be found
     */
    byte[] decrypt(EncryptedData manager) throws EncryptionException;

    /**
     * Decrypt using the given {@link EncryptedData} instance. This method does the same as
     * {@link #decrypt(EncryptedData)}, but authenticates the user first and reports success/error to the given
     * callback.
     *
     * @param manager       the instance encapsulating the encryption key parameters
     * @param authenticator the authenticator which performs the user authentication
     * @param callback      a {@link DecryptionCallback} instance which will be notified about success/failure
     */
    void decryptWithAuth(EncryptedData manager, FingerprintAuthenticator authenticator, DecryptionCallback callback);

    /**
     * This method checks whether the given key alias does exist in the current provider.
     *
     * @param keyAlias the alias of the key to check
     * @return true, if the alias exists
     * @throws EncryptionException if the method fails with an error
     */
    boolean hasKey(String keyAlias) throws EncryptionException;

    /**
     * Check whether this {@link EncryptionProvider} is available on this device.
     *
     * @param keyAlias the key alias to check for availability
     * @return true, if this provider is available on the current platform, false otherwise
     * @throws EncryptionException if the availability check fails with an error
     */
    boolean isAvailable(String keyAlias) throws EncryptionException;

    /**
     * Create a new key for this provider under the specified alias.
     *
     * @param alias the alias of the newly-created key
     * @param authenticationMode the mode of authentication (see {@link #encryptWithAuth(String, byte[], FingerprintAuthenticator, EncryptionCallback)})
     * @return whether this key has been created in a secure location
     * @throws EncryptionException if the operation fails
     */
    boolean createKey(String alias, AuthenticationMode authenticationMode) throws EncryptionException;

    /**
     * Delete the key stored under the specified alias.
     *
     * @param alias the key alias to delete
     * @throws EncryptionException if the operation fails
     */
    void deleteKey(String alias) throws EncryptionException;
}
