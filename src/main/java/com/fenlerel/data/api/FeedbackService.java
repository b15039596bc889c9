package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.FeedbackGeneralRequest;
import com.fenlerel.data.model.request.FeedbackProductAdviceRequest;
import com.fenlerel.data.model.request.FeedbackRequest;
import com.fenlerel.data.model.response.feedback.FeedbackReason;

import h.a.n_2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FeedbackService {

    /**
     * GET and POST share "/feedback". A null category is left out of the query.
     */
    @GET("/feedback")
    n_2<AppResponse<List<FeedbackReason>>> getReasons(@Query("category") String category);

    @POST("/feedback")
    n_2<AppResponse> sendFeedback(@Body FeedbackGeneralRequest request);

    /**
     * Order feedback carries the order id in the path, unlike the general sendFeedback POST.
     */
    @POST("/feedback/order/{orderId}")
    n_2<AppResponse> sendOrderFeedback(@Path("orderId") Long id, @Body FeedbackRequest request);

    @POST("/feedback/product-advice")
    n_2<AppResponse> sendProductAdvice(@Body FeedbackProductAdviceRequest request);
}
