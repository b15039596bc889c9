/*
 * Handles the reply to a password reset. On success, it opens the reset success screen over the
 * home activity and then leaves the forgot password screen through onBackPressed. On failure, it
 * shows the error detail, or the error code when the detail is null.
 */
package app.callbacks2;

import android.os.Bundle;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.ForgotPasswordFragment;
import com.fenlerel.fragment.ResetPasswordSuccessFragment;

import app.common.ActivityHost;
import app.network2.SuccessHandler;

public final class ResetPasswordSuccessCallback implements SuccessHandler {
    public final OrderViewBinding presenter;

    public ResetPasswordSuccessCallback(OrderViewBinding orderViewBinding) {
        this.presenter = orderViewBinding;
    }

    @Override // app.network2.SuccessHandler
    public final void onSuccess(Object o) {
        OrderViewBinding orderViewBinding = this.presenter;
        AppResponse appResponse = (AppResponse) o;
        if (appResponse.getSuccessful()) {
            ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) orderViewBinding.view;
            ActivityHost homeActivity = forgotPasswordFragment.homeActivity;
            Bundle bundle = new Bundle();
            ResetPasswordSuccessFragment resetPasswordSuccessFragment = new ResetPasswordSuccessFragment();
            // The success fragment gets an empty Bundle as its arguments. Its public loaded field
            // is then set to true directly, before it is shown.
            resetPasswordSuccessFragment.setArguments(bundle);
            resetPasswordSuccessFragment.loaded = true;
            ((HomeActivity) homeActivity).showOverlayFragment(resetPasswordSuccessFragment);
            // Back is pressed only after the overlay has been requested, so the success screen is
            // already queued when the forgot password fragment leaves.
            forgotPasswordFragment.onBackPressed();
        } else {
            // Example: a reply with a null detail and a code shows the code, while a reply with a
            // detail shows the detail.
            String errorDetail = appResponse.getErrorDetail() != null ? appResponse.getErrorDetail() : appResponse.getErrorCode();
            ((BaseFragment) orderViewBinding.view).showError(errorDetail);
        }
    }
}
