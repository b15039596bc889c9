/*
 * Wires the add-address fragment to its layout. The constructor looks up each required view by id,
 * casts it into the matching fragment field, and attaches debounced click handlers to four views.
 * The choose-location handler moves from the map step to the form step, the add handler validates
 * the form and sends an add or edit request, the current-location handler recentres the map, and
 * the close handler leaves the screen. The handlers read the fragment's googleMap, presenter and
 * validators at click time, so these must be set before the views are tapped. unbind reverses the
 * wiring by nulling the fragment fields and detaching every handler, and it may run only once.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.request.address.AddressAddRequest;
import com.fenlerel.presenter.NewAddressPresenter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import app.callbacks2.NewAddressErrorCallback;
import app.callbacks2.NewAddressResponseCallback;
import app.common.CartOperation;
import app.listeners.AddressMapClickListener;
import app.network2.LoadingManager;
import app.network.services.LocationServiceProvider;
import app.util.AppUtils;

public class AddNewAddressFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it becomes null after unbind, which is how a second unbind is detected.
   */
  public AddNewAddressFragment fragment;

  /**
   * Views that received click handlers, kept so unbind can detach them.
   */
  public View addAddressView;

  public View chooseLocationView;

  public View closeView;

  public View currentLocationView;

  @UiThread
  public AddNewAddressFragment_ViewBinding(final AddNewAddressFragment fragment, View source) {
    this.fragment = fragment;
    View view;
    // findRequiredView throws when the id is missing and castView throws when the type does not
    // match, each message naming the field.
    fragment.mapView = Utils.castView(Utils.findRequiredView(source, R.id.map_view, "field 'mapView'"), R.id.map_view, "field 'mapView'", MapView.class);
    fragment.addressFieldsLayout = Utils.findRequiredView(source, R.id.cl_address_form_layout, "field 'addressFieldsLayout'");
    view = Utils.findRequiredView(source, R.id.btn_choose_location, "field 'btnSelectLocation' and method 'selectLocation'");
    fragment.btnSelectLocation = view;
    chooseLocationView = view;
    // Locks the current camera target as the chosen point and switches to the form step. The pin
    // gives way to a real marker at that point, map gestures and the camera listener are turned
    // off so the point cannot drift, and map taps go to AddressMapClickListener instead.
    // onBackPressed undoes each of these steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      fragment.selectedLatLng = fragment.googleMap.getCameraPosition().target;
                    fragment.ivPin.setVisibility(View.INVISIBLE);
                    fragment.btnSelectLocation.setVisibility(View.GONE);
                    fragment.addressFieldsLayout.setVisibility(View.VISIBLE);
                    // The marker is kept in pinMarker so onBackPressed can remove it.
                    fragment.pinMarker = fragment.googleMap.addMarker(new MarkerOptions()
                            .position(fragment.selectedLatLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_normal)));
                    fragment.googleMap.getUiSettings().setAllGesturesEnabled(false);
                    fragment.googleMap.setOnCameraMoveListener(null);
                    fragment.googleMap.setOnMapClickListener(new AddressMapClickListener(fragment));
                    fragment.placeInfoLayout.setVisibility(View.GONE);
                    fragment.btnCurrentLocation.setVisibility(View.GONE);
      }
    });
    fragment.ivPin = Utils.castView(Utils.findRequiredView(source, R.id.iv_pin, "field 'ivPin'"), R.id.iv_pin, "field 'ivPin'", ImageView.class);
    fragment.etAddressName = Utils.castView(Utils.findRequiredView(source, R.id.et_address_name, "field 'etAddressName'"), R.id.et_address_name, "field 'etAddressName'", EditText.class);
    fragment.etAddress = Utils.castView(Utils.findRequiredView(source, R.id.et_address, "field 'etAddress'"), R.id.et_address, "field 'etAddress'", EditText.class);
    fragment.etBuildingNo = Utils.castView(Utils.findRequiredView(source, R.id.et_building_number, "field 'etBuildingNo'"), R.id.et_building_number, "field 'etBuildingNo'", EditText.class);
    fragment.etFloorNo = Utils.castView(Utils.findRequiredView(source, R.id.et_floor_number, "field 'etFloorNo'"), R.id.et_floor_number, "field 'etFloorNo'", EditText.class);
    fragment.etDoorNo = Utils.castView(Utils.findRequiredView(source, R.id.et_door_number, "field 'etDoorNo'"), R.id.et_door_number, "field 'etDoorNo'", EditText.class);
    fragment.etAddressExplanation = Utils.castView(Utils.findRequiredView(source, R.id.et_address_explanation, "field 'etAddressExplanation'"), R.id.et_address_explanation, "field 'etAddressExplanation'", EditText.class);
    fragment.tvAddressNameError = Utils.castView(Utils.findRequiredView(source, R.id.tv_address_name_error, "field 'tvAddressNameError'"), R.id.tv_address_name_error, "field 'tvAddressNameError'", TextView.class);
    fragment.tvAddressError = Utils.castView(Utils.findRequiredView(source, R.id.tv_address_error, "field 'tvAddressError'"), R.id.tv_address_error, "field 'tvAddressError'", TextView.class);
    fragment.tvBuildingNoError = Utils.castView(Utils.findRequiredView(source, R.id.tv_building_no_error, "field 'tvBuildingNoError'"), R.id.tv_building_no_error, "field 'tvBuildingNoError'", TextView.class);
    fragment.tvFloorNoError = Utils.castView(Utils.findRequiredView(source, R.id.tv_floor_no_error, "field 'tvFloorNoError'"), R.id.tv_floor_no_error, "field 'tvFloorNoError'", TextView.class);
    fragment.tvDoorNoError = Utils.castView(Utils.findRequiredView(source, R.id.tv_flat_no_error, "field 'tvDoorNoError'"), R.id.tv_flat_no_error, "field 'tvDoorNoError'", TextView.class);
    fragment.tvDirectionError = Utils.castView(Utils.findRequiredView(source, R.id.tv_direction_error, "field 'tvDirectionError'"), R.id.tv_direction_error, "field 'tvDirectionError'", TextView.class);
    fragment.placeInfoLayout = Utils.findRequiredView(source, R.id.cl_place_info, "field 'placeInfoLayout'");
    fragment.tvPlaceInfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_place_info, "field 'tvPlaceInfo'"), R.id.tv_place_info, "field 'tvPlaceInfo'", TextView.class);
    fragment.pbPlaceInfo = Utils.castView(Utils.findRequiredView(source, R.id.pb_place_info, "field 'pbPlaceInfo'"), R.id.pb_place_info, "field 'pbPlaceInfo'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'addAddress'");
    fragment.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      // The single & evaluates every isValid call even after one fails, so all six fields are
      // checked in one tap; the request is sent only if all of them pass.
      if (fragment.nameValidator.isValid() & fragment.addressValidator.isValid() &
                    fragment.floorNoValidator.isValid() & fragment.doorNoValidator.isValid() &
                    fragment.buildingNoValidator.isValid() & fragment.explanationValidator.isValid()) {
                // all fields have been validated
                final String nameValue = fragment.etAddressName.getText().toString();
                // Texts are passed to the request exactly as entered, with no trimming.
                final String addressValue = fragment.etAddress.getText().toString();
                final String explanationValue = fragment.etAddressExplanation.getText().toString();
                final String buildingNoValue = fragment.etBuildingNo.getText().toString();
                final String floorNoValue = fragment.etFloorNo.getText().toString();
                final String doorNoValue = fragment.etDoorNo.getText().toString();

                // ADD sends a new address with the coordinates of selectedLatLng, which the
                // choose-location click set. Any operation type other than ADD or UPDATE sends
                // nothing.
                if (fragment.operationType == CartOperation.ADD) {
                    final NewAddressPresenter presenter = fragment.presenter;
                    final LatLng latLng = fragment.selectedLatLng;
                    final AddressAddRequest request = new AddressAddRequest();
                    request.setName(nameValue);
                    request.setDetail(addressValue);
                    request.setDirection(explanationValue);
                    request.setBuildingNumber(buildingNoValue);
                    request.setFloorNumber(floorNoValue);
                    request.setDoorNumber(doorNoValue);
                    request.setLatitude(latLng.latitude);
                    request.setLongitude(latLng.longitude);
                    // The service call and its success and error callbacks are handed to
                    // LoadingManager; both callbacks hold the presenter so it receives the
                    // outcome.
                    LoadingManager.getInstance().subscribeWithDialog(
                            LocationServiceProvider.getInstance().locationService.addAddressWithLocation(request),
                            new NewAddressResponseCallback(presenter), new NewAddressErrorCallback(presenter));
                } else if (fragment.operationType == CartOperation.UPDATE && fragment.storeAddress != null) {
                    final NewAddressPresenter presenter = fragment.presenter;
                    final Long addressId = fragment.storeAddress.getAddressInfo().getId();
                    final LatLng latLng = fragment.selectedLatLng;
                    final AddressAddRequest request = new AddressAddRequest();
                    request.setName(nameValue);
                    request.setDetail(addressValue);
                    request.setDirection(explanationValue);
                    request.setBuildingNumber(buildingNoValue);
                    request.setFloorNumber(floorNoValue);
                    request.setDoorNumber(doorNoValue);
                    request.setLatitude(latLng.latitude);
                    request.setLongitude(latLng.longitude);
                    request.setId(addressId);
                    LoadingManager.getInstance().subscribeWithDialog(
                            LocationServiceProvider.getInstance().locationService.editAddressWithLocation(request),
                            new NewAddressResponseCallback(presenter), new NewAddressErrorCallback(presenter));
                }
            }
      }
    });
    fragment.tvTopTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'"), R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // Moves the camera to HomeActivity's currentLatLng at zoom level 15. If the host is not a
    // HomeActivity or no location is known, the tap does nothing.
    view = Utils.findRequiredView(source, R.id.btn_current_location, "field 'btnCurrentLocation' and method 'setCurrentLocation'");
    fragment.btnCurrentLocation = view;
    currentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      final FragmentActivity activity = fragment.getActivity();
                LatLng currentLocation = null;
                if (activity instanceof HomeActivity) {
                    currentLocation = ((HomeActivity) activity).currentLatLng;
                }
                if (currentLocation != null) {
                    fragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
                }
      }
    });
    // The close icon has a handler but no fragment field. It hides the keyboard and closes the
    // fragment whatever step is showing, unlike onBackPressed, which first leaves the form step.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      AppUtils.hideKeyboard(fragment.getActivity());
                ((HomeActivity)fragment.homeActivity).closeFragment(fragment);
      }
    });
  }

  /**
   * Clears the fragment's view fields and the four click handlers so neither the fragment nor the
   * handlers hold the destroyed views; a second call throws because fragment is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddNewAddressFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that any later unbind call hits the check above.
    this.fragment = null;
    fragment.mapView = null;
    fragment.addressFieldsLayout = null;
    fragment.btnSelectLocation = null;
    fragment.ivPin = null;
    fragment.etAddressName = null;
    fragment.etAddress = null;
    fragment.etBuildingNo = null;
    fragment.etFloorNo = null;
    fragment.etDoorNo = null;
    fragment.etAddressExplanation = null;
    fragment.tvAddressNameError = null;
    fragment.tvAddressError = null;
    fragment.tvBuildingNoError = null;
    fragment.tvFloorNoError = null;
    fragment.tvDoorNoError = null;
    fragment.tvDirectionError = null;
    fragment.placeInfoLayout = null;
    fragment.tvPlaceInfo = null;
    fragment.pbPlaceInfo = null;
    fragment.btnAddAddress = null;
    fragment.tvTopTitle = null;
    fragment.btnCurrentLocation = null;

    // Handlers are detached through the stored views because the close icon has no fragment field
    // to reach it by.
    chooseLocationView.setOnClickListener(null);
    chooseLocationView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    currentLocationView.setOnClickListener(null);
    currentLocationView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
