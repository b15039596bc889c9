/*
 * Opens the Masterpass OTP screen for a payment. It builds an OTP fragment for the MAKE_PAYMENT
 * action with the payment title and description strings, then shows it as an overlay on the host
 * activity.
 */
package app.listeners;

import app.common.ActivityHost;
import app.common.WalletAction;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.CheckoutPaymentFragment;
import com.fenlerel.fragment.MasterpassOtpFragment;

public final class MasterpassOpenRunnable implements Runnable {

    public final CheckoutPaymentFragment fragment;

    public MasterpassOpenRunnable(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The host is cast to HomeActivity, so it must be one, or a ClassCastException is thrown.
        ActivityHost host = fragment.homeActivity;
        MasterpassOtpFragment otpFragment = MasterpassOtpFragment.newInstance(WalletAction.MAKE_PAYMENT,
                R.string.masterpass_otp_payment_title, R.string.masterpass_otp_payment_description);
        ((HomeActivity) host).showOverlayFragment(otpFragment);
    }
}
