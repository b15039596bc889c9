/*
 * Error handler for product detail requests that logs the throwable with Timber and hides the
 * loading indicator on the fragment behind the presenter's view.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.presenter.ProductDetailPresenter;
import app.network2.ErrorHandler;

public final class ProductDetailErrorCallback implements ErrorHandler
{
    public final ProductDetailPresenter presenter;
    
    public ProductDetailErrorCallback(ProductDetailPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onError(Throwable throwable)
    {
        timber.log.Timber.e(throwable);
        ((BaseFragment)presenter.view).hideLoading();
    }
}
