package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.checkout.AddressSaveRequest;
import com.fenlerel.data.model.request.checkout.BinCodeValidateRequest;
import com.fenlerel.data.model.request.checkout.CheckoutCreateRequest;
import com.fenlerel.data.model.request.checkout.CheckoutTimeScheduleRequest;
import com.fenlerel.data.model.request.checkout.ChequeRequest;
import com.fenlerel.data.model.request.checkout.CreditCardPaymentRequest;
import com.fenlerel.data.model.request.checkout.GarantiPayBKMPaymentRequest;
import com.fenlerel.data.model.request.checkout.GarantiPayCallbackRequest;
import com.fenlerel.data.model.request.checkout.GetCreditCardBonusRequest;
import com.fenlerel.data.model.request.checkout.MasterpassPaymentRequest;
import com.fenlerel.data.model.request.checkout.OfflinePaymentRequest;
import com.fenlerel.data.model.response.DeliveryTimeIntervalSlot;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.checkout.BinCodeValidationResponse;
import com.fenlerel.data.model.response.checkout.BkmTokenResponse;
import com.fenlerel.data.model.response.checkout.BonusInfo;
import com.fenlerel.data.model.response.checkout.GarantiPayPaymentResponse;
import com.fenlerel.data.model.response.checkout.MasterpassTokenResponse;
import com.fenlerel.data.model.response.checkout.RewardInfo;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.data.model.response.user.UserCoupon;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit calls for the checkout flow. A payment-step call creates a checkout, and most later
 * calls take its id in the {checkoutId} path segment to set the address, schedule, coupons,
 * balances and card rewards. They then pay offline, by card, or through the Masterpass, BKM and
 * GarantiPay token and payment calls. Order results come back as OrderInfo, either directly or
 * through the polling call. Every method returns an RxJava Observable of AppResponse.
 */
public interface CheckoutService {

    /**
     * The CartInfo returned here carries the checkout that the following calls address by id.
     */
    @POST("/checkouts/steps/payment")
    Observable<AppResponse<CartInfo>> createCheckout(@Body CheckoutCreateRequest checkoutCreateRequest);

    @PUT("/checkouts/{checkoutId}/addresses")
    Observable<AppResponse<CartInfo>> saveCheckoutAddress(@Path("checkoutId") Long id, @Body AddressSaveRequest addressRequest);

    @GET("/checkouts/{checkoutId}/coupons")
    Observable<AppResponse<ArrayList<UserCoupon>>> getUsableCoupons(@Path("checkoutId") Long checkoutId);

    @POST("/checkouts/{checkoutId}/coupons")
    Observable<AppResponse<UserCoupon>> useCheque(@Path("checkoutId") Long checkoutId, @Body ChequeRequest chequeRequest);

    @POST("/checkouts/{checkoutId}/purchase/offline")
    Observable<AppResponse<OrderInfo>> payOffline(@Path("checkoutId") Long checkoutId, @Body OfflinePaymentRequest request);

    @PUT("/checkouts/{checkoutId}/schedule")
    Observable<AppResponse<CartInfo>> scheduleDelivery(@Path("checkoutId") Long checkoutId, @Body CheckoutTimeScheduleRequest checkoutTimeScheduleRequest);

    /**
     * Posts to the polling path for a checkout and returns the OrderInfo when one is available.
     */
    @POST("/checkouts/{checkoutId}/polling/order")
    Observable<AppResponse<OrderInfo>> getByPollingWithOrderId(@Path("checkoutId") Long checkoutId);

    /**
     * The payload is typed as Object, so the caller has to interpret its shape.
     */
    @POST("/checkouts/{checkoutId}/purchase/online/credit-card")
    Observable<AppResponse<Object>> payWithCreditCard(
            @Path("checkoutId") Long checkoutId,
            @Body CreditCardPaymentRequest creditCardPaymentRequest);

