package app.listeners;

import com.fenlerel.fragment.MasterpassOtpFragment;

/**
 * Resets the OTP fragment for a new code once it is run.
 */
public final class MasterpassOtpHideRunnable implements Runnable {

    public final MasterpassOtpFragment fragment;

    public MasterpassOtpHideRunnable(MasterpassOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.resetViews(false);
    }
}
