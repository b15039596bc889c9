package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.FaqInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * Fetches the general FAQ list and a separate FAQ list for OTP login.
 */
public interface FAQService {

    @GET("/faqs")
    Observable<AppResponse<List<FaqInfo>>> getFaqs();

    @GET("/faqs/otp")
    Observable<AppResponse<List<FaqInfo>>> getOtpLoginFaqs();
}
