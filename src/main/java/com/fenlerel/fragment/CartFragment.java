/*
 * Shows the shopping cart screen: the item list, the price summary, a delivery-time or no-service
 * banner, and the state of the checkout button. The presenter created in onCreateView loads the
 * cart. Bus events tagged TAG_CART_UPDATED send each new CartInfo to showCart or showEmptyCart,
 * and both of those fill the totals through bindCartSummary. Other bus events update the top
 * banner, the order note label and the loading dialog. The fragment receives events only between
 * onStart and onStop, and its view fields hold views only between onCreateView and onDestroyView.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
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
import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.cart.CartItemInfo;
import com.fenlerel.data.model.response.user.User;

import app.analytics.events.CartAnalyticsEvent;
import app.analytics.events.CartManager;
import app.callbacks2.CartPresenter;
import app.common.ActivityHost;
import app.common.VerificationChannel;
import app.dialog.LoadingDialog;
import app.listeners.CartTooltipShowRunnable;
import app.listing.CartAdapter;
import app.analytics.MivetraTracker;
import app.request.CartUpdateRequest;
import app.request.EtaTimeEvent;
import app.request.HideLoadingEvent;
import app.request.NoServiceInRegionErrorEvent;
import app.request.OrderNoteEvent;
import app.request.PhoneVerifiedEvent;
import app.view.BaseView;
import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements BaseView so the CartPresenter built with this fragment can call back into it; the
 * public view fields below are assigned by CartFragment_ViewBinding.
 */
public class CartFragment extends BaseFragment implements BaseView {
	@BindView(R.id.cb_contactless_delivery)
	public CheckBox cbContactlessDelivery;
	@BindView(R.id.cb_doorbell)
	public CheckBox cbDoorbell;
	@BindView(R.id.cl_bottom_button)
	public View clBottomButton;
	@BindView(R.id.continue_checkout_group)
	public Group continueCheckoutGroup;
	/**
	 * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind, which sets the
	 * bound view fields back to null.
	 */
	public Unbinder unbinder;
	public CartPresenter presenter;
	@BindView(R.id.cl_empty_cart)
	public View emptyCartLayout;
	public CartAdapter cartAdapter;
	/**
	 * The last cart received. The bottom-button click reads it to choose between starting checkout
	 * and closing the cart.
	 */
	public CartInfo cartInfo;
	/**
	 * Latest ETA text from the two ETA events; a null value means no ETA, and the banner lines are
	 * hidden.
	 */
	public String etaTime;
	public LoadingDialog loadingDialog;
	public String queueEtaTime;
	@BindView(R.id.min_amount_not_reached_group)
	public Group minAmountNotReachedGroup;
	@BindView(R.id.rv_cart)
	public RecyclerView rvCartItems;
	@BindView(R.id.cl_top_bar)
	public View topBarLayout;
	@BindView(R.id.tv_add_note)
	public TextView tvAddNote;
	@BindView(R.id.tv_cart_amount)
	public TextView tvCartAmount;
	@BindView(R.id.tv_cart_amount_not_reached)
	public TextView tvCartAmountNotReached;
	@BindView(R.id.tv_delivery_price)
	public TextView tvDeliveryPrice;
	@BindView(R.id.tv_delivery_price_title)
	public TextView tvDeliveryPriceTitle;
	@BindView(R.id.tv_discount)
	public TextView tvDiscount;
	@BindView(R.id.tv_discount_title)
	public TextView tvDiscountTitle;
	@BindView(R.id.tv_min_amount_warning)
	public TextView tvMinAmountWarning;
	@BindView(R.id.tv_no_service_in_region_warning)
	public TextView tvNoServiceInRegionWarning;
	@BindView(R.id.tv_old_delivery_price)
	public TextView tvOldDeliveryPrice;
	@BindView(R.id.tv_order_saved)
	public TextView tvOrderSaved;
	@BindView(R.id.tv_remaining_amount)
	public TextView tvRemainingAmount;
	@BindView(R.id.tv_remaining_time)
	public TextView tvRemainingTime;

