/*
 * Holds one encryption result (key alias, ciphertext, IV, provider name, transformation and a
 * free-form custom string) so that a provider's decrypt can rebuild the matching cipher later.
 * Byte arrays are copied on the way in and out, and getData and getIv expose them as Base64
 * strings for storage. The public six-string constructor turns those strings back into bytes. The
 * two-argument constructor marks results from the custom-provider path, where the payload sits in
 * custom and data and iv stay empty. Equality and hashing cover all six fields and compare arrays
 * by content.
 */
package de.a.a.a.encryption;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * Contains the encrypted Data (Data + Initialization Vector) returned by the encrypt() method of a Provider.
 * <b>Note:</b> the byte fields of this class are exposed as Strings with Base64 encoding.
 * <p>
 * This data is used as input to decrypt() of a Provider.
 */
@SuppressWarnings("unused")
public
class EncryptedData
{
    private final String alias;
    private final byte[] data;
    private final byte[] iv;
    private final String provider;
    private final String transformation;
    /**
     * Empty for cipher results; only the two public constructors set it, and the storage-backed
     * provider keeps its whole payload here.
     */
    private final String custom;

    /**
     * A null data or iv is stored as an empty array, so the getters and equals never see a null
     * array from this path.
     */
    EncryptedData(String alias, byte[] data, byte[] iv, String provider, String transformation) {
        this.alias = alias;
        this.data = copyOrEmpty(data);
        this.iv = copyOrEmpty(iv);
        this.provider = provider;
        this.transformation = transformation;
        this.custom = "";
    }

    /**
     * The IV and provider name are read from the cipher after it has run; a cipher without an IV
     * returns null, which becomes an empty array.
     */
    EncryptedData(String alias, byte[] data, Cipher cipher, String transformation) {
        this.alias = alias;
        this.data = Arrays.copyOf(data, data.length);
        this.iv = copyOrEmpty(cipher.getIV());
        this.provider = cipher.getProvider().getName();
        this.transformation = transformation;
        this.custom = "";
    }

    /**
     * Reverses getData and getIv, for example when reading stored preferences; Base64.decode
     * throws IllegalArgumentException on malformed input.
     */
    public
    EncryptedData(String keystoreAlias, String data, String initializationVector, String keystoreProvider, String transformation, String custom) {
        this.alias = keystoreAlias;
        this.data = Base64.decode(data, Base64.DEFAULT);
        this.iv = Base64.decode(initializationVector, Base64.DEFAULT);
        this.provider = keystoreProvider;
        this.transformation = transformation;
        this.custom = custom;
    }

    /**
     * The provider name matches the registry key that ProviderRegistry maps to a
     * StorageBackedKeyStore, so decryption is routed there.
     */
    public
    EncryptedData(String alias, String custom) {
        this.alias = alias;
        this.data = new byte[0];
        this.iv = new byte[0];
        this.provider = "de.pelvanix_mobile.android.keystoreutils.encryption.CUSTOM_PROVIDER";
        this.transformation = "";
        this.custom = custom;
    }

    private static
    byte[] copyOrEmpty(byte[] input) {
        return (input == null) ? new byte[0] : Arrays.copyOf(input, input.length);
    }

    public
    String getAlias() {
        return alias;
    }

    public
    String getData() {
        // Base64.DEFAULT wraps lines every 76 characters and ends with a newline; the string
        // constructor decodes that same form.
        return (data == null) ? "" : Base64.encodeToString(data, Base64.DEFAULT);
    }

    public
    String getIv() {
        return (iv == null) ? "" : Base64.encodeToString(iv, Base64.DEFAULT);
    }

    /**
     * Returns a copy, so callers cannot alter the stored ciphertext.
     */
    public
    byte[] getDataBytes() {
        return Arrays.copyOf(data, data.length);
    }

    public
    byte[] getIvBytes() {
        return (iv == null) ? new byte[0] : Arrays.copyOf(iv, iv.length);
    }

    @Override
    public
    String toString() {
        return "EncryptedData{" + "alias='" + alias + '\'' + "\n"
               + ", data="
               + getData()
               + "\n"
               + ", iv="
               + getIv()
               + "\n"
               + ", provider='"
               + provider
               + '\''
               + "\n"
               + ", transformation='"
               + transformation
               + '\''
               + "\n"
               + ", custom='"
               + custom
               + '\''
               + '}';
    }

    @Override
    public
    boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        EncryptedData that = (EncryptedData) o;

        if (alias != null ? !alias.equals(that.alias) : that.alias != null) { return false; }
        // Arrays are compared by content, so two instances decoded from the same stored strings
        // are equal.
        if (!Arrays.equals(data, that.data)) { return false; }
        if (!Arrays.equals(iv, that.iv)) { return false; }
        if (provider != null ? !provider.equals(that.provider) : that.provider != null) { return false; }
        if (transformation != null ? !transformation.equals(that.transformation) : that.transformation != null) { return false; }
        return custom != null ? custom.equals(that.custom) : that.custom == null;

    }

    @Override
    public
    int hashCode() {
        // Uses the same six fields as equals with the usual 31 multiplier, so equal instances hash
        // alike.
        int result = alias != null ? alias.hashCode() : 0;
        result = 31 * result + Arrays.hashCode(data);
        result = 31 * result + Arrays.hashCode(iv);
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (transformation != null ? transformation.hashCode() : 0);
        result = 31 * result + (custom != null ? custom.hashCode() : 0);
        return result;
    }

    public
    String getProvider() {
        return provider;
    }

    public
    String getTransformation() {
        return transformation;
    }

    public
    String getCustom() {
        return custom;
    }
}
