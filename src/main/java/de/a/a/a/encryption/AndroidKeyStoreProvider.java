/*
 * Encrypts and decrypts byte arrays with AES keys kept in a key store, using AES/CBC/PKCS7Padding
 * everywhere. createKey generates a key under an alias through the injected security provider and
 * can require user authentication for it. encrypt and encryptWithAuth look that key up by alias
 * through loadKeyStore(), let the cipher choose an IV, and pack the ciphertext, IV, key store
 * provider name and transformation into EncryptedData. decrypt and decryptWithAuth reverse this
 * using the stored alias and IV. The auth variants initialise the cipher first, pass it to a
 * FingerprintAuthenticator inside a CryptoObject, finish it only in the listener, and report
 * results through callbacks instead of exceptions.
 */
package de.a.a.a.encryption;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;

import de.a.a.a.encryption.EncryptionProvider.AuthenticationMode;
import de.a.a.a.encryption.EncryptionProvider.DecryptionCallback;
import de.a.a.a.encryption.EncryptionProvider.EncryptionCallback;

/**
 * This class implements an encryption provider which uses the Android native key store. It is available only with
 * API 23+ of Android. The keys are AES keys used with CBC block mode and PKCS7 padding.
 * <p/>
 * Always use the method {@link #loadKeyStore()} to access the key store.
 */
@TargetApi(Build.VERSION_CODES.M)
class AndroidKeyStoreProvider extends BaseEncryptionProvider {
    private static final String TYPE_AES = "AES";
    /**
     * Security provider that generates keys; loadKeyStore() must hold the same keys, or later
     * lookups by alias return null.
     */
    private final Provider provider; // the security provider used for key generation

    /**
     * The provider is used only in createKey to generate keys. Encryption and decryption go
     * through the key store returned by loadKeyStore().
     */
    AndroidKeyStoreProvider(Provider provider) {
        this.provider = provider;
    }

