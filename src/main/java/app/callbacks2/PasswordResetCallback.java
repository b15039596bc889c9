/*
 * Chains a password reset to a fetch of the current user. A successful reset response starts
 * getUser under the loading dialog, with PasswordChangeCallback and ProgressErrorCallback handling
 * the result. A failed reset shows the error detail, or the error code when there is no detail.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;

import app.network.services.UserServiceProvider;
import app.network2.LoadingManager;
import app.network2.SuccessHandler;

public final class PasswordResetCallback implements SuccessHandler {
    public final PasswordResetViewHolder presenter;

    public PasswordResetCallback(PasswordResetViewHolder passwordResetViewHolder) {
        this.presenter = passwordResetViewHolder;
    }

    @Override
    public final void onSuccess(Object o) {
        PasswordResetViewHolder holder = this.presenter;
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            // Both callbacks get the same holder, so the next step reaches the same view.
            LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().getUser(), new PasswordChangeCallback(holder), new ProgressErrorCallback(holder));
        } else {
            String message = response.getErrorDetail() != null ? response.getErrorDetail() : response.getErrorCode();
            ((BaseFragment) holder.view).showError(message);
        }
    }
}
