/*
 * Handles a failed search request by logging the throwable and showing a general error on the
 * presenter's view. The view is cast to BaseFragment, so it must be one.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.presenter.SearchResultPresenter;

import app.logging.ErrorLogger;
import app.network2.ErrorHandler;

public final class SearchResultFailureCallback implements ErrorHandler {
    public final SearchResultPresenter presenter;

    public SearchResultFailureCallback(SearchResultPresenter searchResultPresenter) {
        this.presenter = searchResultPresenter;
    }

    @Override
    public final void onError(Throwable th) {
        SearchResultPresenter presenter = this.presenter;
        ErrorLogger.logError(th);
        ((BaseFragment) presenter.view).showGeneralError();
    }
}
