package app.listeners;

import com.fenlerel.fragment.MasterpassOtpFragment;

/**
 * Clears the OTP fragment's loading state once it is run.
 */
public final class MasterpassOtpHideRunnable implements Runnable {

    public final MasterpassOtpFragment fragment;

    public MasterpassOtpHideRunnable(MasterpassOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setLoading(false);
    }
}
