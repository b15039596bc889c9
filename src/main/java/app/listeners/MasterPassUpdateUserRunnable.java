/*
 * Opens the Masterpass OTP screen for updating the user as an overlay on the home activity,
 * passing the UPDATE_USER action with its title and description strings. The fragment's host must
 * be a HomeActivity, or the cast throws ClassCastException.
 */
package app.listeners;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.CheckoutPaymentFragment;
import com.fenlerel.fragment.MasterpassOtpFragment;

import app.common.ActivityHost;
import app.common.WalletAction;

public final class MasterPassUpdateUserRunnable implements Runnable {

    public final CheckoutPaymentFragment fragment;

    public MasterPassUpdateUserRunnable(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ActivityHost host = fragment.homeActivity;
        MasterpassOtpFragment otpFragment = MasterpassOtpFragment.newInstance(WalletAction.UPDATE_USER,
                R.string.masterpass_otp_update_user_title, R.string.masterpass_otp_update_user_description);
        ((HomeActivity) host).showOverlayFragment(otpFragment);
    }
}
