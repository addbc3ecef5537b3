/*
 * Encrypts with an RSA key pair kept in the AndroidKeyStore. createKey generates the pair, encrypt
 * uses the public key from the entry's certificate, and decrypt uses the private key with the
 * transformation and provider name recorded in the EncryptedData. Encryption goes through either
 * the system provider named PROVIDER or one handed in by the registry. The WithAuth variants
 * ignore the authenticator, run the plain operation before returning, and report through the
 * callback with a numeric code. Keys can be created only with AuthenticationMode.NONE or null.
 */
package de.a.a.a.encryption;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * An Encryption provider that uses the AndroidOpenSSL or an custom workaround encryption.
 * <p>
 * The transformation used for encryption/ decryption is:<br>
 * RSA/ECB/PKCS1Padding
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class RsaKeyStore
    extends BaseEncryptionProvider
{
    /**
     * These names are system provider names and also registry keys, and ProviderRegistry looks
     * both up in the system provider list.
     */
    static final String PROVIDER = "AndroidOpenSSL";
    static final String PROVIDER_BC_WORKAROUND = "AndroidKeyStoreBCWorkaround";
    /**
     * PKCS#1 v1.5 padding limits one encryption to the key size in bytes minus 11, for example 245
     * bytes for a 2048-bit key; longer input makes doFinal fail, and the failure comes back as
     * EncryptionException.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private final Context context;
    private final Provider provider;

    RsaKeyStore(Context context) {
        this.context = context;
        // Security.getProvider returns null for a name that is not installed; the registry builds
        // this instance only after finding that name.
        this.provider = Security.getProvider(PROVIDER);
    }

    RsaKeyStore(Context context, Provider provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    public
    EncryptedData encrypt(String keyName, byte[] data) throws EncryptionException {
        try {
            KeyStore keyStore = loadKeyStore();
            // getEntry returns null when the alias is absent, which is turned into a descriptive
            // EncryptionException.
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyName, null);
            if (privateKeyEntry == null) {
                throw new EncryptionException("KeyPair not found for entry: " + keyName);
            }
            Certificate certificate = privateKeyEntry.getCertificate();
            if (certificate == null) {
                throw new EncryptionException("cert for name not found: " + keyName);
            }
            // Encrypting needs only the public key from the certificate, not the private key.
            RSAPublicKey rsaPublicKey = (RSAPublicKey) certificate.getPublicKey();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION, provider);
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            data = cipher.doFinal(data);
            return new EncryptedData(keyName, data, cipher, TRANSFORMATION);
        }
        catch (GeneralSecurityException | IOException | IllegalStateException e) {
            // IllegalStateException is wrapped too, so callers deal with EncryptionException
            // alone.
            throw new EncryptionException(e);
        }
    }

    @Override
    public
    void encryptWithAuth(String keyAlias, final byte[] data, final FingerprintAuthenticator authenticator, final EncryptionCallback callback) {
        // The callback runs on the calling thread before this method returns, and any failure is
        // reported with code -1.
        try {
            callback.onSuccess(data, encrypt(keyAlias, data));
        }
        catch (EncryptionException e) {
            callback.onError(data, e.getMessage(), -1);
        }
    }

    @Override
    public
    byte[] decrypt(EncryptedData encryptedData) throws EncryptionException {
        try {
            KeyStore keyStore = loadKeyStore();
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(encryptedData.getAlias(), null);
            if (privateKeyEntry == null) {
                // Thrown as ProviderException rather than a plain EncryptionException, so
                // decryptWithAuth can report it with its own code.
                throw new ProviderException("Password not found in KeyStore. Deleted?");
            }
            // Uses the transformation and provider name stored with the data, not this instance's
            // fields; a provider name that is not installed makes getInstance throw
            // NoSuchProviderException, reported as EncryptionException.
            Cipher cipher = Cipher.getInstance(encryptedData.getTransformation(), encryptedData.getProvider());
            cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
            return cipher.doFinal(encryptedData.getDataBytes());
        }
        catch (InvalidKeyException e) {
            // InvalidKeyException is caught before the broader GeneralSecurityException handler,
            // which would otherwise absorb it.
            throw new ProviderException(e);
        }
        catch (GeneralSecurityException | IOException | IllegalStateException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    public
    void decryptWithAuth(final EncryptedData encryptedData, final FingerprintAuthenticator authenticator, final DecryptionCallback callback) {
        try {
            // ProviderException maps to code -5 (entry missing or key rejected) and any other
            // EncryptionException maps to -1.
            callback.onSuccess(encryptedData, decrypt(encryptedData));
        }
        catch (ProviderException e) {
            callback.onError(encryptedData, e.getMessage(), -5);
        }
        catch (EncryptionException e) {
            callback.onError(encryptedData, e.getMessage(), -1);
        }
    }

    @Override
    public
    boolean createKey(String name, AuthenticationMode mode) throws EncryptionException {
        // Null is treated like NONE; any other mode is rejected before a key is generated.
        if (!AuthenticationMode.NONE.equals(mode) && mode != null) {
            throw new EncryptionException("unsupported auth mode: " + mode.toString());
        }
        try {
            Calendar notBefore = Calendar.getInstance();
            Calendar notAfter = Calendar.getInstance();
            // The certificate is valid from now for 200 years; a key created in year Y expires in
            // year Y+200.
            notAfter.add(Calendar.YEAR, 200);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(name)
                .setSubject(new X500Principal("CN=Name, O=KeystoreEncryption"))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(notBefore.getTime())
                .setEndDate(notAfter.getTime())
                .build();
            // Generation always targets the AndroidKeyStore, whichever provider this instance
            // encrypts with.
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            kpg.initialize(spec);
            KeyPair kp = kpg.genKeyPair();
            // Generating the pair also stores it under name in the keystore; the boolean reports
            // only that a pair came back.
            return kp != null;
        }
        catch (GeneralSecurityException e) {
            throw new EncryptionException(e);
        }
    }
}
