package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.NotificationSettingsUpdateRequest;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.request.PhoneAuthRequest;
import com.fenlerel.data.model.response.EmailOtpResponse;
import com.fenlerel.data.model.response.OtpResponse;
import com.fenlerel.data.model.response.user.User;

import h.a.n_2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Phone and email changes both use two steps: a POST asks for an OTP, then a PUT with the code
 * applies the change.
 */
public interface AccountService {

    @POST("/accounts/phone-numbers/otp")
    n_2<AppResponse<OtpResponse>> sendOtpForPhoneChange(@Body PhoneAuthRequest request);

    @PUT("/accounts/phone-numbers")
    n_2<AppResponse> verifyOtpForPhone(@Body OtpVerificationRequest otpVerificationRequest);

    /**
     * Takes the same PhoneAuthRequest body as the phone flow.
     */
    @POST("/accounts/emails/otp")
    n_2<AppResponse<EmailOtpResponse>> sendOtpForEmail(@Body PhoneAuthRequest request);

    @PUT("/accounts/emails")
    n_2<AppResponse> verifyOtpForEmailChange(@Body OtpVerificationRequest otpVerificationRequest);

    @PUT("/accounts/details")
    n_2<AppResponse<User>> updatePersonalDetails(@Body User.BasicInfo info);

    @PUT("/accounts/permissions")
    n_2<AppResponse<User>> updateNotificationSettings(@Body NotificationSettingsUpdateRequest info);
}
