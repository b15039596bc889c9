package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.FeedbackGeneralRequest;
import com.fenlerel.data.model.request.FeedbackProductAdviceRequest;
import com.fenlerel.data.model.request.FeedbackRequest;
import com.fenlerel.data.model.response.feedback.FeedbackReason;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit calls that load feedback reasons by category and send general, order and product-advice
 * feedback. The send calls return the raw AppResponse with no typed payload.
 */
public interface FeedbackService {

    /**
     * The category is sent as a query parameter, and a null value leaves it out.
     */
    @GET("/feedback")
    Observable<AppResponse<List<FeedbackReason>>> getReasons(@Query("category") String category);

    @POST("/feedback")
    Observable<AppResponse> sendFeedback(@Body FeedbackGeneralRequest request);

    /**
     * The order id goes into the path while the FeedbackRequest travels as the body.
     */
    @POST("/feedback/order/{orderId}")
    Observable<AppResponse> sendOrderFeedback(@Path("orderId") Long id, @Body FeedbackRequest request);

    @POST("/feedback/product-advice")
    Observable<AppResponse> sendProductAdvice(@Body FeedbackProductAdviceRequest request);
}
