/*
 * Persists one password, encrypted under an alias, and restores it later. encrypt makes sure the
 * provider has a key, encrypts the password's bytes in the default charset, and on success writes
 * every field of the resulting EncryptedData as a string into a private preferences file. decrypt
 * rebuilds the EncryptedData from those strings and hands it back to the provider, so it can
 * succeed only after an encrypt has stored data. Results and errors reach the caller only through
 * callbacks. clear removes the stored fields and then deletes the key.
 */
package de.pelvanix.keystore.password;

import android.content.Context;
import android.content.SharedPreferences;

import de.a.a.a.encryption.AutoAuthenticator;
import de.a.a.a.encryption.EncryptedData;
import de.a.a.a.encryption.EncryptionException;
import de.a.a.a.encryption.EncryptionProvider;
import de.a.a.a.encryption.EncryptionProvider.DecryptionCallback;
import de.a.a.a.encryption.EncryptionProvider.EncryptionCallback;
import de.a.a.a.encryption.EncryptionProvider.Factory;
import de.a.a.a.encryption.FingerprintAuthenticator;

import java.nio.charset.Charset;

/**
 * Provides a simple class to persist a password.
 */
@SuppressWarnings("unused")
public
class PasswordVault
{

    /**
     * encrypt looks up and creates the key by this alias; decrypt and clear use the alias saved in
     * preferences instead.
     */
    private final String keystoreAlias;
    private final SharedPreferences preferences;
    private final FingerprintAuthenticator fingerprintHandler;
    private final EncryptionProvider keyStore;

    public
    PasswordVault(Context context) {
        this(context, new AutoAuthenticator());
    }

    public
    PasswordVault(Context context, FingerprintAuthenticator fingerprintHandler) {
        // The alias and the preferences file share the name PasswordStorage, and the provider
        // comes from Factory.
        this("PasswordStorage",
             context.getSharedPreferences("PasswordStorage", Context.MODE_PRIVATE),
             new Factory(context).createProvider(),
             fingerprintHandler);
    }

    /**
     * Package-private, so code in this package can inject the alias, the preferences and the
     * provider directly.
     */
    PasswordVault(String keyStoreAlias, SharedPreferences preferences, EncryptionProvider provider, FingerprintAuthenticator
        fingerprintHandler) {
        this.preferences = preferences;
        this.keyStore = provider;
        this.keystoreAlias = keyStoreAlias;
        this.fingerprintHandler = fingerprintHandler;
    }

    /**
     * Encrypt a password and store it in the SharedPreferences.
     *
     * @param password The password that will be supplied to the callback
     * @param callback Receives the given password as an argument.
     */
    public
    void encrypt(final String password, final StorePasswordCallback callback) {

        // Reachable only through the package constructor, since the public constructors pass a
        // fixed alias.
        if (keystoreAlias == null) {
            throw new IllegalStateException("keystoreAlias can't be NULL");
        }

        try {
            // A key is made only when none exists, so repeated calls reuse the existing key.
            if (!keyStore.hasKey(keystoreAlias)) {
                keyStore.isAvailable(keystoreAlias); // force to create a key!
            }
        }
        catch (EncryptionException e) {
            // A key setup failure ends the call before anything is encrypted or written.
            callback.onError(password, e.getMessage());
            return;
        }

        // decrypt decodes with Charset.defaultCharset() as well, so the password round-trips only
        // if both calls see the same default.
        final byte[] data = password.getBytes(Charset.defaultCharset());
        keyStore.encryptWithAuth(keystoreAlias, data, fingerprintHandler, new EncryptionCallback() {
            @Override
            public
            void onSuccess(byte[] data, EncryptedData passwordData) {
                // All six fields go into one apply, replacing any password stored before; later
                // getString calls on these preferences see the new values at once, even before the
                // disk write finishes.
                preferences.edit()
                    .putString("keystoreAlias", passwordData.getAlias())
                    .putString("data", passwordData.getData())
                    .putString("iv", passwordData.getIv())
                    .putString("provider", passwordData.getProvider())
                    .putString("transformation", passwordData.getTransformation())
                    .putString("custom", passwordData.getCustom())
                    .apply();
                // A null callback is tolerated here and in onError; the caller gets back the
                // original password, not its stored form.
                if (callback != null) {
                    callback.onSuccess(password);
                }
            }

            @Override
            public
            void onError(byte[] rawdata, String message, int errorCode) {
                if (callback != null) {
                    callback.onError(password, message);
                }
            }
        });
    }

    /**
     * Retrieves the password from the SharedPreferences via the given callback.
     *
     * @param callback will receive the stored password
     */
    public
    void decrypt(final GetPasswordCallback callback) {
        // Missing entries default to empty strings; data and iv are Base64-decoded inside this
        // constructor, so a malformed stored value throws IllegalArgumentException here.
        EncryptedData encryptedData = new EncryptedData(preferences.getString("keystoreAlias", ""),
                                                        preferences.getString("data", ""),
                                                        preferences.getString("iv", ""),
                                                        preferences.getString("provider", ""),
                                                        preferences.getString("transformation", ""),
                                                        preferences.getString("custom", ""));

        // An empty provider or alias means nothing is stored, for example after clear; code -7 is
        // reported and the provider is never called.
        if (encryptedData.getProvider().isEmpty() || encryptedData.getAlias().isEmpty()) {
            callback.onError(-7, "encrypted data not found for keystoreAlias: " + keystoreAlias);
            return;
        }
        keyStore.decryptWithAuth(encryptedData, fingerprintHandler, new DecryptionCallback() {
            @Override
            public
            void onSuccess(EncryptedData encryptedData, byte[] bytes) {
                // Decoded with the same default charset that encrypt used.
                String password = new String(bytes, Charset.defaultCharset());
                callback.onSuccess(password);
            }

            @Override
            public
            void onError(EncryptedData encryptedData, String s, int errorCode) {
                // The provider's code is passed through, for example -1 for a general failure or
                // -5 when the RSA store cannot find or use the key.
                callback.onError(errorCode, s);
            }
        });
    }

    /**
     * Removes the stored password data from the SharedPreferences and deletes its key.
     *
     * @param callback notified on success or with an error message
     */
    public
    void clear(ClearPasswordCallback callback) {
        try {
            // Read before the removal below, so the key can still be deleted afterwards.
            String keyAlias = preferences.getString("keystoreAlias", "");
            // After these removals, decrypt finds an empty provider and alias and reports -7.
            preferences.edit()
                .remove("keystoreAlias")
                .remove("data")
                .remove("iv")
                .remove("provider")
                .remove("transformation")
                .apply();
            // Preferences are cleared before the key is deleted, so an EncryptionException here
            // reaches onError with the stored fields already gone.
            keyStore.deleteKey(keyAlias);
            callback.onSuccess();
        }
        catch (EncryptionException e) {
            callback.onError(e.getMessage());
        }
    }

    public
    interface StorePasswordCallback
    {
        void onSuccess(String password);

        void onError(String password, String message);
    }

    public
    interface GetPasswordCallback
    {
        void onSuccess(String password);

        void onError(int errorCode, String message);
    }

    public
    interface ClearPasswordCallback
    {
        void onSuccess();

        void onError(String message);
    }
}
