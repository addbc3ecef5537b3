/*
 * Builds the app's shared services from one Context: a network checker, settings, crypto, a
 * password vault, a start-up latch and a Picasso image loader. Picasso downloads through its own
 * OkHttp client. That client rewrites each request URL through ApiModule.url, adds an
 * Interface-Key header and gets the HttpClientConfigurer and LegacyTlsSupport settings before it
 * is built.
 */
package de.peldelia.postmobil.repository.util;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.jakewharton.picasso.OkHttp3Downloader;
import app.log.Logger;
import de.peldelia.postmobil.repository.api.ApiModule;
import de.pelvanix.keystore.password.PasswordVault;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.settings.PreferencesSettings;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;

public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Singleton
    NetworkChecker provideNetworkChecker() {
        return new NetworkChecker(context);
    }


    @Singleton
    public AppSettings provideRepository() {
        return new PreferencesSettings();
    }


    @Singleton
    public AesCrypto provideCrypto() {
        return new AesCrypto();
    }


    @Singleton
    public PasswordVault provideStorage() {
        return new PasswordVault(context);
    }


    public CountDownLatch provideInitLatch() {
        return new CountDownLatch(1);
    }


    @Singleton
    Picasso providePicasso() {
        // The key is read once per providePicasso call and captured by the interceptor, so every
        // image request sends the same key.
        final String interfaceKey = new SharedUIComponentSource().getAppComponent().getHost().getInterfaceKey();
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
            .cache(OkHttp3Downloader.createDefaultCache(context))
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Every image URL the app loads is rewritten here, once, to the server set by
                    // postmobil.server (see ApiModule.url); without it the URL stays as it is.
                    request = request.newBuilder().url(ApiModule.url(request.url().toString()))
                        .addHeader("Interface-Key", interfaceKey).build();
                    return chain.proceed(request);
                }
            });

        // These helpers change the builder, so they must run before build(); anything set after
        // that would not reach the client.
        HttpClientConfigurer.pinCertificate(okHttpClient);
        HttpClientConfigurer.addBasicAuth(okHttpClient);
        LegacyTlsSupport.applyTrustedCertificate(okHttpClient);
        OkHttpClient client = okHttpClient.build();

        return new Picasso.Builder(context)
            .listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    // A failed image load is only logged here with its URI; this listener does
                    // nothing else about it.
                    Logger.error(exception, "Error loading URL %s", uri);
                }
            })
            .downloader(new OkHttp3Downloader(client))
            .build();
    }

}
