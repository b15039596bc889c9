/*
 * Opens the one-time-code screen for linking a wallet account as an overlay on the home activity,
 * using the link title and description strings. The fragment's homeActivity must be a
 * HomeActivity, since the cast is unchecked.
 */
package app.listeners;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.CheckoutPaymentFragment;
import com.fenlerel.fragment.MasterpassOtpFragment;

import app.common.WalletAction;

public final class MasterpassOtpRunnable implements Runnable {
    public final CheckoutPaymentFragment fragment;

    public MasterpassOtpRunnable(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((HomeActivity) fragment.homeActivity).showOverlayFragment(
                MasterpassOtpFragment.newInstance(WalletAction.LINK_ACCOUNT, R.string.masterpass_otp_link_title, R.string.masterpass_otp_link_description));
    }
}
