/*
 * Handles the reply to an OTP request made during account recovery. On success it opens the OTP
 * verification screen as an overlay on the home activity. On failure it shows the reply's error
 * detail. The holder's view must be a LoginUpdateNumberFragment. Its typed phone digits and its
 * reset request supply the rest of the verification request: the reset request's claim id and
 * token are combined with the new claim id.
 */
package app.callbacks2;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.response.OtpResponse;
import com.fenlerel.fragment.AuthenticationOtpFragment;
import com.fenlerel.fragment.LoginUpdateNumberFragment;

import app.common.AuthMode;
import app.network2.SuccessHandler;
import app.views.ContentView;

public final class AccountRecoverySuccessCallback implements SuccessHandler {
    public final ViewRefHolder presenter;

    public AccountRecoverySuccessCallback(ViewRefHolder viewRefHolder) {
        this.presenter = viewRefHolder;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        ViewRefHolder viewRefHolder = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            // The data is cast to OtpResponse only on the success branch. Its expiry and retry
            // delays pass unchanged to the OTP screen.
            OtpResponse otpResponse = (OtpResponse) appResponse.getData();
            ContentView contentView = viewRefHolder.view;
            String claimId = otpResponse.getClaimId();
            Integer expireInSeconds = otpResponse.getExpireInSeconds();
            Integer tryAgainEnableInSeconds = otpResponse.getTryAgainEnableInSeconds();
            // The holder's view is cast to LoginUpdateNumberFragment, so any other view type
            // throws ClassCastException here.
            LoginUpdateNumberFragment loginUpdateNumberFragment = (LoginUpdateNumberFragment) contentView;
            ((HomeActivity) loginUpdateNumberFragment.homeActivity).showOverlayFragment(AuthenticationOtpFragment.newInstance(loginUpdateNumberFragment.phoneTextWatcher.getDigits(), null, new OtpVerificationRequest(claimId, loginUpdateNumberFragment.resetRequest.getClaimId(), loginUpdateNumberFragment.resetRequest.getToken()), AuthMode.ACCOUNT_RECOVERY, expireInSeconds, tryAgainEnableInSeconds));
        } else {
            ContentView contentView = viewRefHolder.view;
            // The detail is passed as it is, with no fallback to the error code.
            String errorDetail = appResponse.getErrorDetail();
            ((BaseFragment) contentView).showError(errorDetail);
        }
    }
}
