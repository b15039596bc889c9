/*
 * Announces a successful Masterpass OTP on the bus with the fragment's OTP type, then closes the
 * fragment through onBackPressed.
 */
package app.listeners;

import app.request.WalletRequest;
import app.util.AppUtils;
import com.fenlerel.fragment.MasterpassOtpFragment;

public final class OtpSuccessRunnable implements Runnable {

    public final MasterpassOtpFragment fragment;

    public OtpSuccessRunnable(MasterpassOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppUtils.getBus().post("TAG_MASTERPASS_OTP_SUCCESSFUL", new WalletRequest(fragment.otpType));
        fragment.onBackPressed();
    }
}
