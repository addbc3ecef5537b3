/*
 * Logs the method and URL of each request at debug level through Timber, then proceeds with the
 * same request and returns its response untouched.
 */
package de.peldelia.postmobil.repository.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * First interceptor of the shared client: logs each call before the interface key header is
 * added, and passes it on unchanged.
 */
public class RequestInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    // Logged before proceeding, so a call that later fails is still recorded.
    Timber.d("%s %s", request.method(), request.url());
    return chain.proceed(request);
  }
}
