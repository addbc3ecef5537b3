/*
 * Turns strings into Base64 ciphertext and back with AES in CBC mode with PKCS5 padding. Both
 * directions derive the key the same way, from the SHA-256 digest of the password's UTF-8 bytes,
 * and both use the same shared IV. So decrypt recovers only text that encrypt produced with an
 * equal password. The class holds no mutable state, and each call builds its own Cipher, so calls
 * share no cipher state.
 */
package de.peldelia.postmobil.repository.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.log.Logger;

/**
 * Encrypts and decrypts strings with AES/CBC, using the SHA-256 hash of a password as key and a fixed IV.
 */
public class AesCrypto {
    /**
     * Shared by encryptBytes and decryptBytes. It must stay 16 bytes, the AES block size that CBC
     * requires, and it must be identical in both directions, since a different IV changes the
     * first decrypted block.
     */
    private final static byte[] IV = new byte[] {
            (byte)0x7A, (byte)0xFA, (byte)0x29, (byte)0x7D,
            (byte)0x7E, (byte)0x4A, (byte)0xA7, (byte)0x00,
            (byte)0xD4, (byte)0xF2, (byte)0x41, (byte)0x11,
            (byte)0x95, (byte)0x2A, (byte)0xA4, (byte)0x28 };

    /**
     * SHA-256 always yields 32 bytes, so the key is AES-256, and the same password always gives
     * the same key. A null password throws NullPointerException from getBytes.
     */
    private SecretKeySpec deriveKey(String password)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = password.getBytes("UTF-8");
        digest.update(bytes, 0, bytes.length);
        byte[] key = digest.digest();
        return new SecretKeySpec(key, "AES");
    }

    public String encrypt(String password, String plainText) throws GeneralSecurityException {
        try {
            SecretKeySpec key = deriveKey(password);
            // PKCS5 padding turns even empty plain text into one full 16-byte block, so the
            // ciphertext is never empty.
            byte[] encrypted = encryptBytes(key, IV, plainText.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 output on one line, matching the NO_WRAP decode in decrypt.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            // Callers only ever see GeneralSecurityException, because the encoding failure is
            // logged and then wrapped.
            Logger.error(e, "UnsupportedEncodingException");
            throw new GeneralSecurityException(e);
        }
    }

    private byte[] encryptBytes(SecretKeySpec key, byte[] iv, byte[] message)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // A new Cipher is created per call because a Cipher carries state between init and
        // doFinal.
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher.doFinal(message);
    }


    public String decrypt(String password, String encrypted) throws GeneralSecurityException {
        try {
            SecretKeySpec key = deriveKey(password);
            // Malformed Base64 makes decode throw IllegalArgumentException, which is not wrapped
            // into GeneralSecurityException.
            byte[] encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP);
            // A wrong password or corrupted data usually surfaces as BadPaddingException from
            // doFinal. An input length that is not a multiple of 16 gives
            // IllegalBlockSizeException.
            byte[] clearBytes = decryptBytes(key, IV, encryptedBytes);
            // Decoding as UTF-8 mirrors the encoding in encrypt; byte sequences that are not valid
            // UTF-8 are replaced, not rejected.
            return new String(clearBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error(e, "UnsupportedEncodingException");
            throw new GeneralSecurityException(e);
        }
    }

    private byte[] decryptBytes(SecretKeySpec key, byte[] iv, byte[] encrypted)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher.doFinal(encrypted);
    }
}
