/*
 * Static helpers that each add one behaviour to an OkHttp builder. These are certificate pinning
 * for the API host, an optional Basic-auth authenticator, an API-version header that reacts to 410
 * responses, and rewriting of If-Modified-Since values into HTTP date format. They only change the
 * builder passed in, so the caller picks which ones apply and must call them before build().
 */
package de.peldelia.postmobil.repository.util;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import app.log.Logger;
import de.peldelia.postmobil.repository.CertificatePins;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;
import de.peldelia.postmobil.sharedui.killswitch.KillSwitchDefaults;

/**
 * Helper utility class for configuring OkHttp client builders.
 */
public class HttpClientConfigurer {

    /**
     * Setup certificate pinning on the OkHttp client.
     *
     * @param httpClient OkHttp client builder
     */
    public static void pinCertificate(OkHttpClient.Builder httpClient) {
        // Pinning is skipped when the server is not HTTPS or no pins are configured, which leaves
        // the default certificate checks in place.
        String httpsServer = "https://api.app-server.example/shop/api/";
        if (httpsServer.startsWith("https://")
            && CertificatePins.sha256Pins.length > 0) {
            String mainDomain = httpsServer.replace("https://", "");
            if (mainDomain.contains("/")) {
                mainDomain = mainDomain.substring(0, mainDomain.indexOf('/'));
            }
            httpClient.certificatePinner(new CertificatePinner.Builder()
                .add(mainDomain, CertificatePins.sha256Pins)
                .build());
        }
    }

    /**
     * Set basic authentication settings on the OkHttp client.
     *
     * @param httpClient OkHttp client builder
     */
    public static void addBasicAuth(OkHttpClient.Builder httpClient) {
        if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
            // When installed, OkHttp calls authenticate after a 401 response and retries the
            // request with the Basic Authorization header it returns.
            httpClient.authenticator(new Authenticator() {
                @Override
                public Request authenticate(Route route, Response response) {
                    String credential = Credentials.basic("", "");
                    return response.request().newBuilder().header("Authorization", credential).build();
                }
            });
        }
    }


    /**
     * Sets the current API version as a custom header. A 410 response triggers the kill switch
     * and is stored for that API version.
     *
     * @param httpClient OkHttp client builder
     */
    public static void addApiVersionHeader(OkHttpClient.Builder httpClient) {
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // addHeader appends, so a request that already carries X-API-Version would send
                // two values.
                request = request.newBuilder().addHeader("X-API-Version", "2.2.0").build();
                Response response = chain.proceed(request);

                // A 410 means this API version is switched off. A sticky kill-switch event is
                // posted, so subscribers that register later still receive it, and the version is
                // stored. The response itself still goes back to the caller unchanged.
                if (response.code() == 410) {
                    new SharedUIComponentSource().getEventBusComponent().getEventBus().postSticky(new KillSwitchDefaults());
                    new RepoComponentSource().getUtil().getRepository().setLastKillswitchedVersion("2.2.0");
                }
                return response;
            }
        });
    }

    /**
     * Converts an ISO formatted If-Modified-Since header into the HTTP date format in GMT.
     *
     * @param httpClient The builder for the OkHttp client
     */
    public static void addIfModifiedSinceHeader(OkHttpClient.Builder httpClient) {
        httpClient.addInterceptor(new Interceptor() {
            // One formatter per interceptor, which concurrent requests may share because Joda
            // formatters are immutable. Locale.US keeps day and month names in English whatever
            // the device locale, and the GMT zone converts any offset in the parsed value.
            private DateTimeFormatter formatter = DateTimeFormat
                    .forPattern("EEE, dd MMM yyyy HH:mm:ss z")
                    .withLocale(Locale.US)
                    .withZone(DateTimeZone.forID("GMT"));
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String ifModifiedSinceString = request.header("If-Modified-Since");
                // Requests without the header, or with an empty one, pass through untouched.
                if (!TextUtils.isEmpty(ifModifiedSinceString)) {
                    try {
                        // Accepts ISO values with or without an offset. A value already in HTTP
                        // date format fails to parse here and is forwarded unchanged after
                        // logging.
                        DateTime ifModifiedSinceDate =
                                ISODateTimeFormat.dateTimeParser().parseDateTime(ifModifiedSinceString);
                        ifModifiedSinceString = formatter.print(ifModifiedSinceDate);
                        // The old header is removed before the new one is added, so the request
                        // carries one value rather than both formats.
                        request = request.newBuilder().removeHeader("If-Modified-Since")
                                .addHeader("If-Modified-Since", ifModifiedSinceString)
                                .build();
                    } catch (IllegalArgumentException e) {
                        Logger.error(e, "Failed to parse date in If-Modified-Since and convert to GMT. "
                                + "Maybe it already is GMT?");
                    }
                }
                return chain.proceed(request);
            }
        });
    }

}
