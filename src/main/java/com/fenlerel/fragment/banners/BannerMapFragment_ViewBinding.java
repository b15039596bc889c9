/*
 * Binds mapView into BannerMapFragment. The constructor also requires four more views to exist,
 * and checks that three of them are TextViews, but stores none of them. unbind clears mapView and
 * the target, and a second call throws IllegalStateException.
 */
package com.fenlerel.fragment.banners;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.gms.maps.MapView;
import com.fenlerel.R;

import butterknife.internal.Utils;

public class BannerMapFragment_ViewBinding implements Unbinder {
    public BannerMapFragment target;

    @UiThread
    public BannerMapFragment_ViewBinding(BannerMapFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.map_view, "field 'mapView'");
        target.mapView = Utils.castView(view, R.id.map_view, "field 'mapView'", MapView.class);
        // These lookups only check the views; they throw if an id is missing or a text view has
        // the wrong type.
        Utils.findRequiredView(source, R.id.cl_active_order, "field 'activeOrderLayout'");
        Utils.castView(Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.tv_remaining_time, "field 'tvRemainingTime'"), R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.tv_minutes, "field 'tvMinutes'"), R.id.tv_minutes, "field 'tvMinutes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only mapView was stored on the fragment, so it is the only field cleared.
        target.mapView = null;
    }
}