    /**
     * Return key information for the given SecretKey.
     *
     * @param key AndroidKeyStore secret key
     * @return KeyInfo object
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    private static KeyInfo getKeyInfo(SecretKey key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Asks a SecretKeyFactory for the key's own algorithm to describe the key as a KeyInfo,
        // which exposes key store properties such as hardware-backed storage. createKey uses it to
        // report where a new key ended up.
        return (KeyInfo) SecretKeyFactory.getInstance(key.getAlgorithm())
                .getKeySpec(key, KeyInfo.class);
    }

    /** {@inheritDoc} */
    @Override
    public byte[] decrypt(EncryptedData manager) throws EncryptionException {
        try {
            // The IV must be the one stored at encryption time. In CBC a different IV garbles the
            // first 16-byte block of the plaintext.
            Key key = loadKeyStore().getKey(manager.getAlias(), null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(manager.getIvBytes()));
            return cipher.doFinal(manager.getDataBytes());
        } catch (GeneralSecurityException | IOException e) {
            // Security and I/O failures, including a padding error when the data does not decrypt
            // cleanly, are rethrown as EncryptionException carrying the original cause.
            throw new EncryptionException(e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void decryptWithAuth(final EncryptedData manager, FingerprintAuthenticator authenticator,
                                                  final DecryptionCallback callback) {
        try {
            Key key = loadKeyStore().getKey(manager.getAlias(), null);
            // The cipher is initialised before authentication because the CryptoObject given to
            // the authenticator must carry a ready cipher. Only doFinal waits for the listener.
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(manager.getIvBytes()));
            // The listener may run during this call, as AutoAuthenticator does, or later. The
            // callback can therefore fire before or after decryptWithAuth returns.
            authenticator.authenticate(new FingerprintManagerCompat.CryptoObject(cipher),
                    new FingerprintAuthenticator.AuthenticationListener() {
                        @Override
                        public void onAuthenticated(FingerprintManagerCompat.CryptoObject cryptoObject, boolean ok) {
                            if (ok) {
                                Cipher data = cryptoObject.getCipher();
                                try {
                                    // Finishes the cipher passed back in the CryptoObject. Code -1
                                    // marks a crypto failure and -3 a refused authentication, as
                                    // listed on DecryptionCallback.
                                    byte[] decrypted = data.doFinal(manager.getDataBytes());
                                    callback.onSuccess(manager, decrypted);
                                } catch (GeneralSecurityException e) {
                                    callback.onError(manager, e.getMessage(), -1);
                                }
                            } else {
                                callback.onError(manager, "auth failed!", -3);
                            }
                        }
                    });
        } catch (GeneralSecurityException | IOException e) {
            // Failures before authentication starts, such as loading the key or initialising the
            // cipher, are also reported as -1 instead of being thrown.
            callback.onError(manager, e.getMessage(), -1);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void encryptWithAuth(final String alias, final byte[] sample,
                                                  FingerprintAuthenticator authenticator,
                                                  final EncryptionCallback callback) {
        try {
            final KeyStore keyStore = loadKeyStore();
            Key key = keyStore.getKey(alias, null);
            // Unlike decryptWithAuth, this method detects a missing alias and reports it as -2
            // before any authentication is attempted.
            if (key == null) {
                callback.onError(sample, "no key for alias:" + alias, -2);
                return;
            }
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Initialising for encryption without an IV lets the cipher create a fresh one.
            // getIV() reads it back after doFinal so it can be stored with the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            authenticator.authenticate(new FingerprintManagerCompat.CryptoObject(cipher),
                    new FingerprintAuthenticator.AuthenticationListener() {
                        @Override
                        public void onAuthenticated(FingerprintManagerCompat.CryptoObject cryptoObject, boolean ok) {
                            if (ok) {
                                try {
                                    Cipher data = cryptoObject.getCipher();
                                    byte[] encrypted = data.doFinal(sample);
                                    EncryptedData manager = new EncryptedData(alias, encrypted, cipher.getIV(),
                                            keyStore.getProvider().getName(), "AES/CBC/PKCS7Padding");
                                    callback.onSuccess(sample, manager);
                                } catch (GeneralSecurityException | IllegalStateException e) {
                                    callback.onError(sample, e.getMessage(), -1);
                                }
                            } else {
                                callback.onError(sample, "authFailed", -3);
                            }
                        }
                    });
        } catch (GeneralSecurityException | IOException e) {
            callback.onError(sample, e.getMessage(), -1);
        }
    }

    /** {@inheritDoc} */
    @Override
    public EncryptedData encrypt(final String keyAlias, byte[] source) throws EncryptionException {
        try {
            KeyStore keyStore = loadKeyStore();
            Key key = keyStore.getKey(keyAlias, null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // With PKCS7 padding the ciphertext is the input rounded up to the next whole 16-byte
            // block. For example, 20 bytes give 32, and 32 bytes give 48 because a full padding
            // block is added.
            return new EncryptedData(keyAlias, cipher.doFinal(source), cipher.getIV(),
                    keyStore.getProvider().getName(), "AES/CBC/PKCS7Padding");
        } catch (GeneralSecurityException | IOException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    public boolean createKey(String alias, AuthenticationMode authenticationMode) throws EncryptionException {
        try {
            loadKeyStore().getProvider();

            // Create new key
            KeyGenerator keyGenerator = KeyGenerator.getInstance(TYPE_AES, provider);

            // The key is limited to CBC with PKCS7 padding, matching the transformation string the
            // other methods pass to Cipher.getInstance.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // If we want this key to have fingerprint auth, we must set this
            if (AuthenticationMode.FINGERPRINT.equals(authenticationMode)) {
                // For NONE no requirement is set, so the auth methods still work with such a key
                // whenever the authenticator reports success.
                builder.setUserAuthenticationRequired(true);
            }

            // initialize key
            keyGenerator.init(builder.build());
            // The result only tells whether the new key sits in secure hardware. A false result
            // still means a key was generated.
            return getKeyInfo(keyGenerator.generateKey()).isInsideSecureHardware();
        } catch (IOException | GeneralSecurityException e) {
            throw new EncryptionException(e);
        }
    }

}
