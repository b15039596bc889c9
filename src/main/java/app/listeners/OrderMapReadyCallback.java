/*
 * Stores the ready map on the order detail fragment and applies the raw map style resource to it.
 */
package app.listeners;

import android.content.res.Resources;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.fenlerel.R;
import com.fenlerel.fragment.OrderDetailFragment;

import timber.log.Timber;

public final class OrderMapReadyCallback implements OnMapReadyCallback {

    public final OrderDetailFragment fragment;

    public OrderMapReadyCallback(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        OrderDetailFragment fragment = this.fragment;
        // The map is stored before styling, so the fragment keeps it even when the style cannot be
        // loaded.
        fragment.googleMap = googleMap;
        try {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(fragment.getContext(), R.raw.mapstyle));
        } catch (Resources.NotFoundException e) {
            // A missing style resource is only logged, and the map keeps its default look.
            Timber.e(e);
        }
    }
}
