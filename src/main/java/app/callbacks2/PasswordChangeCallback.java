/*
 * Completes the password flow once the user record comes back. The user is stored on the home
 * activity, a login-success event is posted on the bus, the success overlay is shown, and then
 * onBackPressed is called on the new-password fragment. A failure shows the error detail, or the
 * error code when there is no detail.
 */
package app.callbacks2;

import android.os.Bundle;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.user.User;
import com.fenlerel.fragment.NewPasswordFragment;
import com.fenlerel.fragment.PasswordChangeSuccessFragment;

import app.common.ActivityHost;
import app.network2.SuccessHandler;
import app.request.LoginSuccessEvent;
import app.util.AppUtils;

public final class PasswordChangeCallback implements SuccessHandler {
    public final PasswordResetViewHolder presenter;

    public PasswordChangeCallback(PasswordResetViewHolder passwordResetViewHolder) {
        this.presenter = passwordResetViewHolder;
    }

    @Override
    public final void onSuccess(Object o) {
        PasswordResetViewHolder holder = this.presenter;
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            User data = (User) response.getData();
            NewPasswordFragment fragment = (NewPasswordFragment) holder.view;
            ((HomeActivity) fragment.homeActivity).setUser(data);
            // Posted after setUser, so bus listeners find the user already set on the activity.
            AppUtils.getBus().post("TAG_LOGIN_OR_REGISTER_SUCCESSFULL", new LoginSuccessEvent(data));
            ActivityHost host = fragment.homeActivity;
            Bundle bundle = new Bundle();
            PasswordChangeSuccessFragment successFragment = new PasswordChangeSuccessFragment();
            successFragment.setArguments(bundle);
            successFragment.loaded = true;
            ((HomeActivity) host).showOverlayFragment(successFragment);
            fragment.onBackPressed();
        } else {
            // If both the detail and the code are null, showError receives null.
            String message = response.getErrorDetail() != null ? response.getErrorDetail() : response.getErrorCode();
            ((BaseFragment) holder.view).showError(message);
        }
    }
}
