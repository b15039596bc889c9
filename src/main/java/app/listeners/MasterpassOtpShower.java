package app.listeners;

import com.fenlerel.fragment.MasterpassOtpFragment;

public final class MasterpassOtpShower implements Runnable {

    public final MasterpassOtpFragment fragment;

    public MasterpassOtpShower(MasterpassOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Resets the OTP screen for a code from the bank when run.
        fragment.resetViews(true);
    }
}
