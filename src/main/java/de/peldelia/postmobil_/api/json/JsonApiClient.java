/*
 * Sets up the JSON client: builds a Gson that reads and writes dates as year-month-day, a space,
 * then 24-hour time, and fills the inherited headers with an interface key, a JSON content type
 * and a Device-Class.
 */
package de.peldelia.postmobil_.api.json;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.peldelia.postmobil_.api.ApiClient;

import java.util.HashMap;

public class JsonApiClient extends ApiClient {

    private GsonBuilder gsonBuilder = null;
    private Gson gson = null;


    public JsonApiClient(RequestQueue requestQueue, boolean isTablet) {
        super(requestQueue);
        gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");

        gson = gsonBuilder.create();

        // Replaces the null map inherited from ApiClient, so headers is never null once
        // construction finishes.
        headers = new HashMap<String, String>();
        headers.put("Interface-Key", "YOUR_INTERFACE_KEY");
        headers.put("Content-Type", "application/json");
        // isTablet true gives Tablet and false gives SmartPhone; App passes its screen-size check
        // here.
        if (isTablet) {
            headers.put("Device-Class", "Tablet");
        } else {
            headers.put("Device-Class", "SmartPhone");
        }
    }


}
