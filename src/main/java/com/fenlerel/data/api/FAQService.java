package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.FaqInfo;

import h.a.n_2;

import java.util.List;

import retrofit2.http.GET;

public interface FAQService {

    @GET("/faqs")
    n_2<AppResponse<List<FaqInfo>>> getFaqs();

    /**
     * Same item type as getFaqs, from a separate OTP path.
     */
    @GET("/faqs/otp")
    n_2<AppResponse<List<FaqInfo>>> getOtpLoginFaqs();
}
