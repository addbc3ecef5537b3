package de.a.a.a.encryption;

import java.util.Map;
import java.util.TreeMap;

import de.a.a.a.encryption.EncryptionProvider.AuthenticationMode;
import de.a.a.a.encryption.EncryptionProvider.DecryptionCallback;
import de.a.a.a.encryption.EncryptionProvider.EncryptionCallback;

/**
 * This provider routes all requests to the correct {@link EncryptionProvider}. New data and key operations are handled
 * by the default provider, decryption by the provider recorded in the {@link EncryptedData}.
 */
class RoutingEncryptionProvider implements EncryptionProvider {
    /**
     * Sorted copy of the registered providers, keyed by the provider name that is stored in each
     * EncryptedData.
     */
    private final TreeMap<String, EncryptionProvider> providers; // providers by their ID
    /**
     * May be null when the default name is not registered; every key and encryption operation
     * would then throw a NullPointerException.
     */
    private final EncryptionProvider defaultProvider; // the default provider
    
    RoutingEncryptionProvider(Map<String, EncryptionProvider> providers, String defaultProvider) {
        // Copied so that changes to the caller's map do not alter routing after construction.
        this.providers = new TreeMap<String, EncryptionProvider>(providers);
        // Looked up in the argument map; the copy above holds the same entries.
        this.defaultProvider = providers.get(defaultProvider);
    }

    /**
     * @return always returns the default provider
     */
    private EncryptionProvider getDefaultProvider() {
        return defaultProvider;
    }

    /** {@inheritDoc} */
    @Override
    public EncryptedData encrypt(String keyAlias, byte[] source) throws EncryptionException {
        // New data always goes to the default provider, whose name is recorded in the returned
        // manager for later routing.
        return getDefaultProvider().encrypt(keyAlias, source);
    }

    /** {@inheritDoc} */
    @Override
    public void encryptWithAuth(String keyAlias, byte[] source, FingerprintAuthenticator authenticator,
                                              EncryptionCallback callback) {
        getDefaultProvider().encryptWithAuth(keyAlias, source, authenticator, callback);
    }

    /** {@inheritDoc} */
    @Override
    public byte[] decrypt(EncryptedData manager) throws EncryptionException {
        // Decryption must use the provider that encrypted the data, not the default, or old data
        // would become unreadable after the default changes.
        return findProvider(manager).decrypt(manager);
    }

    /** {@inheritDoc} */
    @Override
    public void decryptWithAuth(EncryptedData manager, FingerprintAuthenticator authenticator,
                                              DecryptionCallback callback) {
        findProvider(manager).decryptWithAuth(manager, authenticator, callback);
    }

    /**
     * Key queries and changes affect only the default provider's keys, never keys held by other
     * registered providers.
     */
    @Override
    public boolean hasKey(String keyAlias) throws EncryptionException {
        return getDefaultProvider().hasKey(keyAlias);
    }

    @Override
    public boolean isAvailable(String keyAlias) throws EncryptionException {
        return getDefaultProvider().isAvailable(keyAlias);
    }

    @Override
    public boolean createKey(String alias, AuthenticationMode authenticationMode) throws EncryptionException {
        return getDefaultProvider().createKey(alias, authenticationMode);
    }

    @Override
    public void deleteKey(String alias) throws EncryptionException {
        getDefaultProvider().deleteKey(alias);
    }

    // falls back to the no-encryption provider if the recorded provider is unknown
    private EncryptionProvider findProvider(EncryptedData manager) {
        // The name here is whatever the encrypting provider recorded, e.g. the key store
        // provider's name or NoEncryptionProvider.PROVIDER.
        EncryptionProvider provider = providers.get(manager.getProvider());
        if (provider == null) {
            // Unknown names are treated as plain, unencrypted data, so only a registry without the
            // no-encryption provider makes this lookup fail.
            provider = providers.get(NoEncryptionProvider.PROVIDER);
        }
        if (provider == null) {
            // Unchecked, so decrypt callers see this instead of an EncryptionException.
            throw new IllegalArgumentException("unsupported encryption provider: " + manager.getProvider());
        }
        return provider;
    }
}
