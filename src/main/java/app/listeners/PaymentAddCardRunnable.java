/*
 * When run, opens a Masterpass OTP overlay for the ADD_CARD wallet action with the add-card title
 * and description strings. The cast needs the fragment's homeActivity to be a HomeActivity.
 */
package app.listeners;

import app.common.WalletAction;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.MasterpassOtpFragment;
import com.fenlerel.fragment.PaymentMethodsFragment;

public final class PaymentAddCardRunnable implements Runnable {
    public final PaymentMethodsFragment fragment;

    public PaymentAddCardRunnable(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((HomeActivity) fragment.homeActivity).showOverlayFragment(MasterpassOtpFragment.newInstance(
                WalletAction.ADD_CARD,
                R.string.masterpass_otp_add_card_title,
                R.string.masterpass_otp_add_card_description));
    }
}
