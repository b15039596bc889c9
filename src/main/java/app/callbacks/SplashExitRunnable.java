/*
 * Ends the splash screen together with its task when run, and the API level decides how.
 */
package app.callbacks;

import android.os.Build;

import com.fenlerel.activity.SplashActivity;

/**
 * This runnable closes the splash activity.
 */
public final class SplashExitRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashExitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        // From API 21 the task is also removed from recents; older versions fall back to
        // finishAffinity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.finishAndRemoveTask();
        } else {
            activity.finishAffinity();
        }
    }
}
