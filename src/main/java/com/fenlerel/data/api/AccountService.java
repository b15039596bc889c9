/*
 * Retrofit declarations for changing the phone number and email through one-time codes, and for
 * updating personal details and notification permissions. Each method returns an RxJava Observable
 * of the wrapped AppResponse. The paths start with a slash, so they resolve from the host root
 * rather than the base URL path.
 */
package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.NotificationSettingsUpdateRequest;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.request.PhoneAuthRequest;
import com.fenlerel.data.model.response.EmailOtpResponse;
import com.fenlerel.data.model.response.OtpResponse;
import com.fenlerel.data.model.response.user.User;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface AccountService {

    @POST("/accounts/phone-numbers/otp")
    Observable<AppResponse<OtpResponse>> sendOtpForPhoneChange(@Body PhoneAuthRequest request);

    /**
     * The verify calls use the raw AppResponse type, so any payload in the reply is left untyped.
     */
    @PUT("/accounts/phone-numbers")
    Observable<AppResponse> verifyOtpForPhone(@Body OtpVerificationRequest otpVerificationRequest);

    @POST("/accounts/emails/otp")
    Observable<AppResponse<EmailOtpResponse>> sendOtpForEmail(@Body PhoneAuthRequest request);

    @PUT("/accounts/emails")
    Observable<AppResponse> verifyOtpForEmailChange(@Body OtpVerificationRequest otpVerificationRequest);

    @PUT("/accounts/details")
    Observable<AppResponse<User>> updatePersonalDetails(@Body User.BasicInfo info);

    @PUT("/accounts/permissions")
    Observable<AppResponse<User>> updateNotificationSettings(@Body NotificationSettingsUpdateRequest info);
}
