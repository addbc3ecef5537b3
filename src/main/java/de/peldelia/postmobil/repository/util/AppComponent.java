/*
 * Lists the application-wide objects the injection graph hands out. DaggerAppComponent returns one
 * shared instance per getter, except getInitLatch, which gives a new latch on each call.
 */
package de.peldelia.postmobil.repository.util;

import com.squareup.picasso.Picasso;

import java.util.concurrent.CountDownLatch;

import javax.inject.Singleton;

import de.pelvanix.keystore.password.PasswordVault;
import de.peldelia.postmobil.repository.settings.AppSettings;

@Singleton
public interface AppComponent {

    NetworkChecker getNetworkChecker();
    AppSettings getRepository();
    AesCrypto getCrypto();
    PasswordVault getStorage();
    CountDownLatch getInitLatch();
    Picasso getPicasso();
}
