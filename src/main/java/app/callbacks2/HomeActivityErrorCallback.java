package app.callbacks2;

import app.network2.ErrorHandler;
import com.fenlerel.presenter.HomeActivityPresenter;
import timber.log.Timber;

/**
 * Any error is handed to Timber.e; no view state changes.
 */
public final class HomeActivityErrorCallback implements ErrorHandler {
    public final HomeActivityPresenter presenter;

    public HomeActivityErrorCallback(HomeActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        Timber.e(throwable);
    }
}
