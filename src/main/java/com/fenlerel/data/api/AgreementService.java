package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.AgreementEnforcementRequest;
import com.fenlerel.data.model.response.user.User;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit calls that fetch agreement texts as plain strings and post the user's acceptance, which
 * returns the updated User.
 */
public interface AgreementService {

    @GET("/agreements/kvk/membership")
    Observable<AppResponse<String>> getContactInfoAgreement();

    @GET("/agreements/personal-data")
    Observable<AppResponse<String>> getPersonalInfoAgreement();

    @GET("/agreements/explicit-consent")
    Observable<AppResponse<String>> getPrivacyAgreement();

    @GET("/agreements/enlightenment")
    Observable<AppResponse<String>> getEnlightenment();

    @GET("/agreements/membership/v2")
    Observable<AppResponse<String>> getMemberShipAgreement();

    @POST("/agreements/accept")
    Observable<AppResponse<User>> acceptAgreements(@Body AgreementEnforcementRequest agreementEnforcementRequest);

    /**
     * checkoutId fills the {checkoutId} path segment and orderType is sent as the paymentType
     * query parameter. Retrofit drops a query parameter whose value is null.
     */
    @GET("/agreements/distant-sales/checkout/{checkoutId}")
    Observable<AppResponse<String>> getDistantSalesAgreement(
            @Path("checkoutId") Long checkoutId,
            @Query("paymentType") String orderType);

    /**
     * Takes the same two parameters as getDistantSalesAgreement but uses the modal path.
     */
    @GET("/agreements/distant-sales-modal/checkout/{checkoutId}")
    Observable<AppResponse<String>> getDistantSalesModalAgreement(
            @Path("checkoutId") Long checkoutId,
            @Query("paymentType") String orderType);
}
