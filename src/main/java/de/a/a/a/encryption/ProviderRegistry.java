/*
 * Builds the set of encryption providers usable on this device and picks one while it is
 * constructed. The system security providers are indexed by name. Each RSA or AndroidKeyStore
 * entry is registered only when its system provider exists, while the storage-backed entries and
 * the no-encryption entry are always added. The fixed preference list is then walked until a
 * registered provider passes a live create, encrypt, decrypt and delete test. The chosen name is
 * stored once, and getProviders hands out a copy of the map.
 */
package de.a.a.a.encryption;

import android.content.Context;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class ProviderRegistry
{
    /**
     * Preference order for selection: the first registered name whose test passes wins. The
     * CUSTOM_PROVIDER name is registered but not in this list, so it is never selected.
     */
    private static final List<String> providerNames = Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("AndroidKeyStore");
            add(RsaKeyStore.PROVIDER_BC_WORKAROUND);
            add(RsaKeyStore.PROVIDER);
            add("FALLBACK");
            add("de.pelvanix_mobile.android.keystoreutils.encryption.NoEncryption.PROVIDER");
        }
    });

    private final Map<String, EncryptionProvider> providers = new TreeMap<>();
    private final String selectedProvider;

    ProviderRegistry(Context appContext) {
        this(appContext, Security.getProviders());
    }

    private
    ProviderRegistry(Context appContext, Provider[] allSystemProviders) {
        Map<String, Provider> providersFromSystem = new TreeMap<>();
        for (final Provider provider : allSystemProviders) {
            providersFromSystem.put(provider.getName(), provider);
        }

        // FALLBACK and the no-encryption entry are always registered, so selection throws only if
        // every listed entry fails its test.
        providers.put("FALLBACK", new StorageBackedKeyStore(new SharedPreferencesStorage(appContext)));
        if (providersFromSystem.get(RsaKeyStore.PROVIDER) != null) {
            providers.put(RsaKeyStore.PROVIDER, new RsaKeyStore(appContext));
        }
        // When the workaround provider exists, it overwrites the entry just stored under PROVIDER,
        // so the RSA store then encrypts through the workaround provider while still keyed as
        // PROVIDER.
        Provider androidKeyStoreBcWorkaroundProvider = providersFromSystem.get(RsaKeyStore.PROVIDER_BC_WORKAROUND);
        if (androidKeyStoreBcWorkaroundProvider != null) {
            providers.put(RsaKeyStore.PROVIDER, new RsaKeyStore(appContext, androidKeyStoreBcWorkaroundProvider));
        }
        Provider androidKeyStoreProvider = providersFromSystem.get("AndroidKeyStore");
        if (androidKeyStoreProvider != null) {
            providers.put("AndroidKeyStore", new AndroidKeyStoreProvider(androidKeyStoreProvider));
        }
        // This instance and FALLBACK read and write one preferences file, because
        // SharedPreferencesStorage names the file after its class.
        providers.put("de.pelvanix_mobile.android.keystoreutils.encryption.CUSTOM_PROVIDER",
                      new StorageBackedKeyStore(new SharedPreferencesStorage(appContext)));
        providers.put("de.pelvanix_mobile.android.keystoreutils.encryption.NoEncryption.PROVIDER", new NoEncryptionProvider());
        selectedProvider = selectProvider();
    }

    private
    String selectProvider() {
        for (String providerName : providerNames) {
            EncryptionProvider provider = providers.get(providerName);
            if (provider != null && isProviderWorking(provider)) {
                return providerName;
            }
        }
        // Reached only when no listed name is both registered and working.
        throw new IllegalStateException("no provider available");
    }

    /**
     * Checks that the provider can create a test key and round-trip test data; any error marks it as not working.
     * The test key is always deleted afterwards.
     */
    private
    boolean isProviderWorking(EncryptionProvider provider) {
        boolean worked = false;
        // NoClassDefFoundError is caught alongside Exception, so a provider whose classes cannot
        // load on this platform is skipped instead of breaking construction.
        try {
            // The return value is ignored; whether the test key now exists is checked through
            // hasKey instead.
            provider.isAvailable("de.pelvanix_mobile.android.keystoreutils.KeystoreEncryptionWrapper.TESTKEY");
            if (!provider.hasKey("de.pelvanix_mobile.android.keystoreutils.KeystoreEncryptionWrapper.TESTKEY")) {
                return false;
            }
            byte[] encryptTestdata = new byte[] {5, 7, 11, 13};
            EncryptedData encryptedData = provider.encrypt("de.pelvanix_mobile.android.keystoreutils.KeystoreEncryptionWrapper.TESTKEY", encryptTestdata);
            byte[] testdata = provider.decrypt(encryptedData);
            // A decrypted result shorter than the four test bytes throws
            // ArrayIndexOutOfBoundsException, which the catch turns into a not-working result.
            if (testdata != null) {
                for (int i = 0; i < encryptTestdata.length; i++) {
                    if (encryptTestdata[i] != testdata[i]) {
                        return false;
                    }
                }
            }
            worked = true;
        }
        catch (NoClassDefFoundError | Exception ignored) {
        }
        finally {
            // This also runs after the early false returns; a failure here is ignored and leaves
            // worked unchanged.
            try {
                provider.deleteKey("de.pelvanix_mobile.android.keystoreutils.KeystoreEncryptionWrapper.TESTKEY");
            }
            catch (NoClassDefFoundError | Exception ignored) {
            }
        }
        return worked;
    }

    /**
     * Copy, so callers cannot change the registry's map; the provider objects themselves are
     * shared.
     */
    Map<String, EncryptionProvider> getProviders() {
        return new TreeMap<>(providers);
    }

    String getSelectedProvider() {
        return selectedProvider;
    }
}
