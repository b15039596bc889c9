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

/**
 * Handles the reply to requesting a code for a changed phone number, then moves on to code entry.
 */
public final class OtpRequestCallback implements SuccessHandler {
    public final UserInfoPresenter presenter;
        public final String phoneNumber;

        /**
         * phoneNumber is the number the code was requested for, and it is passed on to
         * OTPFragment.
         */
        public OtpRequestCallback(UserInfoPresenter userInfoPresenter, String str) {
        this.presenter = userInfoPresenter;
        this.phoneNumber = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        UserInfoPresenter userInfoPresenter = this.presenter;
        String str = this.phoneNumber;
        AppResponse appResponse = (AppResponse) obj;
        if (appResponse.getSuccessful()) {
            OtpResponse otpResponse = (OtpResponse) appResponse.getData();
            UserInfoUpdateFragment userInfoUpdateFragment = (UserInfoUpdateFragment) userInfoPresenter.view;
            // Leave the update screen before opening the code entry overlay.
            userInfoUpdateFragment.onBackPressed();
            OtpVerificationRequest otpVerificationRequest = new OtpVerificationRequest(otpResponse.getClaimId());
            ActivityHost activityHost = userInfoUpdateFragment.homeActivity;
            VerificationChannel verificationChannel = VerificationChannel.PHONE;
            // Only the claim id goes into the verification request. The expiry and retry times are
            // passed through as received.
            OTPFragment newInstance = OTPFragment.newInstance(str, "", otpVerificationRequest, otpResponse.getExpireInSeconds(), otpResponse.getTryAgainEnableInSeconds(), verificationChannel);
            ((HomeActivity) activityHost).showOverlayFragment(newInstance);
        } else {
            UserInfoView userInfoView = userInfoPresenter.view;
            String errorDetail = appResponse.getErrorDetail();
            ((BaseFragment) userInfoView).showError(errorDetail);
        }
    }
}
