/*
 * Lazily builds one process-wide Volley RequestQueue. Its HTTPS connections use a TLS socket
 * factory whose trust manager is PinningTrustManager, wrapping the platform default trust manager
 * and holding the keys from PublicKeys. The constructor stores the application context and builds
 * the queue at once, so later getRequestQueue calls return that same queue.
 */
package de.peldelia.postmobil_.common.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import de.peldelia.postmobil_.common.PublicKeys;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Volley provides a helper class to get a RequestQueue in a simple manner {@link Volley#newRequestQueue(Context)}.
 */
public class VolleySingleton {

    private static VolleySingleton instance;

    /**
     * Static, and set from the context first passed to getInstance; contexts passed in later calls
     * are ignored.
     */
    private static Context appContext;
    private RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        appContext = context.getApplicationContext();
        requestQueue = getRequestQueue();
    }

    /**
     * synchronized stops two threads from each building their own instance and queue.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (null == instance) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue==null) {
            // getApplicationContext() to prevent leaking activities
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext(), new HurlStack(null, createSocketFactory()));
        }

        return requestQueue;
    }

    private SSLSocketFactory createSocketFactory() {
        SSLSocketFactory socketFactory = null;
        X509TrustManager defaultTrustManager = createDefaultTrustManager();

        TrustManager[] trustManagers = { new PinningTrustManager( PublicKeys.publicKeys, defaultTrustManager)};
        try {
            // On NoSuchAlgorithmException or KeyManagementException the error is logged and null
            // is returned instead of a socket factory.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, null);
            socketFactory = context.getSocketFactory();

        } catch (NoSuchAlgorithmException e) {
            timber.log.Timber.e(e);
        } catch (KeyManagementException e) {
            timber.log.Timber.e(e);
        }
        return socketFactory;
    }

    private X509TrustManager createDefaultTrustManager() {
        try {
            // A null KeyStore makes the factory use the platform's installed CA certificates. The
            // first manager returned is taken as the X509 one, and any failure is logged and
            // yields null.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            return (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return null;
    }
}
