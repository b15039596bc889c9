/*
 * Sends a successful OTP response's OtpResponse to OTPFragment.onOtpResponse. A failed one shows
 * its error detail. presenter.view must be both an OTPFragment and a BaseFragment, since each
 * branch casts it.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.OtpResponse;
import com.fenlerel.fragment.OTPFragment;
import app.network2.SuccessHandler;

public final class OtpSendCallback implements SuccessHandler {

    public final EmailOtpViewHolder presenter;

    public OtpSendCallback(EmailOtpViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            ((OTPFragment) presenter.view).onOtpResponse((OtpResponse) response.getData());
        } else {
            ((BaseFragment) presenter.view).showError(response.getErrorDetail());
        }
    }
}
