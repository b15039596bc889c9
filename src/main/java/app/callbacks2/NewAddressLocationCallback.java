/*
 * Reacts to a new map location by cancelling earlier work, showing the place-info progress bar and
 * starting a geocode task for the fragment on the io scheduler. The resulting place name goes to
 * NewAddressPlaceNameCallback on the main thread and an error goes to NewAddressSaveErrorCallback;
 * the subscription is kept in presenter.pendingRequest.
 */
package app.callbacks2;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.maps.model.LatLng;
import com.fenlerel.fragment.AddNewAddressFragment;
import com.fenlerel.presenter.NewAddressPresenter;
import app.listeners.AddressGeocodeTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class NewAddressLocationCallback implements Consumer
{
    public final NewAddressPresenter presenter;
    
    public NewAddressLocationCallback(NewAddressPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void accept(Object object)
    {
        LatLng location = (LatLng)object;
        // Called before presenter.pendingRequest is replaced by the new subscription below.
        presenter.closeAndClear();
        ProgressBar pbPlaceInfo = ((AddNewAddressFragment)presenter.view).pbPlaceInfo;
        // The progress bar field can be null, so it is checked before use.
        if (pbPlaceInfo != null)
        {
            pbPlaceInfo.setVisibility(View.VISIBLE);
        }
        AddNewAddressFragment fragment = (AddNewAddressFragment)presenter.view;
        presenter.pendingRequest = io.reactivex.Observable.fromCallable(new AddressGeocodeTask(fragment))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new NewAddressPlaceNameCallback(presenter), new NewAddressSaveErrorCallback(presenter));
    }
}
