/*
 * Shows frequent searches on the SearchFragment: the response data list on success, or a new empty
 * list on failure, so a failed response's data never reaches the view.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.SearchFragment;
import app.network2.SuccessHandler;

import java.util.ArrayList;
import java.util.List;

public final class SearchResponseCallback implements SuccessHandler
{
    public final LastPurchasedPresenter presenter;
    
    public SearchResponseCallback(LastPurchasedPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onSuccess(Object object)
    {
        AppResponse response = (AppResponse)object;
        List list = response.getSuccessful() ? (List)response.getData() : new ArrayList<>();
        ((SearchFragment)presenter.view).showFrequentSearches(list);
    }
}
