package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import io.swagger.client.model.AddonServiceLayoutGroup;
import io.swagger.client.model.PortoAddonService;
import io.swagger.client.model.PortoBasicProduct;
import io.swagger.client.model.PortoCheckoutRequest;
import io.swagger.client.model.PortoCheckoutResponse;
import io.swagger.client.model.PortoCountry;
import io.swagger.client.model.PortoGenerateOrderRequest;
import io.swagger.client.model.PortoGenerateOrderResponse;
import io.swagger.client.model.PortoLoginRequest;
import io.swagger.client.model.PortoLoginResponse;
import io.swagger.client.model.PortoProductCategory;
import io.swagger.client.model.PortoRetrievePDFRequest;
import io.swagger.client.model.PortoRetrievePDFResponse;
import io.swagger.client.model.PortoSalesProduct;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Retrofit interface for the Porto endpoints: four POST calls with JSON bodies and six catalog GET
 * calls that accept an If-Modified-Since header.
 */
public interface PortoApi {
  
  /**
   * The request object is serialized as the JSON body by the configured converter.
   */
  @POST("porto/checkout")
  Call<PortoCheckoutResponse> postCheckout(@Body PortoCheckoutRequest portoCheckoutRequest);
  

  
  @POST("porto/order")
  Call<PortoGenerateOrderResponse> createOrder(@Body PortoGenerateOrderRequest portoGenerateOrderRequest);
  

  
  /**
   * Login credentials travel in the request body, not in headers.
   */
  @POST("porto/login")
  Call<PortoLoginResponse> login(@Body PortoLoginRequest portoLoginRequest);
  

  
  @POST("porto/order/pdf")
  Call<PortoRetrievePDFResponse> retrievePdf(@Body PortoRetrievePDFRequest portoRetrievePDFRequest);
  

  /**
   * Returns addonServiceLayoutGroup
   * @param ifModifiedSince Request transferred only, if was modified since given timestamp.
   * @return Call&lt;List&lt;AddonServiceLayoutGroup&gt;&gt;
   */
  @GET("porto/addonServiceLayoutGroup")
  
  Call<List<AddonServiceLayoutGroup>> getAddonServiceLayoutGroups(@Header("If-Modified-Since")  DateTime ifModifiedSince);
  

  /**
   * Returns addonService
   * @param ifModifiedSince Request transferred only, if was modified since given timestamp.
   * @return Call&lt;List&lt;PortoAddonService&gt;&gt;
   */
  @GET("porto/addonService")
  
  Call<List<PortoAddonService>> getAddonServices(@Header("If-Modified-Since")  DateTime ifModifiedSince);
  

  /**
   * Returns basicProduct
   * @param ifModifiedSince Request transferred only, if was modified since given timestamp.
   * @return Call&lt;List&lt;PortoBasicProduct&gt;&gt;
   */
  @GET("porto/basicProduct")
  
  Call<List<PortoBasicProduct>> getBasicProducts(@Header("If-Modified-Since")  DateTime ifModifiedSince);
  

  /**
   * Returns country
   * @param ifModifiedSince Request transferred only, if was modified since given timestamp.
   * @return Call&lt;List&lt;PortoCountry&gt;&gt;
   */
  @GET("porto/country")
  
  Call<List<PortoCountry>> getCountries(@Header("If-Modified-Since")  DateTime ifModifiedSince);
  

  /**
   * Returns productCategory
   * @param ifModifiedSince Request transferred only, if was modified since given timestamp.
   * @return Call&lt;List&lt;PortoProductCategory&gt;&gt;
   */
  @GET("porto/productCategory")
  
  Call<List<PortoProductCategory>> getProductCategories(@Header("If-Modified-Since")  DateTime ifModifiedSince);
  

  /**
   * Returns salesProduct
   * @param ifModifiedSince Request transferred only, if was modified since given timestamp.
   * @return Call&lt;List&lt;PortoSalesProduct&gt;&gt;
   */
  @GET("porto/salesProduct")
  
  Call<List<PortoSalesProduct>> getSalesProducts(@Header("If-Modified-Since")  DateTime ifModifiedSince);
  

}
