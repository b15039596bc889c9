/*
 * Connects each view in the address fragment's layout to its field and wires up its clicks. The
 * constructor looks up every required view by id, casts it where the field has a concrete type,
 * stores it in the fragment's public fields and keeps the clickable views in its own fields;
 * unbind later reverses all of this. There are five click targets: three call onBackPressed, and
 * the no-address button and the add-address button each open another screen through HomeActivity.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;

import app.common.CartOperation;

public class AddressFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  public AddressFragment target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  public View noAddressLayoutView;

  public View noAddressButtonView;

  public View closeView;

  public View addNewAddressView;

  public View screenView;

  @UiThread
  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is not found, so
    // the layout must contain every id looked up here.
    target.noAddressCoordinator = Utils.findRequiredView(source, R.id.no_address_coordinator, "field 'noAddressCoordinator'");
    view = Utils.findRequiredView(source, R.id.cl_no_address_layout, "field 'noAddressLayout' and method 'onBackPressed'");
    target.noAddressLayout = view;
    noAddressLayoutView = view;
    // A debounced listener, so several taps in quick succession run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // castView throws if the view found is not a TextView.
    target.tvNoAddressExplanation = Utils.castView(Utils.findRequiredView(source, R.id.tv_no_address_explanation, "field 'tvNoAddressExplanation'"), R.id.tv_no_address_explanation, "field 'tvNoAddressExplanation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_no_address, "field 'btnLoginOrAddAddress' and method 'noAddressButtonClicked'");
    target.btnLoginOrAddAddress = Utils.castView(view, R.id.btn_no_address, "field 'btnLoginOrAddAddress'", Button.class);
    noAddressButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A signed-in user goes to the add-address form in ADD mode and a guest goes to the login
        // screen. Either way the address fragment is closed afterwards, matching the texts set in
        // showNoAddressLayout.
        if (((HomeActivity) target.homeActivity).hasUser) {
          ((HomeActivity) target.homeActivity).showOverlayFragment(AddNewAddressFragment.newInstance(CartOperation.ADD, null));
        } else {
          ((HomeActivity) target.homeActivity).showOverlayFragment(LoginRegisterRootFragment.newInstance());
        }
        ((HomeActivity) target.homeActivity).closeFragment(target);
      }
    });
    target.hasAddressLayout = Utils.findRequiredView(source, R.id.main_coordinator, "field 'hasAddressLayout'");
    target.addressListBottomSheet = Utils.findRequiredView(source, R.id.addresses_layout, "field 'addressListBottomSheet'");
    target.rvAddresses = Utils.castView(Utils.findRequiredView(source, R.id.rv_addresses, "field 'rvAddresses'"), R.id.rv_addresses, "field 'rvAddresses'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onBackPressed'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_new_address, "field 'btnAddNewAddress' and method 'addNewAddress'");
    target.btnAddNewAddress = Utils.castView(view, R.id.btn_add_new_address, "field 'btnAddNewAddress'", Button.class);
    addNewAddressView = view;
    // Opens the add-address form without closing the fragment, unlike the no-address button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ((HomeActivity) target.homeActivity).showOverlayFragment(AddNewAddressFragment.newInstance(CartOperation.ADD, null));
      }
    });
    target.titleLayout = Utils.findRequiredView(source, R.id.cl_addresses_title, "field 'titleLayout'");
    // The screen background has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.screen_addresses, "method 'onBackPressed'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressFragment target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor.
    target.noAddressCoordinator = null;
    target.noAddressLayout = null;
    target.tvNoAddressExplanation = null;
    target.btnLoginOrAddAddress = null;
    target.hasAddressLayout = null;
    target.addressListBottomSheet = null;
    target.rvAddresses = null;
    target.ivClose = null;
    target.btnAddNewAddress = null;
    target.titleLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment.
    noAddressLayoutView.setOnClickListener(null);
    noAddressLayoutView = null;
    noAddressButtonView.setOnClickListener(null);
    noAddressButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    addNewAddressView.setOnClickListener(null);
    addNewAddressView = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
