/*
 * Runs a two-step screen for adding or editing an address. First the user pans a map under a pin,
 * then fills in a form for the chosen point. newInstance packs the operation type and an optional
 * existing address into the arguments, onCreate reads them back, and onViewCreated uses them to
 * prefill the form in UPDATE mode. The ButterKnife binding fills the view fields, and its
 * choose-location click switches to the form step. onBackPressed either switches back to the map
 * step or closes the fragment. Map lifecycle callbacks are forwarded to mapView, and bus
 * registration follows onStart and onStop.
 */
package com.fenlerel.fragment;

import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.location.Address;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.presenter.NewAddressPresenter;

import app.common.CartOperation;
import app.listeners.AddressCameraMoveListener;
import app.listeners.AddressEmptyValidator;
import app.listeners.AddressLengthValidator;
import app.listeners.AddressDirectionValidator;
import app.listeners.AddressMapReadyCallback;
import app.listeners.AddressMinLengthValidator;
import app.listeners.AddressNonEmptyValidator;
import app.listeners.AddressNotEmptyValidator;
import app.masterpass.cards.ValidatedInputField;
import app.util.AppUtils;
import app.core.view.NewAddressView;

import java.util.Locale;

/**
 * Adresin ana özellikleri için kullanılan fragment
 */
public class AddNewAddressFragment extends BaseFragment implements
        NewAddressView {

    /**
     * Map the user pans to pick a point; the lifecycle overrides below forward their calls to it.
     */
    @BindView(R.id.map_view)
    public MapView mapView;
    /**
     * Form container whose visibility shows which step is on screen: VISIBLE means a location has
     * been chosen, which is what onBackPressed checks.
     */
    @BindView(R.id.cl_address_form_layout)
    public View addressFieldsLayout;
    @BindView(R.id.btn_choose_location)
    public View btnSelectLocation;
    /**
     * Pin image shown during the map step and hidden while a real map marker marks the chosen
     * point.
     */
    @BindView(R.id.iv_pin)
    public ImageView ivPin;
    @BindView(R.id.et_address_name)
    public EditText etAddressName;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.et_building_number)
    public EditText etBuildingNo;
    @BindView(R.id.et_floor_number)
    public EditText etFloorNo;
    @BindView(R.id.et_door_number)
    public EditText etDoorNo;
    @BindView(R.id.et_address_explanation)
    public EditText etAddressExplanation;
    @BindView(R.id.tv_address_name_error)
    public TextView tvAddressNameError;
    @BindView(R.id.tv_address_error)
    public TextView tvAddressError;
    @BindView(R.id.tv_building_no_error)
    public TextView tvBuildingNoError;
    @BindView(R.id.tv_floor_no_error)
    public TextView tvFloorNoError;
    @BindView(R.id.tv_flat_no_error)
    public TextView tvDoorNoError;
    @BindView(R.id.tv_direction_error)
    public TextView tvDirectionError;
    /**
     * Place info panel shown only during the map step; hideProgressBar hides its spinner.
     */
    @BindView(R.id.cl_place_info)
    public View placeInfoLayout;
    @BindView(R.id.tv_place_info)
    public TextView tvPlaceInfo;
    @BindView(R.id.pb_place_info)
    public ProgressBar pbPlaceInfo;
    @BindView(R.id.btn_add_address)
    public Button btnAddAddress;
    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;
    @BindView(R.id.btn_current_location)
    public View btnCurrentLocation;
    //paramsdan gelecek bilgiler
    public static final int DEFAULT_CODE = 0;
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_OPERATION_TYPE = "ARG_OPERATION_TYPE";
    private static final String ARG_ADDRESS = "ARG_ADDRESS";
    public NewAddressPresenter presenter;
    /**
     * ADD or UPDATE decides which service call the add button makes; any other value makes the
     * button send nothing.
     */
    public CartOperation operationType;
    /**
     * Existing address in UPDATE mode; its info prefills the form and its id goes into the edit
     * request.
     */
    public AddressWithStoreInfo storeAddress;
    /**
     * One per form field, each pairing an input with its error view and a validator; created in
     * onViewCreated and checked together by the add button.
     */
    public ValidatedInputField nameValidator, addressValidator, buildingNoValidator,
            floorNoValidator, doorNoValidator, explanationValidator;
    public Geocoder geocoder;
    public Unbinder unbinder;
    public GoogleMap googleMap;
    /**
     * Marker added when a location is chosen; it stays null until then, which is why onBackPressed
     * checks it before removing it.
     */
    public Marker pinMarker;
    /**
     * Camera target taken when a location is chosen or when going back; its coordinates go into
     * the add and edit requests.
     */
    public LatLng selectedLatLng;

    /**
     * Both values go into the argument bundle so they reach onCreate, also after the fragment is
     * re-created; storeAddress may be null for a new address.
     */
    public static AddNewAddressFragment newInstance(final CartOperation operationType, final AddressWithStoreInfo storeAddress) {
        final Bundle args = new Bundle();
        args.putSerializable(ARG_OPERATION_TYPE, operationType);
        args.putSerializable(ARG_ADDRESS, storeAddress);
        AddNewAddressFragment fragment = new AddNewAddressFragment();
        fragment.setArguments(args);
        fragment.loaded = true;
        return fragment;
    }

    /**
     * With the form showing, returns to the map step by undoing the choose-location click: the
     * camera listener is restored, the map click listener removed, the marker removed, the pin and
     * choose button shown, gestures re-enabled and all six fields cleared. Otherwise the fragment
     * is closed.
     */
    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard(getActivity());
        if (addressFieldsLayout.getVisibility() == View.VISIBLE) {
            placeInfoLayout.setVisibility(View.VISIBLE);
            googleMap.setOnCameraMoveListener(new AddressCameraMoveListener(this));
            googleMap.setOnMapClickListener(null);
            if (pinMarker != null) {
                pinMarker.remove();
            }
            addressFieldsLayout.setVisibility(View.GONE);
            ivPin.setVisibility(View.VISIBLE);
            btnSelectLocation.setVisibility(View.VISIBLE);
            googleMap.getUiSettings().setAllGesturesEnabled(true);
            etAddressName.setText("");
            etAddress.setText("");
            etBuildingNo.setText("");
            etFloorNo.setText("");
            etDoorNo.setText("");
            etAddressExplanation.setText("");
            // Takes the current camera target as the selected point and emits it on the
            // presenter's searchSubject once closeAndClear has run.
            selectedLatLng = googleMap.getCameraPosition().target;

            presenter.closeAndClear();
            presenter.searchSubject.onNext(selectedLatLng);
            btnCurrentLocation.setVisibility(View.VISIBLE);
        } else {
            ((HomeActivity) homeActivity).closeFragment(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must run first because the presenter and the mapView calls below need the bound
        // fields. mapView.onCreate is forwarded before getMapAsync, as MapView needs its lifecycle
        // calls before it can deliver a map.
        View view = inflater.inflate(R.layout.fragment_new_address, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new NewAddressPresenter(this);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new AddressMapReadyCallback(this)); //mapimiz hazır olduğunda ne yapılacağını söylüyoruz
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Geocoder set to the Turkish locale, so the address results it returns use that language.
        geocoder = new Geocoder(getContext(), new Locale("tr"));
        final Drawable errorDrawable = getContext().getResources().getDrawable(R.drawable.attention);
        // Each field gets its own validator singleton; all six share one error drawable.
        nameValidator = new ValidatedInputField(etAddressName, tvAddressNameError,
                errorDrawable, AddressMinLengthValidator.INSTANCE);
        addressValidator = new ValidatedInputField(etAddress, tvAddressError,
                errorDrawable, AddressLengthValidator.INSTANCE);
        buildingNoValidator = new ValidatedInputField(etBuildingNo, tvBuildingNoError,
                errorDrawable, AddressEmptyValidator.INSTANCE);
        floorNoValidator = new ValidatedInputField(etFloorNo, tvFloorNoError,
                errorDrawable, AddressNotEmptyValidator.INSTANCE);
        doorNoValidator = new ValidatedInputField(etDoorNo, tvDoorNoError,
                errorDrawable, AddressNonEmptyValidator.INSTANCE);
        explanationValidator = new ValidatedInputField(etAddressExplanation, tvDirectionError,
                errorDrawable, AddressDirectionValidator.INSTANCE);

        // operationType was already read in onCreate, which runs before this method. Only UPDATE
        // with an address prefills the form, and here the address line itself is left empty while
        // the button and title switch to edit wording.
        if (operationType == CartOperation.UPDATE && storeAddress != null) {
            final Address addressInfo = storeAddress.getAddressInfo();
            etAddressName.setText(addressInfo.getName());
            etBuildingNo.setText(addressInfo.getBuildingNumber());
            etFloorNo.setText(addressInfo.getFloorNumber());
            etDoorNo.setText(addressInfo.getDoorNumber());
            etAddressExplanation.setText(addressInfo.getDirection());
            btnAddAddress.setText("Adresi Güncelle");
            tvTopTitle.setText("Adres Düzenle");
        }
    }

    /**
     * Hide the progress bar in the place info layout
     */
    public void hideProgressBar() {
        // pbPlaceInfo is null after unbind, so a late call once the view is gone does nothing.
        if (pbPlaceInfo != null) {
            pbPlaceInfo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value is assigned only when present, so a missing key leaves its field null.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getSerializable(ARG_OPERATION_TYPE) != null) {
                operationType = (CartOperation) arguments.getSerializable(ARG_OPERATION_TYPE);
            }
            if (arguments.getSerializable(ARG_ADDRESS) != null) {
                storeAddress = (AddressWithStoreInfo) arguments.getSerializable(ARG_ADDRESS);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding below sets mapView to null, so the null check in onDestroy then skips its own
        // call.
        if (mapView != null) {
            mapView.onDestroy();
        }
        unbinder.unbind();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so bus events reach the fragment only
        // while it is started.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }
}