	@Subscribe(tags = {@Tag("TAG_CART_UPDATED")}, thread = EventThread.MAIN_THREAD)
	public void cartAmountChanged(CartUpdateRequest cartUpdateRequest) {
		// Runs on the main thread for each cart update on the bus. A null cart, or one with a null
		// or empty item list, clears the adapter and shows the empty layout; otherwise showCart
		// binds the items.
		CartInfo cartInfo = cartUpdateRequest.cartInfo;
		this.cartInfo = cartInfo;
		List<CartItemInfo> itemInfos = cartInfo == null ? null : cartInfo.getItemInfos();
		if (itemInfos == null || itemInfos.isEmpty()) {
			BaseQuickAdapter adapter = this.cartAdapter;
			if (adapter != null) {
				adapter.setNewData(new ArrayList<>());
			}
			showEmptyCart(this.cartInfo);
			return;
		}
		showCart(this.cartInfo);
	}

	/**
	 * Switches to the empty-cart layout. cartInfo may be null, and then bindCartSummary hides the
	 * summary rows and the bottom button. The adapter is created on first use so that later
	 * updates can call setNewData on it.
	 */
	public void showEmptyCart(CartInfo cartInfo) {
		this.cartInfo = cartInfo;
		if (this.cartAdapter == null) {
			this.cartAdapter = new CartAdapter(this.homeActivity, new ArrayList<>());
			this.rvCartItems.setAdapter(this.cartAdapter);
		} else {
			this.cartAdapter.setNewData(new ArrayList<>());
		}
		bindCartSummary(cartInfo);
		this.emptyCartLayout.setVisibility(View.VISIBLE);
		this.rvCartItems.setVisibility(View.GONE);
		this.tvAddNote.setVisibility(View.GONE);
	}

	/**
	 * Shows the item list and the summary. cartInfo and its item list must not be null, because
	 * both are dereferenced. Each call also queues a cart analytics event on the user session.
	 */
	public void showCart(CartInfo cartInfo) {
		this.cartInfo = cartInfo;
		bindCartSummary(cartInfo);
		this.emptyCartLayout.setVisibility(View.GONE);
		this.rvCartItems.setVisibility(View.VISIBLE);
		this.tvAddNote.setVisibility(View.VISIBLE);
		BaseQuickAdapter adapter = this.cartAdapter;
		if (adapter == null) {
			this.cartAdapter = new CartAdapter(this.homeActivity, this.cartInfo.getItemInfos());
			this.rvCartItems.setAdapter(this.cartAdapter);
		} else {
			adapter.setNewData(this.cartInfo.getItemInfos());
		}
		// Covers callers other than cartAmountChanged, which already sends empty carts to
		// showEmptyCart. The list is bound first and then replaced by the empty layout.
		if (this.cartInfo.getItemInfos().isEmpty()) {
			showEmptyCart(this.cartInfo);
		}
		CartManager userSession = BaseApplication.getUserSession();
		// The event is wrapped in Completable.fromAction, so it runs only when that Completable is
		// subscribed, not at this line.
		userSession.subscribe(io.reactivex.Completable.fromAction(new CartAnalyticsEvent(userSession, this.cartInfo)));
	}

