/*
 * Continues an e-mail change from the user info screen once the server has issued verification
 * claims. On success it closes the update screen and packs the phone and e-mail claim ids and the
 * e-mail claim token into an OtpVerificationRequest. It then opens an OTPFragment overlay on the
 * EMAIL channel. On failure the error detail is shown.
 */
package app.callbacks2;

import app.common.ActivityHost;
import app.common.VerificationChannel;
import app.network2.SuccessHandler;
import app.view.UserInfoView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.response.EmailOtpResponse;
import com.fenlerel.fragment.OTPFragment;
import com.fenlerel.fragment.UserInfoUpdateFragment;

public final class EmailOtpCallback implements SuccessHandler {
    public final UserInfoPresenter presenter;

    public EmailOtpCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        UserInfoPresenter presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        boolean successful = response.getSuccessful();
        UserInfoView view = presenter.view;
        if (successful) {
            EmailOtpResponse data = (EmailOtpResponse) response.getData();
            UserInfoUpdateFragment fragment = (UserInfoUpdateFragment) view;
            // The fragment is still used after onBackPressed, because its user and homeActivity
            // fields are read below.
            fragment.onBackPressed();
            OtpVerificationRequest request = new OtpVerificationRequest(data.getPhoneNumberClaimId(),
                    data.getEmailClaimId(), data.getEmailClaimToken());
            ActivityHost host = fragment.homeActivity;
            // The phone number comes from the stored user. The e-mail and both timers come from
            // the response, and the timers are the phone claim's expiry and retry delay in
            // seconds.
            OTPFragment otpFragment = OTPFragment.newInstance(fragment.user.getPhoneNumber(), data.getEmail(), request,
                    data.getPhoneNumberClaimExpireInSeconds(), data.getPhoneNumberClaimTryAgainEnableInSeconds(),
                    VerificationChannel.EMAIL);
            ((HomeActivity) host).showOverlayFragment(otpFragment);
        } else {
            String errorDetail = response.getErrorDetail();
            ((BaseFragment) view).showError(errorDetail);
        }
    }
}
