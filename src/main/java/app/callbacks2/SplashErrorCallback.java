/*
 * Each error is first logged through ErrorLogger. A long toast with a fixed message is then shown,
 * using the SplashActivity in presenter.view as the context. presenter.view must be a
 * SplashActivity, or the cast throws.
 */
package app.callbacks2;

import android.widget.Toast;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;
import com.fenlerel.activity.SplashActivity;
import com.fenlerel.presenter.SplashPresenter;

/**
 * Logs the error and shows a general error toast on the splash screen.
 */
public final class SplashErrorCallback implements ErrorHandler {

    public final SplashPresenter presenter;

    public SplashErrorCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        ErrorLogger.log(throwable);
        SplashActivity activity = (SplashActivity) presenter.view;
        Toast.makeText(activity, "Bir hata oluştu.", Toast.LENGTH_LONG).show();
    }
}
