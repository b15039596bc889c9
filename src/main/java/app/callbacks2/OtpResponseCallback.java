/*
 * Handles the reply to an OTP request on the authentication screen. On success the claim id and
 * the two timers from the OtpResponse go to the fragment's onOtpRequested. On failure the error
 * detail is shown, with no fallback to the error code.
 */
package app.callbacks2;

import app.network2.SuccessHandler;
import app.view.AuthenticationOtpView;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.OtpResponse;
import com.fenlerel.fragment.AuthenticationOtpFragment;

public final class OtpResponseCallback implements SuccessHandler {
    public final OtpPresenter presenter;

    public OtpResponseCallback(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        OtpPresenter presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        if (response.getSuccessful()) {
            OtpResponse data = (OtpResponse) response.getData();
            AuthenticationOtpView view = presenter.view;
            String claimId = data.getClaimId();
            Integer expireInSeconds = data.getExpireInSeconds();
            // An OtpResponse supplies only the claim id and these two second counts, so the other
            // two arguments below are null.
            Integer tryAgainEnableInSeconds = data.getTryAgainEnableInSeconds();
            ((AuthenticationOtpFragment) view).onOtpRequested(claimId, null, null, expireInSeconds, tryAgainEnableInSeconds);
        } else {
            AuthenticationOtpView view = presenter.view;
            String errorDetail = response.getErrorDetail();
            ((BaseFragment) view).showError(errorDetail);
        }
    }
}
