package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.swagger.client.model.Postfinder;
import io.swagger.client.model.PostfinderOverview;

/**
 * Retrofit interface for the location finder: coordinate search, single location lookup and
 * address search.
 */
public interface PostfinderApi {
  
  /**
   * @param longitude GPS longitude
   * @param latitude GPS latitude
   * @param typeList Type list filter
   * @param openToday Flag if it searches for locations which are open today
   * @param service Requested service
   * @return Call&lt;PostfinderOverview&gt;
   */
  @GET("postfinder/search/{longitude},{latitude}")
  
  Call<PostfinderOverview> searchPostfinder(@Path("longitude")  Double longitude, @Path("latitude")  Double latitude, @Query("typeList")  String typeList, @Query("openToday")  String openToday, @Query("service")  String service);
  

  
  /**
   * @param type Location type
   * @param id Location id
   * @param languageCode Language code
   * @param postBranchDirect Post branch direct value
   * @return Call&lt;Postfinder&gt;
   */
  @GET("postfinder/{type}/{id}")
  
  Call<Postfinder> getPostfinder(@Path("type")  String type, @Path("id")  String id, @Query("languageCode")  String languageCode, @Query("postBranchDirect")  String postBranchDirect);
  

  /**
   * @param address Address of the center of the search
   * @param typeList Type list filter
   * @param openToday Flag if it searches for locations which are open today
   * @param service Requested service
   * @return Call&lt;PostfinderOverview&gt;
   */
  @GET("postfinder/combined-search")
  
  Call<PostfinderOverview> combinedSearch(@Query("address")  String address, @Query("typeList")  String typeList, @Query("openToday")  String openToday, @Query("service")  String service);
  

}
