/*
 * Attaches CartFragment's view fields and click handlers to the inflated cart layout, and undoes
 * that on unbind. The constructor looks up each required view by id, assigns it to the fragment's
 * public field, and attaches debounced listeners to the bottom button, the add-note text and the
 * back icon. It keeps those three views so unbind can detach their listeners. unbind clears the
 * target and every field it set, so a second call finds no target and throws.
 */
package com.fenlerel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.response.cart.CartInfo;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.util.AppUtils;

public class CartFragment_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind; a null value here means the bindings were already released.
     */
    public CartFragment target;
    public View bottomButtonView;
    public View addNoteView;
    public View backView;

    @UiThread
    public CartFragment_ViewBinding(final CartFragment cartFragment, View view) {
        this.target = cartFragment;
        cartFragment.rvCartItems = Utils.castView(Utils.findRequiredView(view, R.id.rv_cart, "field 'rvCartItems'"), R.id.rv_cart, "field 'rvCartItems'", RecyclerView.class);
        cartFragment.emptyCartLayout = Utils.findRequiredView(view, R.id.cl_empty_cart, "field 'emptyCartLayout'");
        View bottomButton = Utils.findRequiredView(view, R.id.cl_bottom_button, "field 'clBottomButton' and method 'bottomButtonClicked'");
        cartFragment.clBottomButton = bottomButton;
        this.bottomButtonView = bottomButton;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
        // double tap does not start checkout twice.
        bottomButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                Context context;
                String string;
                // Checks run in this order. A visible no-service warning wins and is shown as an
                // alert. Next, a missing cart or an unmet minimum closes the cart. Then a selected
                // address starts checkout. With no selected address, a fixed alert is shown.
                if (cartFragment.tvNoServiceInRegionWarning.getVisibility() == View.VISIBLE) {
                    context = cartFragment.getContext();
                    string = cartFragment.tvNoServiceInRegionWarning.getText().toString();
                } else {
                    CartInfo cartInfo = cartFragment.cartInfo;
                    // Below the minimum amount the button just closes the cart
                    if (cartInfo == null || cartInfo.getPriceLeftForCheckout().intValue() > 0) {
                        cartFragment.onBackPressed();
                        return;
                    }
                    // Checkout shows the loading dialog first. It is dismissed by a
                    // TAG_HIDE_LOADING_DIALOG event or by showPhoneNumberScreen. The doorbell flag
                    // sent is the inverse of the checkbox.
                    if (AppUtils.getSelectedAddressId() != null) {
                        cartFragment.loadingDialog.show();
                        cartFragment.presenter.addItemToCart(AppUtils.getSelectedAddressId(), ((HomeActivity) cartFragment.homeActivity).cartAmountText, !cartFragment.cbDoorbell.isChecked(), cartFragment.cbContactlessDelivery.isChecked());
                        return;
                    }
                    context = cartFragment.getContext();
                    string = "Seçili adresiniz olmadan devam edemezsiniz.";
                }
                // Both alert paths share this call with a fixed title; only the message differs.
                AppUtils.showAlertWithTitle(context, "Uyarı", string);
            }
        });
        cartFragment.minAmountNotReachedGroup = Utils.castView(Utils.findRequiredView(view, R.id.min_amount_not_reached_group, "field 'minAmountNotReachedGroup'"), R.id.min_amount_not_reached_group, "field 'minAmountNotReachedGroup'", Group.class);
        cartFragment.continueCheckoutGroup = Utils.castView(Utils.findRequiredView(view, R.id.continue_checkout_group, "field 'continueCheckoutGroup'"), R.id.continue_checkout_group, "field 'continueCheckoutGroup'", Group.class);
        cartFragment.tvMinAmountWarning = Utils.castView(Utils.findRequiredView(view, R.id.tv_min_amount_warning, "field 'tvMinAmountWarning'"), R.id.tv_min_amount_warning, "field 'tvMinAmountWarning'", TextView.class);
        cartFragment.tvRemainingAmount = Utils.castView(Utils.findRequiredView(view, R.id.tv_remaining_amount, "field 'tvRemainingAmount'"), R.id.tv_remaining_amount, "field 'tvRemainingAmount'", TextView.class);
        cartFragment.tvCartAmount = Utils.castView(Utils.findRequiredView(view, R.id.tv_cart_amount, "field 'tvCartAmount'"), R.id.tv_cart_amount, "field 'tvCartAmount'", TextView.class);
        cartFragment.tvCartAmountNotReached = Utils.castView(Utils.findRequiredView(view, R.id.tv_cart_amount_not_reached, "field 'tvCartAmountNotReached'"), R.id.tv_cart_amount_not_reached, "field 'tvCartAmountNotReached'", TextView.class);
        cartFragment.tvDiscount = Utils.castView(Utils.findRequiredView(view, R.id.tv_discount, "field 'tvDiscount'"), R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        cartFragment.tvDiscountTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_discount_title, "field 'tvDiscountTitle'"), R.id.tv_discount_title, "field 'tvDiscountTitle'", TextView.class);
        cartFragment.tvDeliveryPriceTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_delivery_price_title, "field 'tvDeliveryPriceTitle'"), R.id.tv_delivery_price_title, "field 'tvDeliveryPriceTitle'", TextView.class);
        cartFragment.tvDeliveryPrice = Utils.castView(Utils.findRequiredView(view, R.id.tv_delivery_price, "field 'tvDeliveryPrice'"), R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
        cartFragment.tvOldDeliveryPrice = Utils.castView(Utils.findRequiredView(view, R.id.tv_old_delivery_price, "field 'tvOldDeliveryPrice'"), R.id.tv_old_delivery_price, "field 'tvOldDeliveryPrice'", TextView.class);
        cartFragment.tvRemainingTime = Utils.castView(Utils.findRequiredView(view, R.id.tv_remaining_time, "field 'tvRemainingTime'"), R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
        cartFragment.tvOrderSaved = Utils.castView(Utils.findRequiredView(view, R.id.tv_order_saved, "field 'tvOrderSaved'"), R.id.tv_order_saved, "field 'tvOrderSaved'", TextView.class);
        View addNoteText = Utils.findRequiredView(view, R.id.tv_add_note, "field 'tvAddNote' and method 'showAddNoteFragment'");
        cartFragment.tvAddNote = Utils.castView(addNoteText, R.id.tv_add_note, "field 'tvAddNote'", TextView.class);
        this.addNoteView = addNoteText;
        // Opens AddOrderNoteFragment as an overlay with an empty arguments Bundle. When a
        // TAG_ORDER_NOTE_SAVED event arrives, the fragment's orderNoteSaved handler updates the
        // note and its label.
        addNoteText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                HomeActivity homeActivity = (HomeActivity) cartFragment.homeActivity;
                String note = homeActivity.cartAmountText;
                Bundle bundle = new Bundle();
                AddOrderNoteFragment fragment = new AddOrderNoteFragment();
                fragment.setArguments(bundle);
                homeActivity.showOverlayFragment(fragment);
            }
        });
        cartFragment.tvNoServiceInRegionWarning = Utils.castView(Utils.findRequiredView(view, R.id.tv_no_service_in_region_warning, "field 'tvNoServiceInRegionWarning'"), R.id.tv_no_service_in_region_warning, "field 'tvNoServiceInRegionWarning'", TextView.class);
        cartFragment.topBarLayout = Utils.findRequiredView(view, R.id.cl_top_bar, "field 'topBarLayout'");
        cartFragment.cbDoorbell = Utils.castView(Utils.findRequiredView(view, R.id.cb_doorbell, "field 'cbDoorbell'"), R.id.cb_doorbell, "field 'cbDoorbell'", CheckBox.class);
        cartFragment.cbContactlessDelivery = Utils.castView(Utils.findRequiredView(view, R.id.cb_contactless_delivery, "field 'cbContactlessDelivery'"), R.id.cb_contactless_delivery, "field 'cbContactlessDelivery'", CheckBox.class);
        // The back icon gets no field, only a click that calls onBackPressed, the same method the
        // bottom button calls below the minimum.
        View backButton = Utils.findRequiredView(view, R.id.iv_back, "method 'onBackPressed'");
        this.backView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                cartFragment.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CartFragment cartFragment = this.target;
        if (cartFragment != null) {
            this.target = null;
            cartFragment.rvCartItems = null;
            cartFragment.emptyCartLayout = null;
            cartFragment.clBottomButton = null;
            cartFragment.minAmountNotReachedGroup = null;
            cartFragment.continueCheckoutGroup = null;
            cartFragment.tvMinAmountWarning = null;
            cartFragment.tvRemainingAmount = null;
            cartFragment.tvCartAmount = null;
            cartFragment.tvCartAmountNotReached = null;
            cartFragment.tvDiscount = null;
            cartFragment.tvDiscountTitle = null;
            cartFragment.tvDeliveryPriceTitle = null;
            cartFragment.tvDeliveryPrice = null;
            cartFragment.tvOldDeliveryPrice = null;
            cartFragment.tvRemainingTime = null;
            cartFragment.tvOrderSaved = null;
            cartFragment.tvAddNote = null;
            cartFragment.tvNoServiceInRegionWarning = null;
            cartFragment.topBarLayout = null;
            cartFragment.cbDoorbell = null;
            cartFragment.cbContactlessDelivery = null;
            // The listeners are removed because their anonymous classes hold the fragment, which
            // would otherwise stay reachable from these views.
            this.bottomButtonView.setOnClickListener(null);
            this.bottomButtonView = null;
            this.addNoteView.setOnClickListener(null);
            this.addNoteView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
