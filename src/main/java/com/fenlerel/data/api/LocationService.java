/*
 * Declares the Retrofit endpoints for the location hierarchy and for the user's delivery and
 * invoice addresses. Each method returns an RxJava Observable that makes its HTTP call when
 * subscribed and emits the body wrapped in AppResponse. The lookups form a chain: a city id feeds
 * getTowns, a town id feeds getDistricts and a district id feeds getStreets, and the deliverable
 * variants narrow each level. Address methods send their request model as the body through the
 * configured converter. The region calls attach the chosen location to the cart.
 */
package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.LocationRequest;
import com.fenlerel.data.model.request.RegionSaveRequest;
import com.fenlerel.data.model.request.address.AddressAddRequest;
import com.fenlerel.data.model.request.address.CorporateInvoiceAddressSaveRequest;
import com.fenlerel.data.model.request.address.CorporateInvoiceAddressUpdateRequest;
import com.fenlerel.data.model.request.address.DeliveryAddressSaveRequest;
import com.fenlerel.data.model.request.address.DeliveryAddressUpdateRequest;
import com.fenlerel.data.model.request.address.PersonalInvoiceAddressSaveRequest;
import com.fenlerel.data.model.request.address.PersonalInvoiceAddressUpdateRequest;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.location.Address;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.data.model.response.location.City;
import com.fenlerel.data.model.response.location.District;
import com.fenlerel.data.model.response.location.Street;
import com.fenlerel.data.model.response.location.Town;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LocationService {

    @GET("locations/cities")
    Observable<AppResponse<List<City>>> getCities();

    @GET("locations/cities/deliverable")
    Observable<AppResponse<List<City>>> getDeliverableCities();


    /**
     * cityId fills one path segment, and Retrofit throws when the call is built if a path value is
     * null, so callers must pass a non-null id.
     */
    @GET("locations/towns/{cityId}")
    Observable<AppResponse<List<Town>>> getTowns(@Path (value = "cityId") Long cityId);

    @GET("locations/towns/{cityId}/deliverable")
    Observable<AppResponse<List<Town>>> getDeliverableTowns(@Path (value = "cityId") Long cityId);


    @GET("locations/districts/{townId}")
    Observable<AppResponse<List<District>>> getDistricts(@Path (value = "townId") Long townId);

    @GET("locations/districts/{townId}/deliverable")
    Observable<AppResponse<List<District>>> getDeliverableDistricts(@Path (value = "townId") Long townId);



    @GET("locations/streets/{districtId}")
    Observable<AppResponse<List<Street>>> getStreets(@Path (value = "districtId") Long districtId);



    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * the base URL carries, unlike the relative paths above. The coordinates are boxed Doubles, so
     * a null one is left out of the query string.
     */
    @GET("/locations/reverse-geocode")
    Observable<AppResponse<String>> getReverseGeocode(@Query("latitude") Double latitude, @Query("longitude") Double longitude);

    @GET("addresses/invoice")
    Observable<AppResponse<List<Address>>> getInvoiceAddresses();

    @GET("addresses/delivery")
    Observable<AppResponse<List<Address>>> getDeliveryAddresses();

    /**
     * Primitive doubles are always sent, so 0.0 goes out as a real coordinate rather than being
     * omitted.
     */
    @GET("addresses/delivery-address-infos")
    Observable<AppResponse<List<AddressWithStoreInfo>>> getDeliveryAddressesByLocation(@Query("latitude") double latitude, @Query("longitude") double longitude);

    @POST("addresses/delivery")
    Observable<AppResponse<Address>> addDeliveryAddress(@Body DeliveryAddressSaveRequest model);

    /**
     * Posts the same AddressAddRequest shape as editAddressWithLocation; only the path differs.
     * Both answer with the address together with its store information.
     */
    @POST("/addresses/simple")
    Observable<AppResponse<AddressWithStoreInfo>> addAddressWithLocation(@Body AddressAddRequest model);

    @POST("/addresses/update/simple")
    Observable<AppResponse<AddressWithStoreInfo>> editAddressWithLocation(@Body AddressAddRequest model);

    @PUT("addresses/delivery")
    Observable<AppResponse<Address>> updateDeliveryAddress(@Body DeliveryAddressUpdateRequest model);

    @POST("addresses/invoice/personal")
    Observable<AppResponse<Address>> addPersonalInvoiceAddress(@Body PersonalInvoiceAddressSaveRequest model);

    @PUT("addresses/invoice/personal")
    Observable<AppResponse<Address>> updatePersonalInvoiceAddress(@Body PersonalInvoiceAddressUpdateRequest model);

    @POST("addresses/invoice/corporate")
    Observable<AppResponse<Address>> addCorporateInvoiceAddress(@Body CorporateInvoiceAddressSaveRequest model);

    @PUT("addresses/invoice/corporate")
    Observable<AppResponse<Address>> updateCorporateInvoiceAddress(@Body CorporateInvoiceAddressUpdateRequest model);

    /**
     * The raw AppResponse declares no typed payload. isInvoice is a primitive and is always sent,
     * e.g. deleteAddress(7L, false) requests addresses/7?isInvoice=false.
     */
    @DELETE("addresses/{addressId}")
    Observable<AppResponse> deleteAddress(@Path (value = "addressId") Long addressId,  @Query("isInvoice") boolean isInvoice);

    /**
     * Saving a region answers with CartInfo rather than an address, so callers read the cart state
     * from the reply.
     */
    @POST("regions")
    Observable<AppResponse<CartInfo>> saveRegion(@Body RegionSaveRequest model);

    @POST("/regions/point")
    Observable<AppResponse> setSelectedLocation(@Body LocationRequest model);

}
