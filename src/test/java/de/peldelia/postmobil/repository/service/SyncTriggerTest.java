/*
 * Runs the catalogue sync that the app's start queues and checks what it stores. On a clean answer
 * all six catalogues are stored. On an answer the client cannot parse, the sync reports a failed
 * SuccessEvent and only the catalogues synced before the bad one are stored, as their
 * If-Modified-Since stamps show. A third test checks that the last-sync time leaves the client as
 * an HTTP date in GMT.
 */
package de.peldelia.postmobil.repository.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LazilyParsedNumber;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.peldelia.postmobil.repository.PostedEvents;
import de.peldelia.postmobil.repository.api.ApiModule;
import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.service.events.SuccessEvent;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.settings.PortoTable;
import de.peldelia.postmobil.repository.util.HttpClientConfigurer;
import de.peldelia.postmobil_.app.App;
import de.peldelia.postmobil_.app.AppTestRunner;

import io.swagger.client.api.PortoApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The catalogue sync that App.onCreate queues (SyncTrigger, DpagIntentServiceOreo, InitOperation, DataLoader). */
@RunWith(AppTestRunner.class)
public class SyncTriggerTest {

    private RepoComponent repo;

    @Before
    public void setUp() {
        repo = ((App) RuntimeEnvironment.getApplication()).getRepoComponent();
    }

    @Test
    public void startUpSyncStoresAllSixCatalogues() {
        // The start queued exactly one work item, and running it fills every catalogue.
        assertEquals(1, ShadowJobIntentService.runQueuedWork());

        // Each count and name matches the test backend's data, read through six different
        // repositories.
        assertEquals(5, repo.getPickupRepository().getCountries().size());
        assertEquals("Einschreiben", repo.getLetterRepository().getAddonServices(Arrays.asList(202L)).get(0).getName());
        assertEquals(2, repo.getParcelRepository().getLayoutGroups(2, new long[0], "DEU").size());
        assertEquals("Standardbrief", repo.getTrackingRepository().findProduct(2, "DEU").getName());
        assertNotNull(repo.getStampRepository().getSalesProductById(104));
        assertEquals(3, repo.getTokenRepository().getChildCategories(null).size());
    }

    @Test
    public void anAnswerTheClientCannotReadStopsTheSync() {
        // a decimal comma where the client reads a number
        AppTestRunner.BACKEND.data().getAsJsonArray("addonServiceLayoutGroups").get(0).getAsJsonObject()
                .add("index", new JsonPrimitive(new LazilyParsedNumber("0,5")));
        PostedEvents events = new PostedEvents();
        ShadowJobIntentService.runQueuedWork();
        // The sync reports its end with a SuccessEvent, and this one carries a failure.
        assertFalse(events.await(SuccessEvent.class).isSuccess());
        // the catalogues before it are stored, none after it
        AppSettings settings = repo.getContext();
        // A stamp above 0 marks a catalogue stored in this run: countries and addon services are
        // synced before the layout groups.
        assertTrue(settings.getIfModifiedSince(PortoTable.PORTO_COUNTRY) > 0);
        assertTrue(settings.getIfModifiedSince(PortoTable.PORTO_ADDONSERVICE) > 0);
        for (PortoTable table : Arrays.asList(PortoTable.PORTO_ADDONSERVICELAYOUT, PortoTable.PORTO_BASICPRODUCT,
                PortoTable.PORTO_SALESPRODUCT, PortoTable.PORTO_PRODUCTCATEGORY)) {
            // The failing layout groups and the three catalogues synced after them keep the stamp
            // 0, as if they had never been synced.
            assertEquals(0, settings.getIfModifiedSince(table));
        }
    }

    @Test
    public void lastSyncIsSentAsHttpDateInGmt() throws IOException {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        HttpClientConfigurer.addIfModifiedSinceHeader(client);
        List<String> sent = new ArrayList<>();
        // This network interceptor is added after the configurer's, so it sees the request with
        // the If-Modified-Since header already set and records it.
        client.addNetworkInterceptor(chain -> {
            sent.add(chain.request().header("If-Modified-Since"));
            return chain.proceed(chain.request());
        });
        PortoApi api = new Retrofit.Builder().baseUrl(ApiModule.url("https://app-backend.example/mobile/api/"))
                .client(client.build()).addConverterFactory(GsonConverterFactory.create()).build().create(PortoApi.class);
        // 12:30 in Berlin is UTC+1 at this time of year, before the change to summer time, so the
        // header carries 11:30 GMT.
        api.getCountries(new DateTime(2025, 3, 10, 12, 30, DateTimeZone.forID("Europe/Berlin"))).execute();
        assertEquals("Mon, 10 Mar 2025 11:30:00 GMT", sent.get(0));
    }
}
