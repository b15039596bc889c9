/*
 * Error handler for a product suggestion request that logs the throwable with Timber and hides
 * loading on the fragment held by the ProfileFragmentHolder.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import app.network2.ErrorHandler;

public final class ProductSuggestionErrorCallback implements ErrorHandler
{
    public final ProfileFragmentHolder presenter;
    
    public ProductSuggestionErrorCallback(ProfileFragmentHolder presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onError(Throwable throwable)
    {
        timber.log.Timber.e(throwable);
        ((BaseFragment)presenter.fragment).hideLoading();
    }
}
