package com.b.a.a;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the keystore fallback's cipher helper library (AES-CBC with an HMAC over IV and
 * cipher text), which no registry serves. Only the members that StorageBackedKeyStore calls;
 * the work is handed on to javax.crypto.
 */
public final class a_2 {

    private a_2() {
    }

    /** Generates a new pair of keys (AES-128 for the cipher, 256 bits for the HMAC). */
    public static c_2 a() throws GeneralSecurityException {
        KeyGenerator aes = KeyGenerator.getInstance("AES");
        aes.init(128);
        byte[] mac = new byte[32];
        new SecureRandom().nextBytes(mac);
        return new c_2(aes.generateKey().getEncoded(), mac);
    }

    /** The keys as one string: "cipherKey:macKey", both Base64. */
    public static String a(c_2 keys) {
        return keys.toString();
    }

    /** Parses a string written by {@link #a(c_2)}. */
    public static c_2 a(String keys) throws InvalidKeyException {
        String[] parts = keys == null ? new String[0] : keys.split(":");
        if (parts.length != 2) {
            throw new InvalidKeyException("Cannot parse keys");
        }
        try {
            return new c_2(Base64.getDecoder().decode(parts[0]), Base64.getDecoder().decode(parts[1]));
        } catch (IllegalArgumentException e) {
            throw new InvalidKeyException(e);
        }
    }

    /** Encrypts with a random IV and signs IV and cipher text. */
    public static a_3 a(byte[] plain, c_2 keys) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keys.cipherKey, new IvParameterSpec(iv));
        byte[] cipherText = cipher.doFinal(plain);
        return new a_3(cipherText, iv, mac(iv, cipherText, keys));
    }

    /** Checks the HMAC, then decrypts. */
    public static byte[] a(a_3 civ, c_2 keys) throws GeneralSecurityException {
        if (!MessageDigest.isEqual(civ.mac, mac(civ.iv, civ.cipherText, keys))) {
            throw new GeneralSecurityException("MAC check failed");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.cipherKey, new IvParameterSpec(civ.iv));
        return cipher.doFinal(civ.cipherText);
    }

    private static byte[] mac(byte[] iv, byte[] cipherText, c_2 keys) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(keys.macKey);
        mac.update(iv);
        return mac.doFinal(cipherText);
    }

    /** IV, cipher text and MAC; its string form is "iv:mac:cipherText", all Base64. */
    public static final class a_3 {
        final byte[] cipherText;
        final byte[] iv;
        final byte[] mac;

        a_3(byte[] cipherText, byte[] iv, byte[] mac) {
            this.cipherText = cipherText;
            this.iv = iv;
            this.mac = mac;
        }

        public a_3(String text) {
            String[] parts = text.split(":");
            if (parts.length != 3) {
                throw new IllegalArgumentException("Cannot parse iv:mac:cipherText");
            }
            iv = Base64.getDecoder().decode(parts[0]);
            mac = Base64.getDecoder().decode(parts[1]);
            cipherText = Base64.getDecoder().decode(parts[2]);
        }

        @Override
        public String toString() {
            Base64.Encoder b = Base64.getEncoder();
            return b.encodeToString(iv) + ":" + b.encodeToString(mac) + ":" + b.encodeToString(cipherText);
        }
    }

    /** The cipher key and the MAC key. */
    public static final class c_2 {
        final SecretKeySpec cipherKey;
        final SecretKeySpec macKey;

        c_2(byte[] cipherKey, byte[] macKey) {
            this.cipherKey = new SecretKeySpec(cipherKey, "AES");
            this.macKey = new SecretKeySpec(macKey, "HmacSHA256");
        }

        @Override
        public String toString() {
            Base64.Encoder b = Base64.getEncoder();
            return b.encodeToString(cipherKey.getEncoded()) + ":" + b.encodeToString(macKey.getEncoded());
        }
    }
}
