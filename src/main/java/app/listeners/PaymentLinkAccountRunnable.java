/*
 * When run, opens a Masterpass OTP overlay for the LINK_ACCOUNT wallet action with the link title
 * and description strings. The cast needs the fragment's homeActivity to be a HomeActivity.
 */
package app.listeners;

import app.common.WalletAction;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.MasterpassOtpFragment;
import com.fenlerel.fragment.PaymentMethodsFragment;

public final class PaymentLinkAccountRunnable implements Runnable {
    public final PaymentMethodsFragment fragment;

    public PaymentLinkAccountRunnable(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((HomeActivity) fragment.homeActivity).showOverlayFragment(MasterpassOtpFragment.newInstance(
                WalletAction.LINK_ACCOUNT,
                R.string.masterpass_otp_link_title,
                R.string.masterpass_otp_link_description));
    }
}
