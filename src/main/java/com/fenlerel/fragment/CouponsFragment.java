/*
 * Lists the user's coupons for a checkout and closes itself once a coupon has been added. onCreate
 * reads the coupon list, selected coupon id and checkout id from the arguments. onViewCreated lays
 * them out in a vertical list with small spacing and shows an empty-state panel when there are
 * none. The add-coupon row opens an AddCouponDialog for the checkout id, and while the screen is
 * started it listens on the app bus for TAG_COUPON_ADDED, which returns it to the previous screen.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.user.UserCoupon;
import com.fenlerel.dialogs.AddCouponDialog;

import app.listing.CouponAdapter;
import app.masterpass.cards.ItemSpacingDecoration;
import app.request.CouponRequest;
import app.util.AppUtils;

import java.util.ArrayList;

public class CouponsFragment extends BaseFragment {

    private static final String ARG_COUPONS = "ARG_COUPONS";
    private static final String ARG_SELECTED_COUPON_ID = "ARG_SELECTED_COUPON_ID";
    private static final String ARG_CHECKOUT_ID = "ARG_CHECKOUT_ID";

    @BindView(R.id.rv_coupons)
    public RecyclerView rvCoupons;

    @BindView(R.id.cl_no_promotions)
    public View noPromotionsLayout;

    /**
     * Starts empty so the screen shows its empty state when no list is passed.
     */
    public ArrayList<UserCoupon> coupons = new ArrayList<>();
    public String selectedCouponId;
    /**
     * Stays null unless a coupon list was passed; then it holds the bundle value, or 0 when that
     * key is missing.
     */
    public Long checkoutId;

    /**
     * Kept so a new dialog can replace an open one and so onDestroyView can dismiss it.
     */
    public AddCouponDialog addCouponDialog;

    /**
     * ViewBinding
     */
    public Unbinder unbinder;

    /**
     * Made at construction and handed to the adapter in onViewCreated.
     */
    public CouponAdapter.CouponCallback couponListener = new CouponSelectionHandler(this);

    /**
     * The coupon rows' callback: holds this screen, so a selection can close it.
     */
    public static class CouponSelectionHandler implements CouponAdapter.CouponCallback {
        public final CouponsFragment fragment;

        public CouponSelectionHandler(CouponsFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onBackPressed() {
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvCoupons.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvCoupons.addItemDecoration(new ItemSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_small),
                RecyclerView.VERTICAL, false));
        // Only the empty case is handled here; with coupons the panel is left as inflated.
        if (coupons.isEmpty()) {
            noPromotionsLayout.setVisibility(View.VISIBLE);
        }
        rvCoupons.setAdapter(new CouponAdapter(coupons, selectedCouponId, couponListener));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The selected id and checkout id are read only when a list is present; the selected
            // id falls back to an empty string.
            if (bundle.getSerializable(ARG_COUPONS) != null) {
                coupons = (ArrayList<UserCoupon>) bundle.getSerializable(ARG_COUPONS);
                selectedCouponId = bundle.getString(ARG_SELECTED_COUPON_ID, "");
                checkoutId = bundle.getLong(ARG_CHECKOUT_ID, 0L);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupons, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // An open add-coupon dialog is dismissed together with the view.
        if (addCouponDialog != null) {
            addCouponDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // couponAdded is called only while registered; each register here is paired with the
        // unregister in onStop.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    @Subscribe(tags = @Tag("TAG_COUPON_ADDED"), thread = EventThread.MAIN_THREAD)
    public void couponAdded(CouponRequest couponRequest) {
        // Any added coupon closes the list; the request payload is not read.
        onBackPressed();
    }
}
