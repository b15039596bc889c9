/*
 * Success handler that casts the response to AppResponse and takes no further action, so an object
 * of another type throws a ClassCastException.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.presenter.HomeActivityPresenter;
import app.network2.SuccessHandler;

public final class HomeResponseNoOpCallback implements SuccessHandler
{
    public final HomeActivityPresenter presenter;
    
    public HomeResponseNoOpCallback(HomeActivityPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onSuccess(Object object)
    {
        // The response is not used.
        AppResponse response = (AppResponse)object;
    }
}
