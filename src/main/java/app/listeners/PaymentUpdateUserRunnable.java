/*
 * When run, first dismisses the payment screen's loading dialog. It then opens a Masterpass OTP
 * overlay for the UPDATE_USER wallet action with its title and description strings, and the cast
 * needs homeActivity to be a HomeActivity.
 */
package app.listeners;

import app.common.WalletAction;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.MasterpassOtpFragment;
import com.fenlerel.fragment.PaymentMethodsFragment;

public final class PaymentUpdateUserRunnable implements Runnable {
    public final PaymentMethodsFragment fragment;

    public PaymentUpdateUserRunnable(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadingDialog.dismiss();
        ((HomeActivity) fragment.homeActivity).showOverlayFragment(MasterpassOtpFragment.newInstance(
                WalletAction.UPDATE_USER,
                R.string.masterpass_otp_update_user_title,
                R.string.masterpass_otp_update_user_description));
    }
}
