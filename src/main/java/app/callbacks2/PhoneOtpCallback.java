/*
 * Continues a phone number entry once the server has sent an OTP for it. On success it wraps the
 * claim id in an OtpVerificationRequest and closes the phone number screen. It then opens an
 * OTPFragment overlay with the entered digits, the claim timers and the fragment's operation type.
 * On failure the error detail is shown.
 */
package app.callbacks2;

import app.common.ActivityHost;
import app.network2.SuccessHandler;
import app.view.PaymentView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.response.OtpResponse;
import com.fenlerel.fragment.OTPFragment;
import com.fenlerel.fragment.PhoneNumberFragment;

public final class PhoneOtpCallback implements SuccessHandler {
    public final PaymentFragmentHolder presenter;
    public final String phone;

    public PhoneOtpCallback(PaymentFragmentHolder presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public final void onSuccess(Object res) {
        PaymentFragmentHolder presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        boolean successful = response.getSuccessful();
        // The view comes from the holder's fragment field rather than a view field.
        PaymentView view = presenter.fragment;
        if (successful) {
            OtpResponse data = (OtpResponse) response.getData();
            PhoneNumberFragment fragment = (PhoneNumberFragment) view;
            OtpVerificationRequest request = new OtpVerificationRequest(data.getClaimId());
            // As in the e-mail flow, the fragment's fields are read after onBackPressed, so the
            // digits and operation type come from the screen being closed.
            fragment.onBackPressed();
            ActivityHost host = fragment.homeActivity;
            // The number is read from phoneTextWatcher. The channel comes from the fragment, and the
            // e-mail argument is empty.
            OTPFragment otpFragment = OTPFragment.newInstance(fragment.phoneTextWatcher.getDigits(), "", request,
                    data.getExpireInSeconds(), data.getTryAgainEnableInSeconds(), fragment.operationType);
            ((HomeActivity) host).showOverlayFragment(otpFragment);
        } else {
            String errorDetail = response.getErrorDetail();
            ((BaseFragment) view).showError(errorDetail);
        }
    }
}
