/*
 * Opens the Masterpass OTP screen for adding a card as an overlay on the home activity, passing
 * the ADD_CARD action with its title and description strings. The fragment's host must be a
 * HomeActivity, or the cast throws ClassCastException.
 */
package app.listeners;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.CheckoutPaymentFragment;
import com.fenlerel.fragment.MasterpassOtpFragment;

import app.common.ActivityHost;
import app.common.WalletAction;

public final class MasterPassAddCardRunnable implements Runnable {

    public final CheckoutPaymentFragment fragment;

    public MasterPassAddCardRunnable(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ActivityHost host = fragment.homeActivity;
        MasterpassOtpFragment otpFragment = MasterpassOtpFragment.newInstance(WalletAction.ADD_CARD,
                R.string.masterpass_otp_add_card_title, R.string.masterpass_otp_add_card_description);
        ((HomeActivity) host).showOverlayFragment(otpFragment);
    }
}