	/**
	 * Fills the price summary from cartInfo. A null cart hides the bottom button and the delivery
	 * and discount rows and leaves the other views as they were.
	 */
	public final void bindCartSummary(CartInfo cartInfo) {
		Integer deliveryFee = 0;
		int discountState = 0;
		this.clBottomButton.setVisibility(cartInfo == null ? View.GONE : View.VISIBLE);
		this.tvDeliveryPrice.setVisibility(cartInfo == null ? View.GONE : View.VISIBLE);
		this.tvDeliveryPriceTitle.setVisibility(cartInfo == null ? View.GONE : View.VISIBLE);
		this.tvDiscount.setVisibility(cartInfo == null ? View.GONE : View.VISIBLE);
		this.tvDiscountTitle.setVisibility(cartInfo == null ? View.GONE : View.VISIBLE);
		if (cartInfo != null) {
			// Checkout is allowed once nothing is left to reach the minimum. For example,
			// priceLeftForCheckout 0 shows the total in the continue group, while 25 shows the
			// not-reached group with the total, the minimum and the remaining 25.
			boolean minimumReached = cartInfo.getPriceLeftForCheckout().intValue() <= 0;
			this.minAmountNotReachedGroup.setVisibility(minimumReached ? View.GONE : View.VISIBLE);
			this.continueCheckoutGroup.setVisibility(minimumReached ? View.VISIBLE : View.GONE);
			// The selected state marks the below-minimum variant. The click handler checks the
			// same condition and closes the cart instead of checking out.
			this.clBottomButton.setSelected(!minimumReached);
			if (minimumReached) {
				this.tvCartAmount.setText(AppUtils.formatPrice(cartInfo.getRevenue()));
			} else {
				this.tvCartAmountNotReached.setText(AppUtils.formatPrice(cartInfo.getRevenue()));
				this.tvMinAmountWarning.setText(getString(R.string.cart_min_amount_warning_text, AppUtils.formatPrice(cartInfo.getMinimumRequiredRevenue())));
				this.tvRemainingAmount.setText(getString(R.string.cart_remaining_amount_text, AppUtils.formatPrice(cartInfo.getPriceLeftForCheckout())));
			}
			Integer totalDiscount = cartInfo.getTotalDiscount();
			if (totalDiscount == null || totalDiscount.intValue() <= 0) {
				// discountState acts as a flag: 0 keeps the discount rows visible, -1 hides them again after
				// the visibility set above.
				discountState = -1;
			} else {
				// A positive discount is shown negated; for example, totalDiscount 10 is formatted
				// from -10.
				this.tvDiscount.setText(AppUtils.formatPrice(Integer.valueOf(-totalDiscount.intValue())));
			}
			int visibility = discountState != 0 ? View.GONE : View.VISIBLE;
			this.tvDiscount.setVisibility(visibility);
			this.tvDiscountTitle.setVisibility(visibility);
			Integer deliveryPrice = cartInfo.getDeliveryPrice();
			Integer shownDeliveryFee = cartInfo.getShownDeliveryFee();
			// The old price is struck through only when the shown fee is below the delivery price.
			// For example, deliveryPrice 15 with shownDeliveryFee 0 shows 15 crossed out next to
			// 0.
			if (deliveryPrice != null && shownDeliveryFee != null && shownDeliveryFee.intValue() < deliveryPrice.intValue()) {
				this.tvOldDeliveryPrice.setText(AppUtils.formatPrice(deliveryPrice));
				// ORs the flag into the existing paint flags so that flags already set stay on.
				this.tvOldDeliveryPrice.setPaintFlags(this.tvOldDeliveryPrice.getPaintFlags() | 16);
				this.tvOldDeliveryPrice.setVisibility(View.VISIBLE);
			} else {
				this.tvOldDeliveryPrice.setVisibility(View.GONE);
			}
			TextView textView = this.tvDeliveryPrice;
			// A null shown fee leaves deliveryFee at its starting 0, so the delivery row always
			// shows a price.
			if (shownDeliveryFee != null) {
				deliveryFee = shownDeliveryFee;
			}
			textView.setText(AppUtils.formatPrice(deliveryFee));
		}
	}

