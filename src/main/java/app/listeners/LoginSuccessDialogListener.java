/*
 * When the alert dialog is dismissed, navigates back from the OTP authentication fragment. It then
 * posts a LoginSuccessEvent on the app bus under the login-or-register tag.
 */
package app.listeners;

import app.request.LoginSuccessEvent;
import app.util.AppUtils;

import com.fenlerel.dialogs.CustomAlertDialog;
import com.fenlerel.fragment.AuthenticationOtpFragment;

public final class LoginSuccessDialogListener implements CustomAlertDialog.DismissListener {
    public final AuthenticationOtpFragment fragment;

    public LoginSuccessDialogListener(AuthenticationOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.onBackPressed();
        AppUtils.getBus().post("TAG_LOGIN_OR_REGISTER_SUCCESSFULL", new LoginSuccessEvent());
    }
}
