package app.callbacks2;

import com.fenlerel.data.model.ProductModel;
import com.fenlerel.fragment.SearchFragment;

import java.util.ArrayList;

import app.network2.ErrorHandler;
import app.view.LastPurchasedView;
import timber.log.Timber;

public final class SearchFailureCallback implements ErrorHandler {
    public final LastPurchasedPresenter presenter;

    public SearchFailureCallback(LastPurchasedPresenter lastPurchasedPresenter) {
        this.presenter = lastPurchasedPresenter;
    }

    @Override // app.network2.ErrorHandler
    public final void onError(Throwable th) {
        LastPurchasedPresenter lastPurchasedPresenter = this.presenter;
        Timber.e(th);
        LastPurchasedView lastPurchasedView = lastPurchasedPresenter.view;
        // On failure, an empty product list is passed to the search view in place of results,
        // after Timber.e receives the error.
        ArrayList<ProductModel> products = new ArrayList<>();
        ((SearchFragment) lastPurchasedView).showLastPurchases(products);
    }
}