	public void showPhoneNumberScreen(User user) {
		// The loading dialog shown by the checkout button closes before the form opens.
		this.loadingDialog.dismiss();
		((HomeActivity) this.homeActivity).setUser(user);
		// The overlay receives the user's current phone number and the CHECKOUT channel. When a
		// TAG_PHONE_VERIFIED event later arrives, phoneVerified sends the checkout request again.
		ActivityHost activityHost = this.homeActivity;
		String phoneNumber = user.getPhoneNumber();
		VerificationChannel operationType = VerificationChannel.CHECKOUT;
		Bundle bundle = new Bundle();
		bundle.putString("ARG_PHONE_NUMBER", phoneNumber);
		bundle.putSerializable("ARG_OTP_OPERATION_TYPE", operationType);
		PhoneNumberFragment fragment = new PhoneNumberFragment();
		fragment.setArguments(bundle);
		((HomeActivity) activityHost).showOverlayFragment(fragment);
	}

	/**
	 * Replaces the ETA line with the warning text and selects the top bar. While this warning is
	 * visible, the bottom button shows it as an alert instead of checking out.
	 */
	public final void showNoServiceWarning(String warningText) {
		this.tvNoServiceInRegionWarning.setText(warningText);
		this.topBarLayout.setSelected(true);
		this.tvRemainingTime.setVisibility(View.GONE);
		this.tvNoServiceInRegionWarning.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldTrackScreen() {
		return false;
	}

	@Override
	public void trackScreen() {
		sendPageView();
	}

	/**
	 * Builds a one-entry map whose value is the app's deeplink scheme followed by a fixed path,
	 * then passes the map with this fragment to the tracker.
	 */
	public final void sendPageView() {
		HashMap hashMap = new HashMap();
		hashMap.put("ur", app.util2.AppUtils.getDeeplinkScheme(getContext()) + "sepetim");
		MivetraTracker.INSTANCE.trackPageView(this, hashMap);
	}

	@Subscribe(tags = {@Tag("TAG_PHONE_VERIFIED")}, thread = EventThread.MAIN_THREAD)
	public void phoneVerified(PhoneVerifiedEvent phoneVerifiedEvent) {
		// Sends the checkout request again after phone verification, using HomeActivity's
		// selectedAddress, which must not be null, and the stored note. The doorbell flag is the
		// inverse of the checkbox, as in the bottom-button handler.
		this.presenter.addItemToCart(((HomeActivity) this.homeActivity).selectedAddress.getAddressInfo().getId(), ((HomeActivity) this.homeActivity).cartAmountText, !this.cbDoorbell.isChecked(), this.cbContactlessDelivery.isChecked());
	}

	@Subscribe(tags = {@Tag("TAG_NO_SERVICE_IN_REGION_ERROR_RECEIVED")}, thread = EventThread.MAIN_THREAD)
	public void noServiceInRegionWarningReceived(NoServiceInRegionErrorEvent noServiceInRegionEvent) {
		showNoServiceWarning(noServiceInRegionEvent.message);
	}

	@Subscribe(tags = {@Tag("TAG_ETA_TIME_RETRIEVED")}, thread = EventThread.MAIN_THREAD)
	public void etaRetrieved(EtaTimeEvent etaTimeEvent) {
		this.etaTime = etaTimeEvent.time;
		if (this.etaTime == null) {
			this.tvNoServiceInRegionWarning.setVisibility(View.GONE);
			this.tvRemainingTime.setVisibility(View.GONE);
			return;
		}
		this.tvRemainingTime.setText(getString(R.string.cart_remaining_time_text, this.etaTime));
		this.topBarLayout.setSelected(false);
		this.tvNoServiceInRegionWarning.setVisibility(View.GONE);
		this.tvRemainingTime.setVisibility(View.VISIBLE);
	}

	@Subscribe(tags = {@Tag("TAG_QUEUE_ETA_TIME_RETRIEVED")}, thread = EventThread.MAIN_THREAD)
	public void queueEtaRetrieved(EtaTimeEvent etaTimeEvent) {
		this.queueEtaTime = etaTimeEvent.time;
		if (this.queueEtaTime == null) {
			this.tvNoServiceInRegionWarning.setVisibility(View.GONE);
			this.tvRemainingTime.setVisibility(View.GONE);
			return;
		}
		this.tvRemainingTime.setText(getString(R.string.cart_remaining_time_text, this.queueEtaTime));
		this.topBarLayout.setSelected(false);
		this.tvNoServiceInRegionWarning.setVisibility(View.GONE);
		this.tvRemainingTime.setVisibility(View.VISIBLE);
	}

	@Override
	@OnClick(R.id.iv_back)
	public void onBackPressed() {
		((HomeActivity) this.homeActivity).closeFragment(this);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
		// Binding, the presenter and the dialog must all exist before onViewCreated, which binds
		// views and calls presenter.loadCart.
		View inflate = layoutInflater.inflate(R.layout.fragment_cart, viewGroup, false);
		this.unbinder = ButterKnife.bind(this, inflate);
		this.presenter = new CartPresenter(this);
		this.loadingDialog = new LoadingDialog(requireContext());
		return inflate;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views. Bus handlers are already unregistered at this point, because
		// onStop runs before onDestroyView.
		this.unbinder.unbind();
	}

	@Subscribe(tags = {@Tag("TAG_HIDE_LOADING_DIALOG")}, thread = EventThread.MAIN_THREAD)
	public void hideLoadingDialog(HideLoadingEvent hideLoadingEvent) {
		// Dismisses the dialog shown by the checkout button (showPhoneNumberScreen also does).
		this.loadingDialog.dismiss();
	}

	@Subscribe(tags = {@Tag("TAG_ORDER_NOTE_SAVED")}, thread = EventThread.MAIN_THREAD)
	public void orderNoteSaved(OrderNoteEvent orderNoteEvent) {
		// The null check covers a call made after the views have been unbound. The tooltip
		// runnable then runs 300 ms later from the view's message queue.
		TextView textView = this.tvOrderSaved;
		if (textView != null) {
			textView.postDelayed(new CartTooltipShowRunnable(this), 300);
		}
		((HomeActivity) this.homeActivity).cartAmountText = orderNoteEvent.note;
		this.tvAddNote.setText(TextUtils.isEmpty(((HomeActivity) this.homeActivity).cartAmountText) ? "Not Ekle" : "Not Düzenle");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with the unregister in onStop, so handlers run only while the fragment is started
		// and its views are bound.
		AppUtils.getBus().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		AppUtils.getBus().unregister(this);
	}

	public static final int DEFAULT_DELIVERY_FEE = 0;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
		super.onViewCreated(view, bundle);
		sendPageView();
		this.rvCartItems.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
		// The label depends on whether a note is already stored on HomeActivity, by the same rule
		// as orderNoteSaved.
		this.tvAddNote.setText(TextUtils.isEmpty(((HomeActivity) this.homeActivity).cartAmountText) ? "Not Ekle" : "Not Düzenle");
		// Restores the top banner from HomeActivity in priority order. A non-empty emptyText shows
		// the no-service warning. Otherwise a non-empty pendingTag is treated as a queue ETA.
		// Otherwise pendingUrl goes through etaRetrieved, where null hides both lines.
		if (!TextUtils.isEmpty(((HomeActivity) this.homeActivity).emptyText)) {
			showNoServiceWarning(((HomeActivity) this.homeActivity).emptyText);
		} else if (!TextUtils.isEmpty(((HomeActivity) this.homeActivity).pendingTag)) {
			queueEtaRetrieved(new EtaTimeEvent(((HomeActivity) this.homeActivity).pendingTag));
		} else {
			etaRetrieved(new EtaTimeEvent(((HomeActivity) this.homeActivity).pendingUrl));
		}
		// Loads the cart last, so the banner and the list layout are set before results arrive.
		this.presenter.loadCart();
	}
}