    /**
     * LinkedHashMap keeps keys in insertion order, so days keep the order in which the converter
     * reads them, each mapped to its delivery slots.
     */
    @GET("/checkouts/{checkoutId}/time-slots")
    Observable<AppResponse<LinkedHashMap<Date, List<DeliveryTimeIntervalSlot>>>> retrieveTimeSlots(@Path("checkoutId") Long checkoutId);

    /**
     * Both path segments are filled from arguments; for example, checkoutId 42 and a balance type
     * are substituted into /checkouts/42/balances/ followed by that type.
     */
    @GET("/checkouts/{checkoutId}/balances/{balanceType}")
    Observable<AppResponse<BonusInfo>> getBalances(@Path("checkoutId") Long checkoutId, @Path("balanceType") String balanceType);

    /**
     * Shares the GarantiPayBKMPaymentRequest body type with payWithGarantiPay.
     */
    @POST("/checkouts/{checkoutId}/token/bkm")
    Observable<AppResponse<BkmTokenResponse>> getBkmToken(
            @Path("checkoutId") Long checkoutId,
            @Body GarantiPayBKMPaymentRequest paymentTypeRequest);

    /**
     * The only Masterpass token call that needs no checkout id, and it sits under /payments rather
     * than /checkouts.
     */
    @GET("/payments/tokens/masterpass")
    Observable<AppResponse<MasterpassTokenResponse>> retrieveMasterpassToken();

    @GET("/checkouts/{checkoutId}/agreements/masterpass")
    Observable<AppResponse<String>> getMasterpassAgreement(
            @Path("checkoutId") Long checkoutId);

    /**
     * The body is declared as Object, so Retrofit's converter serialises whatever object the
     * caller passes.
     */
    @POST("/checkouts/{checkoutId}/token/masterpass")
    Observable<AppResponse<MasterpassTokenResponse>> getMasterpassToken(
            @Path("checkoutId") Long checkoutId,
            @Body Object masterpassPaymentResultRequest);

    @POST("/checkouts/{checkoutId}/purchase/online/masterpass")
    Observable<AppResponse<OrderInfo>> payWithMasterpass(
            @Path("checkoutId") Long checkoutId,
            @Body MasterpassPaymentRequest masterpassPaymentRequest);

    /**
     * The path takes an order id, not a checkout id, and the response is a new CartInfo.
     */
    @POST("/checkouts/additional/{orderId}")
    Observable<AppResponse<CartInfo>> createAdditionCheckout(@Path("orderId") Long orderId);

    @POST("/checkouts/{checkoutId}/bin-codes/validate")
    Observable<AppResponse<BinCodeValidationResponse>> validateBinCode(@Path("checkoutId") Long checkoutId, @Body BinCodeValidateRequest request);

    @POST("/checkouts/{checkoutId}/purchase/online/garantipay")
    Observable<AppResponse<GarantiPayPaymentResponse>> payWithGarantiPay(
            @Path("checkoutId") Long checkoutId,
            @Body GarantiPayBKMPaymentRequest paymentRequest
    );

    /**
     * No body is sent; the call is addressed only by the checkout id.
     */
    @POST("/checkouts/{checkoutId}/purchase/online/bkm")
    Observable<AppResponse<OrderInfo>> validateBkmPayment(
            @Path("checkoutId") Long checkoutId);

    /**
     * Rewards come back keyed by string in a LinkedHashMap, which keeps the order in which they
     * are read.
     */
    @POST("/checkouts/{checkoutId}/card-rewards")
    Observable<AppResponse<LinkedHashMap<String, RewardInfo>>> getCreditCardBonus(
            @Path("checkoutId") Long checkoutId,
            @Body GetCreditCardBonusRequest rewardsRequest);

    /**
     * This path is outside /checkouts, but the checkout id still fills its single segment.
     */
    @POST("/garanti-pay/{checkoutId}")
    Observable<AppResponse<OrderInfo>> validateGarantiPayPayment(
            @Path("checkoutId") Long checkoutId,
            @Body GarantiPayCallbackRequest paymentRequest
    );
}
