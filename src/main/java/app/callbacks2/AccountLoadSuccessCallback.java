/*
 * Handles the reply of an account step for an OtpPresenter. A successful reply starts the profile
 * load through the presenter's loadAccount. A failed reply shows an error on the presenter's view.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;

import app.network2.SuccessHandler;

public final class AccountLoadSuccessCallback implements SuccessHandler {
    public final OtpPresenter presenter;

    public AccountLoadSuccessCallback(OtpPresenter otpPresenter) {
        this.presenter = otpPresenter;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        OtpPresenter otpPresenter = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            otpPresenter.loadAccount();
        } else {
            // The readable detail comes first, and the error code is used when the detail is null,
            // so a reply that carries only a code still shows something.
            String errorDetail = appResponse.getErrorDetail() != null ? appResponse.getErrorDetail() : appResponse.getErrorCode();
            ((BaseFragment) otpPresenter.view).showError(errorDetail);
        }
    }
}
