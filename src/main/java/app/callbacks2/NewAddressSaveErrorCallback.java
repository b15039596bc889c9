/*
 * Error consumer for the geocode subscription started in NewAddressLocationCallback; it logs the
 * throwable with Timber and hides the progress bar that was shown when the task began.
 */
package app.callbacks2;

import com.fenlerel.fragment.AddNewAddressFragment;
import com.fenlerel.presenter.NewAddressPresenter;

import io.reactivex.functions.Consumer;

public final class NewAddressSaveErrorCallback implements Consumer
{
    public final NewAddressPresenter presenter;
    
    public NewAddressSaveErrorCallback(NewAddressPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void accept(Object object)
    {
        Throwable throwable = (Throwable)object;
        timber.log.Timber.e(throwable);
        ((AddNewAddressFragment)presenter.view).hideProgressBar();
    }
}
