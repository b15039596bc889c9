/*
 * Finishes OTP verification from a network reply. On success it posts a PhoneVerifiedEvent on the
 * app bus under the TAG_PHONE_VERIFIED tag and closes the OTP fragment. On failure it shows the
 * reply's error detail on that fragment.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.OTPFragment;

import app.network2.SuccessHandler;
import app.request.PhoneVerifiedEvent;
import app.util.AppUtils;

public final class OtpVerificationCallback implements SuccessHandler {
    public final EmailOtpViewHolder presenter;

    public OtpVerificationCallback(EmailOtpViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        EmailOtpViewHolder presenter = this.presenter;
        AppResponse response = (AppResponse) o;

        if (response.getSuccessful()) {
            OTPFragment frag = (OTPFragment)presenter.view;
            PhoneVerifiedEvent evt = new PhoneVerifiedEvent();
            // The event is posted before onBackPressed runs, so it goes out while the fragment is
            // still shown.
            AppUtils.getBus().post("TAG_PHONE_VERIFIED", evt);
            frag.onBackPressed();
        } else {
            String errorDetail = response.getErrorDetail();
            ((BaseFragment)presenter.view).showError(errorDetail);
        }
    }
}
