/*
 * Retrofit definition of the account endpoints: registration, login and logout, OTP and e-mail
 * verification, password and e-mail changes, account recovery, campaigns, points, cheques and
 * preferences. Most calls send a request model as the body and return an AppResponse. The Facebook
 * login differs: it sends form fields and gets back the raw Retrofit Response. Paths mix relative
 * and host-rooted forms. The OTP flows split into a send call and a follow-up that takes an
 * OtpVerificationRequest.
 */
package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.UpdateEmailRequest;
import com.fenlerel.data.model.request.CampaignEnrollRequest;
import com.fenlerel.data.model.request.CardSaveRequest;
import com.fenlerel.data.model.request.EmailRequest;
import com.fenlerel.data.model.request.EmailVerifyRequest;
import com.fenlerel.data.model.request.OtpCodeRequest;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.request.PasswordChangeRequest;
import com.fenlerel.data.model.request.PhoneAuthRequest;
import com.fenlerel.data.model.request.PhoneRequest;
import com.fenlerel.data.model.request.ResetPasswordRequest;
import com.fenlerel.data.model.request.UserLoginRequest;
import com.fenlerel.data.model.request.UserRegisterRequest;
import com.fenlerel.data.model.response.EmailOtpResponse;
import com.fenlerel.data.model.response.OtpResponse;
import com.fenlerel.data.model.response.PhoneVerificationResponse;
import com.fenlerel.data.model.response.agreement.EnforcementInfoData;
import com.fenlerel.data.model.response.campaign.CampaignResponse;
import com.fenlerel.data.model.response.campaign.ChequeInfo;
import com.fenlerel.data.model.response.campaign.PointInfo;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.data.model.response.user.UserCoupon;
import com.fenlerel.data.model.response.user.UserPreference;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface UserService {

    /**
     * The relative path resolves under the base URL's path, unlike the host-rooted /users/...
     * calls further down.
     */
    @POST("users")
    Observable<AppResponse<User>> registerUser(@Body UserRegisterRequest model);

    @GET("users")
    Observable<AppResponse<User>> get();

    @POST("loyalty-cards")
    Observable<AppResponse> saveCard(@Body CardSaveRequest model);


    /**
     * Login answers with EnforcementInfoData rather than a User, as do the reset-password,
     * recovery and OTP login calls.
     */
    @POST("users/enter")
    Observable<AppResponse<EnforcementInfoData>> login(@Body UserLoginRequest model);

    @POST("otp/send")
    Observable<AppResponse<PhoneVerificationResponse>> sendPhoneForVerification(@Body PhoneRequest model);

    @POST("otp/verify")
    Observable<AppResponse> verifyPhone(@Body OtpCodeRequest model);

    /**
     * A body-less POST answered with a raw AppResponse.
     */
    @POST("users/exit")
    Observable<AppResponse> logout();

    @GET("users/campaigns")
    Observable<AppResponse<CampaignResponse>> getUserCampaigns();

    @GET("users/points")
    Observable<AppResponse<List<PointInfo>>> getPoints();

    @GET("users/cheques")
    Observable<AppResponse<List<ChequeInfo>>> getCheques();

    /**
     * Uses the same endpoint as getCheques, but the body list is read as UserCoupon elements
     * instead of ChequeInfo.
     */
    @GET("users/cheques")
    Observable<AppResponse<List<UserCoupon>>> getCoupons();

    @GET("users/preferences")
    Observable<AppResponse<List<UserPreference>>> getUserPreferences();

    @POST("users/campaigns")
    Observable<AppResponse> enrollCampaign(@Body CampaignEnrollRequest model);

    @PUT("users/password")
    Observable<AppResponse<User>> updatePassword(@Body PasswordChangeRequest model);

    @PUT("/users/email")
    Observable<AppResponse<User>> updateEmail(@Body UpdateEmailRequest model);

    @POST("/users/reset-password-mail")
    Observable<AppResponse> requestResetPasswordMail(@Body EmailRequest model);

    @POST("/users/reset-password")
    Observable<AppResponse<EnforcementInfoData>> requestResetPassword(@Body ResetPasswordRequest model);

    @POST("/users/recovery")
    Observable<AppResponse<EnforcementInfoData>> recoverAccountWithOtp(@Body OtpVerificationRequest model);

    @POST("/users/register")
    Observable<AppResponse<User>> registerWithOtp(@Body OtpVerificationRequest model);

    /**
     * Form-encoded: token and expire travel as fields in the body, and a null field is omitted.
     * Because it returns Response<Void>, the Observable emits even for non-2xx status codes
     * instead of failing, and the body is discarded, so the caller must check the status code and
     * headers itself.
     */
    @FormUrlEncoded
    @POST("/connect/V2/facebook")
    Observable<Response<Void>> loginWithFacebook(@Field("token") String token, @Field("expire") String expire);

    @POST("/users/login")
    Observable<AppResponse<EnforcementInfoData>> loginWithOtp(@Body OtpVerificationRequest model);

    /**
     * The register OTP call answers with EmailOtpResponse, while the login, before-checkout and
     * recovery sends answer with OtpResponse.
     */
    @POST("/users/register/otp")
    Observable<AppResponse<EmailOtpResponse>> sendOtpForRegister(@Body PhoneAuthRequest model);

    @POST("/users/login/otp")
    Observable<AppResponse<OtpResponse>> sendOtpForLogin(@Body PhoneAuthRequest model);

    @POST("/users/before-checkout/otp")
    Observable<AppResponse<OtpResponse>> sendOtpForBeforeCheckout(@Body PhoneAuthRequest model);

    @POST("/users/recovery/otp")
    Observable<AppResponse<OtpResponse>> sendOtpForAccountRecovery(@Body PhoneAuthRequest model);

    /**
     * Starts recovery by e-mail and answers with OtpResponse. It pairs with
     * verifyAccountRecoveryMail on the /users/recovery/mail path.
     */
    @POST("/users/recovery/mail")
    Observable<AppResponse<OtpResponse>> requestAccountRecovery(@Body EmailRequest model);

    @POST("/users/recovery/mail/verify")
    Observable<AppResponse> verifyAccountRecoveryMail(@Body EmailVerifyRequest model);

}
