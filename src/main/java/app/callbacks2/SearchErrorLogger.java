/*
 * Logs the throwable from a failed search request and does nothing else. Unlike
 * SearchResultFailureCallback, it shows the user no message.
 */
package app.callbacks2;

import com.fenlerel.presenter.SearchResultPresenter;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;

public final class SearchErrorLogger implements ErrorHandler {
    public final SearchResultPresenter presenter;

    public SearchErrorLogger(SearchResultPresenter searchResultPresenter) {
        this.presenter = searchResultPresenter;
    }

    @Override
    public final void onError(Throwable th) {
        ErrorLogger.logError(th);
    }
}
