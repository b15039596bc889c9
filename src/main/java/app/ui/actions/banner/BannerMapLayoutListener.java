/*
 * Shows the map's initial location once the map view has been laid out with a positive height.
 */
package app.ui.actions.banner;

import android.view.ViewTreeObserver;

import com.fenlerel.fragment.banners.BannerMapFragment;

public class BannerMapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener  {

    public final BannerMapFragment mapFragment;

    public BannerMapLayoutListener(BannerMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onGlobalLayout() {
        if (mapFragment.mapView != null && mapFragment.mapView.getHeight() > 0) {
            if (mapFragment.map != null) mapFragment.showInitialLocation();
            // The listener removes itself after the first pass with a usable height, even when the
            // map is still null.
            mapFragment.mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
