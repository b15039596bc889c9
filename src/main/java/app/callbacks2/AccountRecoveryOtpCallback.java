/*
 * Handles the server reply to an OTP-based account recovery on the authentication screen. A
 * successful reply makes the presenter load the account. Error code "11021" opens an alert dialog
 * whose listener is built from the OTP fragment. Any other failure shows an error message on the
 * fragment. The presenter's view must be an AuthenticationOtpFragment for the dialog branch.
 */
package app.callbacks2;

import app.listeners.LoginSuccessDialogListener;
import app.network2.SuccessHandler;
import app.view.AuthenticationOtpView;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.dialogs.CustomAlertDialog;
import com.fenlerel.fragment.AuthenticationOtpFragment;

public final class AccountRecoveryOtpCallback implements SuccessHandler {
    public final OtpPresenter presenter;

    public AccountRecoveryOtpCallback(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        OtpPresenter presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        if (response.getSuccessful()) {
            // loadAccount carries the flow on from here, and nothing is shown on screen in this
            // branch.
            presenter.loadAccount();
        } else if (response.getErrorCode().equals("11021")) {
            // account not found
            AuthenticationOtpView view = presenter.view;
            String errorDetail = response.getErrorDetail();
            AuthenticationOtpFragment fragment = (AuthenticationOtpFragment) view;
            CustomAlertDialog dialog = new CustomAlertDialog(fragment.getContext(), "Hesap Bulunamad\u0131",
                    errorDetail, "Tamam");
            dialog.listener = new LoginSuccessDialogListener(fragment);
            dialog.show();
        } else {
            // Prefers the detail text and falls back to the error code only when the detail is
            // null.
            String message = response.getErrorDetail() != null ? response.getErrorDetail() : response.getErrorCode();
            ((BaseFragment) presenter.view).showError(message);
        }
    }
}
