package de.peldelia.postmobil.repository.api;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import de.peldelia.postmobil.repository.util.HttpClientConfigurer;
import de.peldelia.postmobil.repository.util.LegacyTlsSupport;

import io.swagger.client.api.DialogConfigurationApi;
import io.swagger.client.api.LetterShipmentApi;
import io.swagger.client.api.ParcelShipmentApi;
import io.swagger.client.api.PortoApi;
import io.swagger.client.api.PostfinderApi;

/**
 * Builds all Retrofit clients once, in the constructor, sharing one OkHttp client and base URL.
 */
@Singleton
public class ApiModule {

  private final PostfinderApi mainApi;

  private final LetterShipmentApi dateTimeApi;

  private final ParcelShipmentApi auxDateTimeApi;

  private final ApiVersionApi versionApi;

  private final PortoApi plainApi;

  private final DialogConfigurationApi localDateApi;

  public ApiModule() {

    // Interceptors run in the order added, so the request interceptor sees each call before the
    // interface key header is added.
    final OkHttpClient.Builder client = new OkHttpClient.Builder()
        .addInterceptor(new RequestInterceptor())
        // adds interface key interceptor
        .addInterceptor(new ApiKeyAuth());
    // These configurers must run before build, since the built OkHttpClient cannot be changed
    // afterwards.
    HttpClientConfigurer.pinCertificate(client);
    HttpClientConfigurer.basicAuthentication(client);
    HttpClientConfigurer.apiVersionHeader(client);
    HttpClientConfigurer.addIfModifiedSinceHeader(client);
    LegacyTlsSupport.applyTrustedCertificate(client);

    // One shared client for every api, so all calls share its connection pool and interceptors.
    final OkHttpClient build = client.build();

    // Plain Gson with no custom adapters; date fields keep Gson's default handling.
    final com.google.a.f configuredMainGson = new com.google.a.g().b();

    mainApi =
        new c.m.a_2()
            .a("https://app-backend.example/mobile/api/")
            .a(build)
            .a(c.a.a.a_2.a(configuredMainGson))
            .a()
            .a(PostfinderApi.class);

    // Gson with the lenient DateTime deserializer, used by the letter and parcel shipment clients
    // only.
    final com.google.a.f configuredTimeGson =
        new com.google.a.g().a(DateTime.class, new DateTimeDeserializer()).b();

    dateTimeApi =
        new c.m.a_2()
            .a("https://app-backend.example/mobile/api/")
            .a(build)
            .a(c.a.a.a_2.a(configuredTimeGson))
            .a()
            .a(LetterShipmentApi.class);

    auxDateTimeApi =
        new c.m.a_2()
            .a("https://app-backend.example/mobile/api/")
            .a(build)
            .a(c.a.a.a_2.a(configuredTimeGson))
            .a()
            .a(ParcelShipmentApi.class);

    // No converter is registered because the call returns Void and its body is never read.
    versionApi = new c.m.a_2()
        .a("https://app-backend.example/mobile/api/")
        .a(build)
        .a()
        .a(ApiVersionApi.class);

    plainApi = new c.m.a_2()
        .a("https://app-backend.example/mobile/api/")
        .a(build)
        .a(c.a.a.a_2.a(configuredMainGson))
        .a()
        .a(PortoApi.class);

    // Gson with the lenient LocalDate deserializer, used only by the dialog configuration client.
    final com.google.a.f configuredLocalDateGson =
        new com.google.a.g().a(LocalDate.class, new LocalDateDeserializer()).b();

    localDateApi =
        new c.m.a_2()
            .a("https://app-backend.example/mobile/api/")
            .a(build)
            .a(c.a.a.a_2.a(configuredLocalDateGson))
            .a()
            .a(DialogConfigurationApi.class);
  }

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
}
