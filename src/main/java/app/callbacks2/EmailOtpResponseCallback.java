/*
 * Restarts the OTP countdown on the verification fragment when an email OTP request succeeds, or
 * shows the error detail when it fails. The response's claim ids and token are copied onto the
 * fragment's verification request, so that object holds the latest claim.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.EmailOtpResponse;
import com.fenlerel.fragment.OTPFragment;

import app.network2.SuccessHandler;
import app.views.OtpFragmentView;

public final class EmailOtpResponseCallback implements SuccessHandler {
    public final EmailOtpViewHolder presenter;

    public EmailOtpResponseCallback(EmailOtpViewHolder emailOtpViewHolder) {
        this.presenter = emailOtpViewHolder;
    }

    @Override
    public final void onSuccess(Object o) {
        EmailOtpViewHolder holder = this.presenter;
        AppResponse response = (AppResponse) o;
        boolean successful = response.getSuccessful();
        OtpFragmentView view = holder.view;
        if (successful) {
            EmailOtpResponse data = (EmailOtpResponse) response.getData();
            OTPFragment fragment = (OTPFragment) view;
            // The running timer is cancelled first, the new durations are set next, and only then
            // is the countdown started, so it runs with the fresh values.
            fragment.cancelTimer();
            // Seconds become milliseconds in long arithmetic because of the 1000L operand, which
            // avoids int overflow: 90 seconds gives 90000 ms.
            fragment.expireInMillis = data.getPhoneNumberClaimExpireInSeconds().intValue() * 1000L;
            fragment.tryAgainEnableInMillis = data.getPhoneNumberClaimTryAgainEnableInSeconds().intValue() * 1000L;
            fragment.verificationRequest.setPhoneNumberClaimId(data.getPhoneNumberClaimId());
            fragment.verificationRequest.setEmailClaimId(data.getEmailClaimId());
            fragment.verificationRequest.setEmailClaimToken(data.getEmailClaimToken());
            fragment.startCountdown();
        } else {
            String errorDetail = response.getErrorDetail();
            ((BaseFragment) view).showError(errorDetail);
        }
    }
}
