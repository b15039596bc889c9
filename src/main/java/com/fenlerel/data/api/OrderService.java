/*
 * Retrofit definition of the order endpoints: listing, detail, cancellation, tracking,
 * rescheduling, invoice address change and delivery capacity or time estimates. Every path starts
 * with a slash, so each one resolves against the host root. Each Observable makes its call on
 * subscription.
 */
package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.TimeSlotChangeRequest;
import com.fenlerel.data.model.response.DeliveryTimeIntervalSlot;
import com.fenlerel.data.model.response.EtaResponse;
import com.fenlerel.data.model.response.OrderTrackResponse;
import com.fenlerel.data.model.response.order.OrderCapacity;
import com.fenlerel.data.model.response.order.OrderFilterResponse;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.data.model.response.order.SimpleOrderFeedback;

import io.reactivex.Observable;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderService {

    @GET("/orders/users/active")
    Observable<AppResponse<List<OrderInfo>>> getActiveOrders();

    @GET("/orders/{orderId}")
    Observable<AppResponse<OrderInfo>> getOrderDetail(@Path ("orderId") Long orderId);

    /**
     * Paging works through offset and limit. The Integers are boxed, so a null one is dropped from
     * the query, e.g. getOrders(3, 0, null) requests /orders/users?monthCount=3&offset=0.
     */
    @GET("/orders/users")
    Observable<AppResponse<List<OrderInfo>>> getOrders(@Query("monthCount") Integer monthCount,
                                                       @Query("offset") Integer offset,
                                                       @Query("limit") Integer limit);

    @GET("/orders/categorized-order-items")
    Observable<AppResponse<List<OrderFilterResponse>>> filterOrders(@Query("monthCount") Integer monthCount,
                                                                     @Query("offset") Integer offset,
                                                                     @Query("limit") Integer limit);


    @POST("/orders/cancel/{orderId}")
    Observable<AppResponse> cancelOrder(@Path("orderId") Long orderId);

    @GET("/orders/track/{orderId}")
    Observable<AppResponse<OrderTrackResponse>> trackOrder(@Path("orderId") Long orderId);

    /**
     * The body maps each day to its slots. A LinkedHashMap keeps entries in the order they were
     * inserted while the body was read, so iteration follows that order.
     */
    @GET("/orders/timetable/{orderId}")
    Observable<AppResponse<LinkedHashMap<Date, List<DeliveryTimeIntervalSlot>>>> retrieveTimeSlotsForOrder(@Path("orderId") Long orderId);

    /**
     * Sends the chosen slot as the body and the order id in the path. The raw AppResponse declares
     * no payload type.
     */
    @PUT("/orders/reschedule/{orderId}")
    Observable<AppResponse> rescheduleOrder(@Path("orderId") Long orderId, @Body TimeSlotChangeRequest model);

    @GET("/orders/users/unrated")
    Observable<AppResponse<List<SimpleOrderFeedback>>> getUnratedOrders();

    /**
     * Both ids are path segments, and a null value for either makes Retrofit throw when the call
     * is built.
     */
    @PUT("/orders/{orderId}/invoice/{addressId}")
    Observable<AppResponse> changeInvoiceAddress(@Path ("orderId") Long orderId, @Path("addressId") Long addressId);

    @GET("/deliveries/schedule-info")
    Observable<AppResponse<OrderCapacity>> getOrderCapacity();

    /**
     * Null coordinates are dropped from the query string.
     */
    @GET("/deliveries/estimated-delivery-time")
    Observable<AppResponse<EtaResponse>> getOrderEta(@Query("latitude") Double latitude,
                                                       @Query("longitude") Double longitude);

}
