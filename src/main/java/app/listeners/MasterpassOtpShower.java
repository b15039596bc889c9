package app.listeners;

import com.fenlerel.fragment.MasterpassOtpFragment;

public final class MasterpassOtpShower implements Runnable {

    public final MasterpassOtpFragment fragment;

    public MasterpassOtpShower(MasterpassOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Opens the soft keyboard for the OTP screen when run.
        fragment.showKeyboard(true);
    }
}
