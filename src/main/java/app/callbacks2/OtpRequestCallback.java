/*
 * Continues a phone number change after the server sends a one-time code. It closes the user info
 * update screen and opens an OTP entry overlay for the number, carrying the claim id and timing
 * values from the reply. A failed reply shows the server's error detail instead.
 */
package app.callbacks2;

import app.common.ActivityHost;
import app.common.VerificationChannel;
import app.network2.SuccessHandler;
import app.view.UserInfoView;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.response.OtpResponse;
import com.fenlerel.fragment.OTPFragment;
import com.fenlerel.fragment.UserInfoUpdateFragment;

public final class OtpRequestCallback implements SuccessHandler {
    public final UserInfoPresenter presenter;
        /**
         * The number the code was requested for; the OTP screen shows this value, not one read
         * from the reply.
         */
        public final String phoneNumber;

        public OtpRequestCallback(UserInfoPresenter userInfoPresenter, String phoneNumber) {
        this.presenter = userInfoPresenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onSuccess(Object o) {
        UserInfoPresenter userInfoPresenter = this.presenter;
        String phoneNumber = this.phoneNumber;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            OtpResponse otpResponse = (OtpResponse) appResponse.getData();
            UserInfoUpdateFragment userInfoUpdateFragment = (UserInfoUpdateFragment) userInfoPresenter.view;
            // The update form is closed before the OTP overlay is opened on the same host
            // activity.
            userInfoUpdateFragment.onBackPressed();
            OtpVerificationRequest otpVerificationRequest = new OtpVerificationRequest(otpResponse.getClaimId());
            ActivityHost activityHost = userInfoUpdateFragment.homeActivity;
            VerificationChannel verificationChannel = VerificationChannel.PHONE;
            // The second argument is empty. The code expiry and retry-enable delays pass through
            // in seconds exactly as the server sent them, with PHONE as the channel.
            OTPFragment newInstance = OTPFragment.newInstance(phoneNumber, "", otpVerificationRequest, otpResponse.getExpireInSeconds(), otpResponse.getTryAgainEnableInSeconds(), verificationChannel);
            ((HomeActivity) activityHost).showOverlayFragment(newInstance);
        } else {
            UserInfoView userInfoView = userInfoPresenter.view;
            String errorDetail = appResponse.getErrorDetail();
            ((BaseFragment) userInfoView).showError(errorDetail);
        }
    }
}
