/*
 * Shows a map with gestures turned off, holding a home marker and, if one is known, a store
 * marker, and frames the camera around them. onCreateView binds and creates mapView, adds a layout
 * listener and requests the map asynchronously. onMapReady styles the map and shows the initial
 * location if mapView already has a height. While the fragment is started, bus events replace the
 * markers: a selected address draws home and store pins, and a current-location update draws a
 * location marker only when no address is selected. map, homeMarker and storeMarker are the shared
 * state, and map is nulled in onDestroyView so later events do nothing.
 */
package com.fenlerel.fragment.banners;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.location.Address;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;

import app.util.AppUtils;
import app.request.AddressRequest;
import app.request.CurrentLocationChangedEvent;
import app.ui.actions.banner.BannerMapLayoutListener;

import timber.log.Timber;

public class BannerMapFragment extends BaseFragment implements OnMapReadyCallback {

    public static final int INITIAL_VALUE = 0;

    @BindView(R.id.map_view)
    public MapView mapView;
    /**
     * Null until onMapReady runs and again after onDestroyView; every event handler checks it
     * before use.
     */
    public GoogleMap map;
    /**
     * Marks either the selected address or the current location; zoomToMarkers requires it to be
     * set.
     */
    public Marker homeMarker;
    /**
     * Null when the selected address has no store info; its presence picks the marker icon and the
     * camera mode in addCurrentLocationMarker.
     */
    public Marker storeMarker;
    public Unbinder unbinder;

    // *****************************************************************************************************************
    // EVENT BUS SUBSCRIPTIONS
    // *****************************************************************************************************************

    @Subscribe(
            tags = {
                    @Tag("TAG_ADDRESS_SELECTION_CHANGED")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void addressSelectionChanged(AddressRequest data) {
        // Events that arrive before the map is ready, or before mapView has been measured, are
        // dropped here.
        if (null != map && 0 < mapView.getHeight()) {
            // Removing the old markers first leaves at most one home pin and one store pin on the
            // map after each selection.
            Marker curHomeMarker = homeMarker;
            if (null != curHomeMarker) {
                curHomeMarker.remove();
            }
            Marker curStoreMarker = storeMarker;
            if (null != curStoreMarker) {
                curStoreMarker.remove();
            }

            Address address = data.address.getAddressInfo();
            LatLng addressPosition = new LatLng(address.getLatitude(), address.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(addressPosition)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_home));
            homeMarker = map.addMarker(markerOptions);

            LatLng storePosition = null;
            // Without store info, storeMarker is set to null so the zoom frames only the home pin.
            if (null != data.address.getStoreInfo()) {
                Address storeInfo = data.address.getStoreInfo().getAddress();
                storePosition = new LatLng(storeInfo.getLatitude(), storeInfo.getLongitude());
                markerOptions = new MarkerOptions()
                        .position(storePosition)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_store));
                storeMarker = map.addMarker(markerOptions);
            } else {
                storeMarker = null;
            }

            zoomToMarkers();
        }
    }

    @Subscribe(
            tags = {
                    @Tag("TAG_CURRENT_LOCATION_CHANGED")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void currentLocationChanged(CurrentLocationChangedEvent request) {
        // Ignores updates before onMapReady and after onDestroyView.
        if (map == null) return;

        // When an address is selected, its pins stay on the map and the current location is not
        // drawn.
        if (AppUtils.getSelectedAddressId() == null) {
            addCurrentLocationMarker(request.location);
        }
    }

    // *****************************************************************************************************************
    // HELPER METHODS
    // *****************************************************************************************************************

    public final void addCurrentLocationMarker(LatLng currentPosition) {

        // Replaces any earlier home marker, whether it came from an address or from a
        // current-location update.
        if (homeMarker != null) {
            homeMarker.remove();
        }

        // With no store marker the current-location icon is used; when a store is shown, the
        // position is drawn with the home pin.
        int markerResId = storeMarker == null ?
                R.drawable.ic_current_location_marker :
                R.drawable.ic_pin_home;

        MarkerOptions markerOptions = new MarkerOptions()
                .position(currentPosition)
                .icon(BitmapDescriptorFactory.fromResource(markerResId));

        homeMarker = map.addMarker(markerOptions);

        // Alone, the position is centred at zoom 15; with a store, both markers are framed through
        // zoomToMarkers.
        if (storeMarker == null) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(currentPosition,
                    15.0F);
            map.animateCamera(update);
        } else {
            zoomToMarkers();
        }
    }

    /**
     * Prefers the saved selected address and replays it through addressSelectionChanged, which
     * repeats the map and height checks. Otherwise it falls back to the host's current position,
     * but only when the host is a HomeActivity with a non-null currentLatLng. In any other case it
     * draws nothing.
     */
    public final void showInitialLocation() {
        AddressWithStoreInfo selectedAddress = AppUtils.selectedAddress;
        if (selectedAddress != null) {
            AddressRequest addressRequest = new AddressRequest(selectedAddress);
            addressSelectionChanged(addressRequest);
        } else {
            FragmentActivity homeActivity = getActivity();
            if (homeActivity instanceof HomeActivity) {
                LatLng currentLatLng = ((HomeActivity) homeActivity).currentLatLng;
                if (currentLatLng != null) {
                    addCurrentLocationMarker(currentLatLng);
                }
            }
        }
    }

    // *****************************************************************************************************************
    // ANDROID LIFECYCLE
    // *****************************************************************************************************************

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banner_map, container, false);
        unbinder = ButterKnife.bind(this, view);

        // MapView must receive onCreate with the saved state before getMapAsync; binding comes
        // first so mapView is non-null.
        mapView.onCreate(savedInstanceState);
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(new BannerMapLayoutListener(this));
        // onMapReady is called later, once the map is available.
        mapView.getMapAsync(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so bus events are only delivered while
        // the fragment is started.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before the view is destroyed, so bus events arriving afterwards fail the null
        // checks.
        map = null;
        if (null != mapView) {
            mapView.onDestroy();
        }
        unbinder.unbind();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (null != mapView) {
            mapView.onLowMemory();
        }
    }

    /**
     * Requires map and homeMarker to be non-null; both callers set homeMarker just before calling
     * this.
     */
    public final void zoomToMarkers() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(homeMarker.getPosition());

        Marker curStoreMarker = storeMarker;
        if (null != curStoreMarker) {
            builder.include(curStoreMarker.getPosition());
        }

        // 60 dp of padding keeps the markers away from the edges of the box.
        int padding = (int) app.util2.AppUtils.dpToPx(60.0F, getContext());

        LatLngBounds bounds = builder.build();
        // The screen width in pixels is used as the box width and half of it as the box height;
        // for example, a width of 1080 gives a 1080 by 540 box.
        int height = getResources().getDisplayMetrics().widthPixels;
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, height, height / 2, padding);
        map.animateCamera(update);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        //Disable map toolbar and indoor picker
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setIndoorLevelPickerEnabled(false);

        // Customize map style
        try {
            // If the raw style resource is missing, the error is logged and the default style
            // stays in place.
            map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.mapstyle));
        } catch (Resources.NotFoundException e) {
            Timber.e(e);
        }

        // Disable all gestures
        map.getUiSettings().setAllGesturesEnabled(false);

        // Only runs once mapView has a measured height; when this is still zero, the initial
        // location is not shown here.
        if (0 < mapView.getHeight()) {
            showInitialLocation();
        }
    }
}
