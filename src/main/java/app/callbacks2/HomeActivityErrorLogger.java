package app.callbacks2;

import app.network2.ErrorHandler;
import com.fenlerel.presenter.HomeActivityPresenter;
import r.a.a_2;

/**
 * Any error is handed to a_2.b; no view state changes.
 */
public final class HomeActivityErrorLogger implements ErrorHandler {

    public final HomeActivityPresenter presenter;

    public HomeActivityErrorLogger(HomeActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        a_2.b(throwable);
    }
}
