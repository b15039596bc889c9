/*
 * Counts down an authentication OTP's validity and updates the fragment's explanation text on
 * every tick. It switches between the countdown text and the request-code link as the resend delay
 * passes and when the timer ends.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.fenlerel.R;
import com.fenlerel.fragment.AuthenticationOtpFragment;

public class OtpResendTimer extends CountDownTimer {
    public final AuthenticationOtpFragment fragment;

    /**
     * At the end the countdown text is hidden and the request-code link is shown, whatever the
     * resend delay.
     */
    @Override
    public void onFinish() {
        AuthenticationOtpFragment fragment = this.fragment;
        fragment.tvResendExplanation.setVisibility(View.GONE);
        fragment.tvRequestCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AuthenticationOtpFragment fragment = this.fragment;
        TextView tvResendExplanation = fragment.tvResendExplanation;
        // Whole seconds come from integer division, so 59999 ms remaining is shown as 59.
        tvResendExplanation.setText(fragment.getString(R.string.timer_countdown_explanation_text,
                Long.valueOf(millisUntilFinished / 1000L)));
        // expirationMillis always holds the latest remaining time on the fragment.
        fragment.expirationMillis = millisUntilFinished;
        if (fragment.tryAgainEnableTimeMillis > 0L) {
            // resending becomes possible once the resend delay has passed
            boolean canResend = fragment.defaultTimeMillis.longValue() - fragment.tryAgainEnableTimeMillis.longValue() > millisUntilFinished;
            // Resend opens when defaultTimeMillis minus tryAgainEnableTimeMillis exceeds the
            // remaining time. With 180000 and 60000, 119000 remaining shows the link and 121000
            // keeps the countdown; a delay of 0 skips this switching.
            if (canResend) {
                fragment.tvResendExplanation.setVisibility(View.GONE);
                fragment.tvRequestCode.setVisibility(View.VISIBLE);
            } else {
                fragment.tvRequestCode.setVisibility(View.GONE);
                fragment.tvResendExplanation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes the duration and the tick interval straight to CountDownTimer; nothing ticks until
     * start is called.
     */
    public OtpResendTimer(AuthenticationOtpFragment authenticationOtpFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = authenticationOtpFragment;
    }
}
