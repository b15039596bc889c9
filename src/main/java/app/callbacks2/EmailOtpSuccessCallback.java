/*
 * Handles the reply to an email OTP request for the OTP screen. On success, the response's
 * phone-number claim id and timers go to the AuthenticationOtpFragment's onOtpRequested. The email
 * claim id and token go with them. On failure, the reply's error detail is shown instead.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.EmailOtpResponse;
import com.fenlerel.fragment.AuthenticationOtpFragment;

import app.network2.SuccessHandler;
import app.view.AuthenticationOtpView;

public final class EmailOtpSuccessCallback implements SuccessHandler {
    public final OtpPresenter presenter;

    public EmailOtpSuccessCallback(OtpPresenter otpPresenter) {
        this.presenter = otpPresenter;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        OtpPresenter otpPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            // The data is read only on the success branch, so a failed reply's data is never cast.
            EmailOtpResponse emailOtpResponse = (EmailOtpResponse) appResponse.getData();
            AuthenticationOtpView authenticationView = otpPresenter.view;
            String phoneNumberClaimId = emailOtpResponse.getPhoneNumberClaimId();
            String emailClaimId = emailOtpResponse.getEmailClaimId();
            String emailClaimToken = emailOtpResponse.getEmailClaimToken();
            // The expiry and retry delays stay boxed Integers. A null in the reply reaches
            // onOtpRequested as null, not as zero.
            Integer phoneNumberClaimExpireInSeconds = emailOtpResponse.getPhoneNumberClaimExpireInSeconds();
            Integer phoneNumberClaimTryAgainEnableInSeconds = emailOtpResponse.getPhoneNumberClaimTryAgainEnableInSeconds();
            ((AuthenticationOtpFragment) authenticationView)
                    .onOtpRequested(phoneNumberClaimId, emailClaimId, emailClaimToken, phoneNumberClaimExpireInSeconds,
                    phoneNumberClaimTryAgainEnableInSeconds);
        } else {
            AuthenticationOtpView authenticationView = otpPresenter.view;
            // The detail is shown as it is, with no fallback to the error code.
            String errorDetail = appResponse.getErrorDetail();
            ((BaseFragment) authenticationView).showError(errorDetail);
        }
    }
}
