/*
 * Builds one shared OkHttpClient and from it six Retrofit clients for the backend, all on the same
 * base URL and differing only in how they read JSON: a plain Gson, a Gson that reads DateTime, a
 * Gson that reads LocalDate, or no converter for the version check. The constructor does all the
 * work. The getters hand out those same instances, and the factories pass them on. The static url
 * helper can redirect every client to another server through the postmobil.server property.
 */
package de.peldelia.postmobil.repository.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import de.peldelia.postmobil.repository.util.HttpClientConfigurer;
import de.peldelia.postmobil.repository.util.LegacyTlsSupport;

import io.swagger.client.api.DialogConfigurationApi;
import io.swagger.client.api.LetterShipmentApi;
import io.swagger.client.api.ParcelShipmentApi;
import io.swagger.client.api.PortoApi;
import io.swagger.client.api.PostfinderApi;

@Singleton
public class ApiModule {

  /**
   * The backend stand-in's base URL from the system property postmobil.server (for example
   * "http://127.0.0.1:8080/"), read once; null when unset.
   */
  private static final String SERVER = System.getProperty("postmobil.server");

  private final PostfinderApi mainApi;

  /**
   * Reads responses with the DateTime-aware Gson, as auxDateTimeApi does.
   */
  private final LetterShipmentApi dateTimeApi;

  private final ParcelShipmentApi auxDateTimeApi;

  private final ApiVersionApi versionApi;

  private final PortoApi plainApi;

  private final DialogConfigurationApi localDateApi;

  public ApiModule() {

    // Every interceptor and setting must be added before build() below, because all six clients
    // share the one built client and nothing added later would reach them.
    final OkHttpClient.Builder client = new OkHttpClient.Builder()
        .addInterceptor(new RequestInterceptor())
        // adds interface key interceptor
        .addInterceptor(new ApiKeyAuth());
    HttpClientConfigurer.pinCertificate(client);
    HttpClientConfigurer.addBasicAuth(client);
    HttpClientConfigurer.addApiVersionHeader(client);
    HttpClientConfigurer.addIfModifiedSinceHeader(client);
    LegacyTlsSupport.applyTrustedCertificate(client);

    final OkHttpClient build = client.build();
    // One base URL for every api too, mapped once to the server set by postmobil.server, if any.
    final String baseUrl = url("https://app-backend.example/mobile/api/");

    // Default Gson with no type adapters, shared by mainApi and plainApi.
    final Gson configuredMainGson = new GsonBuilder().create();

    mainApi =
        new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(build)
            .addConverterFactory(GsonConverterFactory.create(configuredMainGson))
            .build()
            .create(PostfinderApi.class);

    // Registers DateTimeDeserializer so DateTime fields in letter and parcel shipment responses
    // parse from any of its accepted formats; this one Gson serves both of those clients.
    final Gson configuredTimeGson =
        new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeDeserializer()).create();

    dateTimeApi =
        new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(build)
            .addConverterFactory(GsonConverterFactory.create(configuredTimeGson))
            .build()
            .create(LetterShipmentApi.class);

    auxDateTimeApi =
        new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(build)
            .addConverterFactory(GsonConverterFactory.create(configuredTimeGson))
            .build()
            .create(ParcelShipmentApi.class);

    // No converter is added because the only call returns Call<Void>, so there is no body for Gson
    // to read.
    versionApi = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(build)
        .build()
        .create(ApiVersionApi.class);

    plainApi = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(build)
        .addConverterFactory(GsonConverterFactory.create(configuredMainGson))
        .build()
        .create(PortoApi.class);

    // LocalDate fields in dialog configuration responses go through LocalDateDeserializer.
    final Gson configuredLocalDateGson =
        new GsonBuilder().registerTypeAdapter(LocalDate.class, new LocalDateDeserializer()).create();

    localDateApi =
        new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(build)
            .addConverterFactory(GsonConverterFactory.create(configuredLocalDateGson))
            .build()
            .create(DialogConfigurationApi.class);
  }

  /**
   * Each getter returns the instance fixed in the constructor, so repeated calls yield the same
   * client.
   */
  @Singleton
  public PostfinderApi getMainApi() {

    return this.mainApi;
  }

  @Singleton
  public LetterShipmentApi getDateTimeApi() {

    return this.dateTimeApi;
  }

  @Singleton
  public ParcelShipmentApi getAuxDateTimeApi() {

    return this.auxDateTimeApi;
  }

  @Singleton
  public ApiVersionApi getVersionApi() {

    return this.versionApi;
  }

  @Singleton
  public PortoApi getPlainApi() {

    return this.plainApi;
  }

  @Singleton
  public DialogConfigurationApi getLocalDateApi() {

    return this.localDateApi;
  }

  /**
   * Returns the code's URL, or, when postmobil.server is set, the same host and path fetched from
   * that server: "https://host/path" becomes "<server>host/path".
   */
  public static String url(String codeUrl) {
    // A null or empty property leaves the URL unchanged.
    if (SERVER == null || SERVER.isEmpty()) {
      return codeUrl;
    }
    int scheme = codeUrl.indexOf("://");
    return SERVER + (scheme < 0 ? codeUrl : codeUrl.substring(scheme + 3));
  }
}
