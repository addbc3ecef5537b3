package de.pelvanix.keystore.password;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class PasswordVaultTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final StringBuilder result = new StringBuilder();

    private final PasswordVault.GetPasswordCallback reader = new PasswordVault.GetPasswordCallback() {
        @Override
        public void onSuccess(String password) {
            result.append("ok:").append(password);
        }

        @Override
        public void onError(int errorCode, String message) {
            result.append("error:").append(errorCode).append(':').append(message);
        }
    };

    @Test
    public void storedSecretIsReadBackByAnotherVault() {
        new PasswordVault(context).encrypt("s3cret-Pass", new PasswordVault.StorePasswordCallback() {
            @Override
            public void onSuccess(String password) {
            }

            @Override
            public void onError(String password, String message) {
                throw new AssertionError(message);
            }
        });
        new PasswordVault(context).decrypt(reader);
        assertEquals("ok:s3cret-Pass", result.toString());
    }

    @Test
    public void readingAfterClearReportsNotFound() {
        // The app's start stores the database passphrase in this vault: clear it first.
        new PasswordVault(context).clear(new PasswordVault.ClearPasswordCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        new PasswordVault(context).decrypt(reader);
        assertEquals("error:-7:encrypted data not found for keystoreAlias: PasswordStorage", result.toString());
    }
}
