/*
 * OkHttp interceptor that adds one parameter to each outgoing request, either in the URL query or
 * as a header, depending on placement. The value is read on every call to intercept, so setValue
 * affects every later request; any other placement passes requests through unchanged.
 */
package io.swagger.client.interceptor;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

  public class ParameterInterceptor implements Interceptor {
    private final String placement;
    private final String name;
    private String value;

    public ParameterInterceptor(String placement, String name) {
      this.placement = placement;
      this.name = name;
    }

    public void setValue(String value) {
      this.value = value;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      if ("query".equals(placement)) {
        String originalQuery = request.url().uri().getRawQuery();
        // The multi-argument URI constructor below percent-encodes characters that are illegal in
        // a query, so name key with value x y becomes key=x%20y.
        String newQuery = name + "=" + value;

        URI newUri;
        try {
          newUri = new URI(request.url().uri().getScheme(), request.url().uri().getAuthority(),
              request.url().uri().getPath(), newQuery, request.url().uri().getFragment());
        } catch (URISyntaxException e) {
          throw new IOException(e);
        }

        String encodedQuery = newUri.getRawQuery();
        // An existing query is kept in front, so a=1 becomes a=1&key=x%20y.
        if (originalQuery != null) {
          encodedQuery = originalQuery + "&" + encodedQuery;
        }

        request = request.newBuilder()
            .url(request.url().newBuilder().encodedQuery(encodedQuery).build()).build();
      } else if ("header".equals(placement)) {
        request = request.newBuilder().addHeader(name, value).build();
      }
      return chain.proceed(request);
    }
  }
