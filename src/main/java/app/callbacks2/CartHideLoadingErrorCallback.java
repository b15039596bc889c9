/*
 * Error handler for cart requests: on any failure it posts a HideLoadingEvent under
 * TAG_HIDE_LOADING_DIALOG on the shared bus, then logs the throwable with Timber.
 */
package app.callbacks2;

import app.request.HideLoadingEvent;
import app.network2.ErrorHandler;
import app.util.AppUtils;

public final class CartHideLoadingErrorCallback implements ErrorHandler
{
    public final CartPresenter presenter;
    
    public CartHideLoadingErrorCallback(CartPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onError(Throwable throwable)
    {
        AppUtils.getBus().post("TAG_HIDE_LOADING_DIALOG", new HideLoadingEvent());
        timber.log.Timber.e(throwable);
    }
}
