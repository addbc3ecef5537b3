package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.swagger.client.model.ParcelShipment;

/**
 * Retrofit interface for parcel shipment lookup, keyed by shipment number plus ZIP code.
 */
public interface ParcelShipmentApi {
  
  /**
   * Get parcel shipment data
   * @param shipmentNumber Shipment number to retrieve
   * @param languageCode Language code
   * @param zip ZIP code
   * @return Call&lt;ParcelShipment&gt;
   */
  @GET("parcel-shipments/{shipmentNumber}")
  
  Call<ParcelShipment> getParcelShipment(@Path("shipmentNumber")  String shipmentNumber, @Query("languageCode")  String languageCode, @Query("zip")  String zip);
  

}
