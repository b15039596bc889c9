/*
 * On every camera move of the new-address map, the camera target becomes the fragment's selected
 * location. The presenter's closeAndClear runs first, and then the target is pushed into the
 * presenter's search subject.
 */
package app.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.fenlerel.fragment.AddNewAddressFragment;
import com.fenlerel.presenter.NewAddressPresenter;

public final class AddressCameraMoveListener implements GoogleMap.OnCameraMoveListener {

    public final AddNewAddressFragment fragment;

    public AddressCameraMoveListener(AddNewAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraMove() {
        AddNewAddressFragment fragment = this.fragment;
        LatLng target = fragment.selectedLatLng = fragment.googleMap.getCameraPosition().target;
        NewAddressPresenter presenter = fragment.presenter;
        presenter.closeAndClear();
        presenter.searchSubject.onNext(target);
    }
}
