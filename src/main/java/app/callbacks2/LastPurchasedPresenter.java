/*
 * Keeps the view and starts the last-purchased products request with
 * LoadingManager.subscribeWithDialog. Results go to ShoppingListResponseCallback and errors to
 * SearchFailureCallback, and each of them is given this presenter.
 */
package app.callbacks2;

import app.network.services.ProductServiceProvider;
import app.network2.LoadingManager;
import app.view.LastPurchasedView;

public class LastPurchasedPresenter {

    public LastPurchasedView view;

    public LastPurchasedPresenter(LastPurchasedView view) {
        this.view = view;
    }

    public void loadLastPurchasedProducts() {
        LoadingManager.getInstance().subscribeWithDialog(
                ProductServiceProvider.getInstance().productService.getLastPurchasedProducts(),
                new ShoppingListResponseCallback(this),
                new SearchFailureCallback(this));
    }
}
