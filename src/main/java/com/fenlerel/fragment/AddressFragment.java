/*
 * Shows the user's delivery addresses or, when none are shown, a no-address bottom sheet that asks
 * the user to add an address or to log in. After the view is bound, onViewCreated does one of two
 * things: for a guest it shows the no-address sheet, and otherwise it asks DeliveryAddressLoader,
 * which is given this fragment as its AddressView, to load addresses for the activity's current
 * location. While started, the fragment listens on the app bus for selection and list-change
 * events. Closing goes through onBackPressed, which either closes the fragment at once or hides
 * the sheets and lets the no-address sheet's callback close it.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.UserLockBottomSheetBehavior;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;

import app.listing.AddressAdapter;
import app.masterpass.cards.BottomSpaceDecoration;
import app.request.AddressListChangedEvent;
import app.request.AddressRequest;
import app.listeners.AddressSheetTask;
import app.callbacks2.DeliveryAddressLoader;
import app.view.AddressView;
import app.util.AppUtils;

public class AddressFragment extends BaseFragment implements AddressView {

    public static final int DEFAULT_REQUEST_FLAG = 0;

    @BindView(R.id.no_address_coordinator)
    public View noAddressCoordinator;

    @BindView(R.id.cl_no_address_layout)
    public View noAddressLayout;

    @BindView(R.id.main_coordinator)
    public View hasAddressLayout;

    @BindView(R.id.tv_no_address_explanation)
    public TextView tvNoAddressExplanation;

    @BindView(R.id.btn_no_address)
    public Button btnLoginOrAddAddress;

    @BindView(R.id.addresses_layout)
    public View addressListBottomSheet;

    @BindView(R.id.rv_addresses)
    public RecyclerView rvAddresses;

    @BindView(R.id.iv_close)
    public ImageView ivClose;

    @BindView(R.id.btn_add_new_address)
    public Button btnAddNewAddress;

    @BindView(R.id.cl_addresses_title)
    public View titleLayout;

    /**
     * If fromProfile is true, the address fragment is opened from user profile page.
     */
    public boolean fromProfile;

    /**
     * Holds the view bindings made in onCreateView. onDestroyView unbinds it, which nulls every
     * bound view field, so bound views must not be used after that.
     */
    public Unbinder unbinder;

    /**
     * Created only in showNoAddressLayout and null until then, which is why onBackPressed checks
     * it before hiding.
     */
    @Nullable
    public UserLockBottomSheetBehavior noAddressBehavior;

    /**
     * May be null; every use checks it first.
     */
    @Nullable
    public UserLockBottomSheetBehavior addressListBehavior;

    /**
     * Read by addressSelectionChanged, which does nothing while this is null.
     */
    public AddressAdapter adapter;

    /**
     * Rebuilt in each onCreateView, so it exists only once a view has been created.
     */
    public DeliveryAddressLoader presenter;

    /**
     * Always stores false for the from-profile flag, so a fragment made here closes through its
     * sheets rather than directly in onBackPressed.
     */
    public static AddressFragment newInstance() {
        Bundle args = new Bundle();

        args.putBoolean("ARG_FROM_PROFILE", false);

        AddressFragment fragment = new AddressFragment();
        fragment.setArguments(args);
        fragment.loaded = true;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, fromProfile keeps its default of false.
        if (getArguments() != null) {
            this.fromProfile = getArguments().getBoolean("ARG_FROM_PROFILE", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addresses, container, false);
        // Binding must happen here, before onViewCreated reads rvAddresses and the other bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        presenter = new DeliveryAddressLoader(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings, since the views belong to the destroyed hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize view with layout manager and item decoration.
        rvAddresses.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The 72 dp are converted to pixels for the current density, which gives 144 px at density
        // 2.
        rvAddresses.addItemDecoration(new BottomSpaceDecoration((int) app.util2.AppUtils.dpToPx(72, getContext())));

        // A guest has no addresses to load, so the no-address sheet with its login prompt is shown
        // at once. Otherwise addresses are requested for the activity's current coordinates, so
        // currentLatLng must be non-null here.
        if (!((HomeActivity) homeActivity).hasUser) {
            showNoAddressLayout();
        } else {
            presenter.loadDeliveryAddresses(((HomeActivity) homeActivity).currentLatLng.latitude,
                                            ((HomeActivity) homeActivity).currentLatLng.longitude);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits the bus subscribers below to
        // the time the fragment is started, so the two calls must stay paired.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    /**
     * Also bound as the click handler for the no-address sheet, the close icon and the screen
     * background. From a profile it closes the fragment directly; otherwise it hides both sheets,
     * and the no-address sheet's callback closes the fragment once that sheet reports hidden.
     */
    @Override
    @OnClick({ R.id.cl_no_address_layout, R.id.iv_close, R.id.screen_addresses })
    public void onBackPressed() {
        if (fromProfile) {
            ((HomeActivity) homeActivity).closeFragment(this);
        } else {
            btnAddNewAddress.setVisibility(View.GONE);
            if (noAddressBehavior != null) {
                noAddressBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

            if (addressListBehavior != null) {
                addressListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
    }

    /**
     * Stores the newly selected address id in the adapter and refreshes it when the selection changed.
     * @param request {@link AddressRequest} object.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = { @Tag("TAG_ADDRESS_SELECTION_CHANGED") })
    public void addressSelectionChanged(AddressRequest request) {
        // Copied to a local so that the null check and the later uses see the same adapter.
        AddressAdapter adapter = this.adapter;
        if (adapter != null) {
            AddressWithStoreInfo address = request.address;
            if (address != null) {
                Long id = address.getAddressInfo().getId();
                Long selectedId = adapter.selectedAddressId;
                // Null-safe comparison of the old and new id: null to 5 counts as changed, 5 to 5
                // does not, and null to null does not.
                boolean changed = selectedId == null ? id != null : !selectedId.equals(id);
                // The new id is stored even when unchanged, but the list is rebound only when it
                // differs.
                adapter.selectedAddressId = id;
                if (changed) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = { @Tag("TAG_ACCOUNT_ADDRESS_LIST_CHANGED") })
    public void addressListChanged(AddressListChangedEvent event) {
        // Reloads only while a view exists, because the presenter and the bound views belong to
        // the current view.
        if (getView() != null) {
            presenter.loadDeliveryAddresses(((HomeActivity) homeActivity).currentLatLng.latitude,
                                            ((HomeActivity) homeActivity).currentLatLng.longitude);
        }
    }

    /**
     * No address layout is shown.
     */
    public final void showNoAddressLayout() {
        // The address-list sheet's callback is cleared before collapsing the sheet, so this
        // collapse does not run whatever callback was installed on it.
        if (addressListBehavior != null) {
            addressListBehavior.setBottomSheetCallback(null);
            addressListBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Swaps the list screen for the no-address screen.
        hasAddressLayout.setVisibility(View.GONE);
        noAddressCoordinator.setVisibility(View.VISIBLE);

        // Show no address layout.
        btnAddNewAddress.setVisibility(View.GONE);
        // Both texts follow the same user check: a signed-in user is asked to add an address and a
        // guest to log in. The no-address button's click handler makes the matching choice.
        tvNoAddressExplanation.setText(((HomeActivity) homeActivity).hasUser ? R.string.add_address_explanation : R.string.login_to_add_address_text);
        btnLoginOrAddAddress.setText(((HomeActivity) homeActivity).hasUser ? R.string.add_address_now_text : R.string.login_title_text);
        // The cast requires the no-address layout to declare a UserLockBottomSheetBehavior; any
        // other behavior throws ClassCastException here.
        noAddressBehavior = (UserLockBottomSheetBehavior) BottomSheetBehavior.from(noAddressLayout);
        // The lock starts set only when the fragment was opened from a profile.
        noAddressBehavior.locked = fromProfile;

        noAddressBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hidden and collapsed both count as dismissal, so either one ends the fragment.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    btnAddNewAddress.setVisibility(View.GONE);
                    noAddressBehavior.locked = true;
                    ((HomeActivity) homeActivity).closeFragment(AddressFragment.this);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Runs AddressSheetTask 200 ms later on this thread's looper, after the visibility and
        // text changes above.
        new Handler().postDelayed(new AddressSheetTask(this), 200);
    }
}
