package app.callbacks2;

import com.fenlerel.fragment.SearchFragment;

import java.util.ArrayList;

import app.network2.ErrorHandler;
import app.view.LastPurchasedView;

public final class SearchShoppingListFailureCallback implements ErrorHandler {
    public final LastPurchasedPresenter presenter;

    public SearchShoppingListFailureCallback(LastPurchasedPresenter lastPurchasedPresenter) {
        this.presenter = lastPurchasedPresenter;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        // The error is not passed to Timber.e here. An empty suggestion list replaces any shown
        // suggestions.
        LastPurchasedView lastPurchasedView = this.presenter.view;
        ArrayList<String> suggestions = new ArrayList<>();
        ((SearchFragment) lastPurchasedView).showFrequentSearches(suggestions);
    }
}
