package de.peldelia.postmobil.repository.api;

import io.swagger.client.interceptor.ParameterInterceptor;

import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;

/**
 * Adds the interface key as a header to requests.
 */
public class ApiKeyAuth extends ParameterInterceptor {

  public ApiKeyAuth() {

    // Sends the key as a request header named Interface-Key.
    super("header", "Interface-Key");

    // The key is read once when the interceptor is constructed, so a later change to it is not
    // picked up.
    setValue(new SharedUIComponentSource().getAppComponent().getHost().getInterfaceKey());
  }
}
