/*
 * An Observable that gives each subscriber an empty disposable and then emits the stored location
 * once.
 */
package app.callbacks2;

import com.google.android.gms.maps.model.LatLng;
import com.fenlerel.presenter.NewAddressPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class LatLngObservable extends Observable<LatLng> {
    public final LatLng location;

    @Override
    public void subscribeActual(Observer<? super LatLng> observer) {
        // Under the RxJava observer contract, onSubscribe must come before onNext.
        observer.onSubscribe(io.reactivex.disposables.Disposables.empty());
        observer.onNext(this.location);
    }

    public LatLngObservable(NewAddressPresenter newAddressPresenter, LatLng latLng) {
        this.location = latLng;
    }
}
