package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.swagger.client.model.LetterShipment;

/**
 * Retrofit interface for letter shipment lookup, keyed by shipment number plus shipping date.
 */
public interface LetterShipmentApi {
  
  /**
   * Get letter shipment data
   * @param shipmentNumber Shipment number to retrieve
   * @param languageCode Language code
   * @param shippingDate Shipping date of the shipment
   * @return Call&lt;LetterShipment&gt;
   */
  @GET("letter-shipments/{shipmentNumber}")
  
  Call<LetterShipment> getLetterShipment(@Path("shipmentNumber")  String shipmentNumber, @Query("languageCode")  String languageCode, @Query("shippingDate")  String shippingDate);
  

}
