/*
 * Error handler for the search screen's last purchases that ignores the throwable and shows a new
 * empty list on the SearchFragment instead.
 */
package app.callbacks2;

import com.fenlerel.data.model.ProductModel;
import com.fenlerel.fragment.SearchFragment;
import app.network2.ErrorHandler;

import java.util.ArrayList;

public final class SearchErrorCallback implements ErrorHandler
{
    public final LastPurchasedPresenter presenter;
    
    public SearchErrorCallback(LastPurchasedPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onError(Throwable throwable)
    {
        ArrayList<ProductModel> list = new ArrayList<>();
        ((SearchFragment)presenter.view).showLastPurchases(list);
    }
}
