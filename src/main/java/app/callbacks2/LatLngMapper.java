/*
 * An RxJava mapping function that casts each incoming value to LatLng and wraps it in a
 * LatLngObservable that emits it. A value of any other type fails with ClassCastException.
 */
package app.callbacks2;

import com.google.android.gms.maps.model.LatLng;
import com.fenlerel.presenter.NewAddressPresenter;

import io.reactivex.functions.Function;

public final class LatLngMapper implements Function<Object, io.reactivex.ObservableSource<?>> {
    public final NewAddressPresenter presenter;

    public LatLngMapper(NewAddressPresenter newAddressPresenter) {
        this.presenter = newAddressPresenter;
    }

    @Override
    public final io.reactivex.ObservableSource<?> apply(Object o) {
        return new LatLngObservable(this.presenter, (LatLng) o);
    }
}
