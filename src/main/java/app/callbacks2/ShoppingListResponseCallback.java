/*
 * First step of loading last purchases. A successful shopping list response starts a cart fetch
 * with a dialog, and a failure shows an empty list of last purchases on the SearchFragment.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.response.product.ShoppingListInfo;
import com.fenlerel.fragment.SearchFragment;
import app.network2.LoadingManager;
import app.network2.SuccessHandler;
import app.network.services.CartServiceProvider;

import java.util.ArrayList;

public final class ShoppingListResponseCallback implements SuccessHandler
{
    public final LastPurchasedPresenter presenter;
    
    public ShoppingListResponseCallback(LastPurchasedPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onSuccess(Object object)
    {
        AppResponse response = (AppResponse)object;
        // A failed list response makes no cart request at all.
        if (response.getSuccessful())
        {
            ShoppingListInfo data = (ShoppingListInfo)response.getData();
            // CartLoadedCallback gets both the presenter and the list data. A cart error
            // goes to SearchErrorCallback.
            LoadingManager.getInstance().subscribeWithDialog(
                CartServiceProvider.getInstance().fetchCart(),
                new CartLoadedCallback(presenter, data),
                new SearchErrorCallback(presenter));
        }
        else
        {
            // The same empty result SearchErrorCallback shows when the later cart fetch fails.
            ArrayList<ProductModel> list = new ArrayList<>();
            ((SearchFragment)presenter.view).showLastPurchases(list);
        }
    }
}
