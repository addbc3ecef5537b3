/*
 * Holds the shared Volley request queue and a header map that stays null until a subclass fills
 * it.
 */
package de.peldelia.postmobil_.api;

import com.android.volley.RequestQueue;

import java.util.HashMap;

public class ApiClient {

    private static int timeoutMs = 30000;

    protected RequestQueue requestQueue;

    protected HashMap<String, String> headers = null;

    public ApiClient(RequestQueue requestQueue) {
        super();
        this.requestQueue = requestQueue;
    }
}
