/*
 * Handles the reply to a login OTP request. A successful reply posts TAG_SHOW_AUTH_OTP_PAGE on the
 * app bus with a CheckoutRequest. The request carries the LOGIN mode, the phone digits typed in
 * the NewLoginFragment, the claim id, and the expiry and retry delays. A failed reply shows its
 * error detail on the same fragment.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.OtpResponse;
import com.fenlerel.fragment.NewLoginFragment;
import com.fenlerel.presenter.LoginPresenter;

import app.common.AuthMode;
import app.network2.SuccessHandler;
import app.request.CheckoutRequest;
import app.util.AppUtils;
import app.core.view.LoginView;

public final class LoginOtpSuccessCallback implements SuccessHandler {
    public final LoginPresenter presenter;

    public LoginOtpSuccessCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        LoginPresenter loginPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            OtpResponse otpResponse = (OtpResponse) appResponse.getData();
            LoginView loginView = loginPresenter.view;
            String claimId = otpResponse.getClaimId();
            Integer expireInSeconds = otpResponse.getExpireInSeconds();
            Integer tryAgainEnableInSeconds = otpResponse.getTryAgainEnableInSeconds();
            NewLoginFragment newLoginFragment = (NewLoginFragment) loginView;
            // No fragment is opened directly here. The request object posted under the tag carries
            // everything the bus receiver is given.
            AppUtils.getBus()
                    .post("TAG_SHOW_AUTH_OTP_PAGE",
                    new CheckoutRequest(AuthMode.LOGIN, newLoginFragment.phoneTextWatcher.getDigits(), claimId,
                            expireInSeconds, tryAgainEnableInSeconds));
        } else {
            // The detail is shown as it is, with no fallback to the error code.
            LoginView loginView = loginPresenter.view;
            String errorDetail = appResponse.getErrorDetail();
            ((NewLoginFragment) loginView).showError(errorDetail);
        }
    }
}
