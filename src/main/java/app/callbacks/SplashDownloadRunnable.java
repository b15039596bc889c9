package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.fenlerel.R;
import com.fenlerel.activity.SplashActivity;

/**
 * This runnable opens the app's store page, where the update is downloaded.
 */
public final class SplashDownloadRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashDownloadRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.store_url_text))));
    }
}
