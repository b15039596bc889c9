/*
 * Runs the checkout payment screen: it shows the cart totals, delivery fee, address and bag
 * choice, and lets the user apply a coupon, pick a payment method and pay with a stored Masterpass
 * card. Arguments read in onCreate supply cartInfo, cartLineId and the coordinates, which the
 * bound views in onCreateView and the setup in onViewCreated depend on. Network results and
 * Masterpass steps come back as bus events between onStart and onStop, or through callbacks built
 * around the presenter. Coupon, bag and payment choices are kept in shared fields, and
 * payWithMasterpass reads them to build the payment request.
 */
package com.fenlerel.fragment;

import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.data.MasterPassCard;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.request.checkout.ChequeRequest;
import com.fenlerel.data.model.request.checkout.MasterpassPaymentRequest;
import com.fenlerel.data.model.request.checkout.PaymentType;
import com.fenlerel.data.model.request.checkout.PrepaymentTokenRequest;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.checkout.BalanceType;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.data.model.response.user.UserCoupon;
import com.fenlerel.dialogs.CustomAlertDialog;

import app.analytics.events.CartManager;
import app.analytics.events.CheckoutEvent;
import app.common.AccountLinkStatus;
import app.common.WalletAction;
import app.config.AppFlags;
import app.dialog.ThreeDSecureDialog;
import app.request.AccountLinkRequest;
import app.request.CardRequest;
import app.request.CouponClearedEvent;
import app.request.CouponRequest;
import app.request.CouponSelectRequest;
import app.request.HideLoadingEvent;
import app.request.WalletRequest;
import app.listeners.CheckoutAgreementListener;
import app.listeners.CheckoutAlertCallback;
import app.listeners.CheckoutCardsRefresher;
import app.listeners.CheckoutSheetCallback;
import app.listeners.CheckoutSubmitHandler;
import app.listeners.MasterPassUpdateUserRunnable;
import app.listeners.MasterpassThreeDDialog;
import app.masterpass.cards.CardNumberFormatWatcher;
import app.masterpass.cards.GetCardsCallback;
import app.masterpass.cards.MasterPassManager;
import app.network2.ApiClient;
import app.network2.LoadingManager;
import app.network.services.CheckoutServiceProvider;
import app.network.services.OrderServiceProvider;
import app.callbacks2.CheckoutErrorCallback;
import app.callbacks2.CheckoutEtaCallback;
import app.callbacks2.CheckoutOrderCallback;
import app.callbacks2.SchedulerViewBinding;
import app.callbacks2.CheckoutDataCallback;
import app.callbacks2.MasterpassTokenCallback;
import app.callbacks2.CouponResponseCallback;
import app.callbacks2.CheckoutPaymentErrorCallback;
import app.view.CheckoutView;
import app.util.AppUtils;

import io.reactivex.Completable;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Holds the checkout state in public fields so the callback and listener objects, which get this
 * fragment or its presenter, can read and change it.
 */
public class CheckoutPaymentFragment extends BaseFragment implements CheckoutView {
    @BindView(R.id.coordinator_bag_choice_bottom_sheet)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.radiobutton_shopping_bag)
    public RadioButton radioButtonShoppingBag;
    @BindView(R.id.radiobutton_plastic_bag)
    public RadioButton radioButtonPlasticBag;
    @BindView(R.id.bag_info_text)
    public TextView bagInfoDescription;
    @BindView(R.id.bag_price_text)
    public TextView bagPriceInfoTextView;
    @BindView(R.id.tv_change_bag_choice)
    public TextView changeBagChoiceTextView;

    @BindView(R.id.rb_credit_card)
    public RadioButton rbCreditCard;
    @BindView(R.id.rb_masterpass_card)
    public RadioButton rbMasterpassCard;

    @BindView(R.id.rb_garanti_pay)
    public RadioButton rbGarantiPay;

    @BindView(R.id.tv_bag_choice)
    public TextView bagChoiceTextView;
    @BindView(R.id.tv_bag_price)
    public TextView bagPriceTextView;
    @BindView(R.id.tv_bag_count)
    public TextView bagCountTextView;
    @BindView(R.id.tv_distant_sales_agreement)
    public TextView tvDistantSalesAgreement;
    @BindView(R.id.tv_distant_sales_modal_agreement)
    public TextView tvDistantSalesModelAgreement;
    @BindView(R.id.tv_old_delivery_price)
    public TextView tvOldDeliveryPrice;
    @BindView(R.id.tv_plastic_bag_description)
    public TextView tvPlasticBagDescription;
    @BindView(R.id.tv_shopping_bag_description)
    public TextView tvShoppingBagDescription;
    @BindView(R.id.cb_distant_sales_modal_agreement)
    public CheckBox cbDistantSalesModalAgreement;
    @BindView(R.id.cb_distant_sales_agreement)
    public CheckBox cbDistantSalesAgreement;
    @BindView(R.id.cb_3d_secure)
    public CheckBox cbThreeDSecure;
    @BindView(R.id.cb_masterpass_save)
    public CheckBox cbMasterpassAgreement;
    @BindView(R.id.cl_masterpass_checkbox)
    public View masterpassAgreementLayout;
    @BindView(R.id.et_credit_card_owner)
    public EditText edtCardOwner;
    @BindView(R.id.et_credit_card_number)
    public EditText edtCardNumber;
    @BindView(R.id.et_cvv_number)
    public EditText edtCvv;
    @BindView(R.id.et_card_name)
    public EditText edtCardName;
    @BindView(R.id.expandable_card)
    public ExpandableLayout cardPaymentLayout;
    @BindView(R.id.expandable_card_save)
    public ExpandableLayout masterpassSaveCardLayout;
    @BindView(R.id.expandable_garanti_pay)
    public ExpandableLayout garantiPayExpandableLayout;
    @BindView(R.id.spinner_year)
    public Spinner spExpirationYear;
    @BindView(R.id.spinner_month)
    public Spinner spExpirationMonth;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_address_name)
    public TextView tvAddressName;
    @BindView(R.id.bottom_sheet_coupons)
    public ConstraintLayout clbBottomSheet;
    @BindView(R.id.btn_pay_now)
    public TextView btnPayNow;
    @BindView(R.id.tv_promotion)
    public TextView tvPromotion;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.layout_garanti_pay)
    public View garantiPayLayout;
    @BindView(R.id.tv_delivery_price)
    public TextView tvDeliveryPrice;
    @BindView(R.id.tv_discount)
    public TextView tvDiscount;
    @BindView(R.id.tv_remaining_time)
    public TextView tvRemainingTime;
    @BindView(R.id.layout_checkout_remaining_time)
    public ConstraintLayout clCheckoutRemaningTime;

    @BindView(R.id.iv_masterpass_card_type)
    public ImageView ivMasterpassCardType;
    @BindView(R.id.tv_masterpass_card_name)
    public TextView tvMasterpassCardName;
    @BindView(R.id.tv_masterpass_card_number)
    public TextView tvMasterpassCardNumber;
    @BindView(R.id.tv_link_masterpass_description)
    public TextView tvLinkMasterpassDescription;
    @BindView(R.id.layout_link_card)
    public View linkCardLayout;
    @BindView(R.id.mpe_card_number)
    public MasterPassEditText mpeCardNumber;
    @BindView(R.id.mpe_cvv)
    public MasterPassEditText mpeCvv;

    @BindView(R.id.cl_masterpass_payment)
    public View masterpassLayout;
    @BindView(R.id.cl_masterpass_card)
    public View masterpassCardLayout;
    /**
     * Zero fallback used for the coupon discount when no coupon is applied and for the delivery
     * fee when the cart gives none.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Id of the cart line taken from the checkout arguments, and the key for every checkout
     * service call made here.
     */
    public Long cartLineId;
    /**
     * True while the plastic bag is chosen and false for the shopping bag, because each bag
     * selector sets it; it is sent with the Masterpass payment.
     */
    public Boolean bagSelected = true;
    /**
     * Amount shown as the order total before any coupon. It starts as the cart revenue and is
     * replaced by the bag-inclusive amount whenever a bag is picked.
     */
    public Integer orderRevenue;
    public Double latitude, longitude;
    public PaymentType paymentType;
    public SchedulerViewBinding presenter;
    public ThreeDSecureDialog checkoutTracker;
    public MasterpassThreeDDialog checkoutState;
    public BottomSheetBehavior bottomSheetBehavior;
    public MasterPassManager masterpassManager;
    public MasterPassCard masterpassCard;
    /**
     * Starts as NOT_EXISTING so the card layout stays hidden until an account status arrives on
     * the bus.
     */
    public AccountLinkStatus masterpassStatus = AccountLinkStatus.NOT_EXISTING;
    public ArrayList<UserCoupon> userCoupons = new ArrayList<>();
    public CartInfo cartInfo;
    public AddressWithStoreInfo addressWithStoreInfo;
    /**
     * NONE means no coupon is in effect. applyCoupon sets COUPON and clearCouponSelection resets
     * it, and onOrderPlaced and payWithMasterpass both read it.
     */
    public BalanceType balanceType = BalanceType.NONE;
    public String successMessage = "";

    /**
     * Identifier of the applied coupon, or null when none is applied; payWithMasterpass sends it
     * as the balance value.
     */
    public String appliedCouponIdentifier;
    /**
     * Subtracted from orderRevenue for the shown total, so it must go back to zero whenever the
     * coupon is cleared.
     */
    public Integer couponDiscount = DEFAULT_VALUE;
    public Unbinder unbinder;

    /**
     * Fires only while the fragment is registered on the bus, that is between onStart and onStop.
     */
    @Subscribe(tags = {@Tag("TAG_COUPON_ADDED")}, thread = EventThread.MAIN_THREAD)
    public void couponAdded(CouponRequest couponRequest) {
        // Drops any equal entry before inserting at the front, so the coupon appears once and
        // first; for example [A, B, C] with B added becomes [B, A, C].
        int index = userCoupons.indexOf(couponRequest.coupon);
        if (index >= 0)
            userCoupons.remove(index);
        userCoupons.add(0, couponRequest.coupon);
        applyCoupon(couponRequest.coupon);
    }

    /**
     * Builds the cheque request from the selected coupon's identifier alone and sends it with a
     * loading dialog.
     */
    @Subscribe(tags = {@Tag("TAG_COUPON_SELECTED")}, thread = EventThread.MAIN_THREAD)
    public void couponSelected(CouponSelectRequest couponSelectRequest) {
        String identifier = couponSelectRequest.coupon.getIdentifier();
        LoadingManager requestManager = LoadingManager.getInstance();
        CheckoutServiceProvider serviceProvider = CheckoutServiceProvider.getInstance();
        ChequeRequest request = new ChequeRequest(identifier);
        // Nothing is applied locally here. The outcome of useCheque for this cart line goes to
        // CouponResponseCallback with the chosen identifier.
        requestManager.subscribeWithDialog(serviceProvider.checkoutService.useCheque(cartLineId, request),
                new CouponResponseCallback(presenter, identifier), new CheckoutPaymentErrorCallback(presenter));
    }

    @Subscribe(tags = {@Tag("TAG_COUPON_SELECTION_CLEARED")}, thread = EventThread.MAIN_THREAD)
    public void couponDeselected(CouponClearedEvent event) {
        clearCouponSelection();
    }

    /**
     * Reverses applyCoupon: the total falls back to orderRevenue, the discount line shows only the
     * cart discount, and the coupon fields are reset so later payments and analytics see no
     * coupon.
     */
    public void clearCouponSelection() {
        tvPromotion.setText(R.string.select_promotion_text);
        tvPromotion.setSelected(false);
        tvPromotion.setTextColor(getColorCompat(R.color.black));
        // Uses the current orderRevenue, so a bag choice made while the coupon was applied is kept
        // in the total.
        tvTotalPrice.setText(AppUtils.formatPrice(orderRevenue));
        tvDiscount.setText(AppUtils.formatPrice(-cartInfo.getTotalDiscount()));
        balanceType = BalanceType.NONE;
        appliedCouponIdentifier = null;
        couponDiscount = DEFAULT_VALUE;
    }

    /**
     * Shows the coupon as applied and moves its value into the totals; it needs cartInfo and
     * orderRevenue to be set already.
     */
    public void applyCoupon(UserCoupon userCoupon) {
        tvPromotion.setText(userCoupon.getDiscountMessage());
        tvPromotion.setSelected(true);
        tvPromotion.setTextColor(getColorCompat(R.color.faded_green));
        balanceType = BalanceType.COUPON;
        appliedCouponIdentifier = userCoupon.getIdentifier();
        couponDiscount = userCoupon.getDiscountValue();
        // Example: orderRevenue 5000 with a discount value of 1000 shows a total of 4000.
        tvTotalPrice.setText(AppUtils.formatPrice(orderRevenue - couponDiscount));
        // The discount line adds the coupon to the cart's own discount; for example a cart
        // discount of 300 and a coupon of 1000 show as -1300.
        tvDiscount.setText(AppUtils.formatPrice(-(cartInfo.getTotalDiscount() + couponDiscount)));
    }


    /**
     * Called when an order comes back. It first queues the checkout analytics event and then opens
     * the success overlay with successMessage.
     */
    @Override
    public void onOrderPlaced(OrderInfo orderInfo) {
        CartManager cartManager = BaseApplication.getUserSession();
        // Without an applied coupon the event carries the fixed code NOCOUPON instead of a null
        // identifier.
        String couponCode = balanceType == BalanceType.COUPON ? appliedCouponIdentifier : "NOCOUPON";
        // Wraps the event action in a Completable that the cart manager subscribes to, so the
        // event runs apart from the overlay navigation below.
        cartManager.subscribe(Completable.fromAction(new CheckoutEvent(cartManager, orderInfo, couponCode)));
        ((HomeActivity) homeActivity).showOverlayFragment(CheckoutSuccessFragment.newInstance(orderInfo, successMessage));
    }

    /**
     * Updates the screen to match the Masterpass account state. The link prompt shows only for an
     * account that exists but is not linked.
     */
    @Subscribe(tags = {@Tag("TAG_MASTERPASS_ACCOUNT_STATUS_RECEIVED")}, thread = EventThread.MAIN_THREAD)
    public void masterpassAccountStatusReceived(AccountLinkRequest accountLinkRequest) {
        masterpassStatus = accountLinkRequest.status;
        // Needs masterpassManager, so this handler can run only after onViewCreated has assigned
        // it.
        tvLinkMasterpassDescription.setText(getString(R.string.link_masterpass_description, masterpassManager.reference));
        linkCardLayout.setVisibility(masterpassStatus == AccountLinkStatus.EXISTING_NOT_LINKED ? View.VISIBLE : View.GONE);
        // With no account, any shown card is dropped and payment falls back to the credit card
        // form.
        if (masterpassStatus == AccountLinkStatus.NOT_EXISTING) {
            masterpassCard = null;
            creditCardSelected();
        } else if (masterpassStatus == AccountLinkStatus.EXISTING_LINKED)
            masterpassManager.services.getCards(masterpassManager.token, "21313",
                    new GetCardsCallback(masterpassManager,
                            new CheckoutCardsRefresher(this),
                            new CheckoutCardsRefresher(this),
                            new MasterPassUpdateUserRunnable(this)));
    }

    /**
     * A null card means there is no stored card to use: showMasterpassCard then leaves the views
     * alone, the card row is hidden, and a checked Masterpass option switches to credit card.
     */
    @Subscribe(tags = {@Tag("TAG_MASTERPASS_CARD_SELECTED")}, thread = EventThread.MAIN_THREAD)
    public void masterpassCardSelected(CardRequest cardRequest) {
        masterpassCard = cardRequest.card;
        // This handler does not make the card row visible when a card arrives.
        showMasterpassCard();
        if (masterpassCard == null) {
            masterpassCardLayout.setVisibility(View.GONE);
            if (rbMasterpassCard.isChecked())
                creditCardSelected();
        }
    }

    /**
     * After a successful OTP, a link, add-card or update-user action counts as an account that is
     * now linked, and its cards are fetched again; any other action goes on to pay.
     */
    @Subscribe(tags = {@Tag("TAG_MASTERPASS_OTP_SUCCESSFUL")}, thread = EventThread.MAIN_THREAD)
    public void masterpassOtpValidated(WalletRequest walletRequest) {
        if (walletRequest.action == WalletAction.LINK_ACCOUNT || walletRequest.action == WalletAction.ADD_CARD || walletRequest.action == WalletAction.UPDATE_USER)
            masterpassAccountStatusReceived(new AccountLinkRequest(AccountLinkStatus.EXISTING_LINKED));
        else
            payWithMasterpass();
    }

    /**
     * The early return keeps repeated taps from collapsing the layouts again. The three payment
     * radio buttons are set by hand here so only one stays checked.
     */
    @OnClick(R.id.cl_masterpass_card)
    public void masterpassSelected() {
        if (!rbMasterpassCard.isChecked()) {
            rbMasterpassCard.setChecked(true);
            rbCreditCard.setChecked(false);
            rbGarantiPay.setChecked(false);
            cardPaymentLayout.setExpanded(false, true);
            garantiPayExpandableLayout.setExpanded(false, true);
            paymentType = PaymentType.MASTERPASS;
        }
    }

    /**
     * Also called from code when Masterpass is not usable. Because of the isChecked guard it does
     * nothing if credit card is already the checked option.
     */
    @OnClick(R.id.cl_credit_card_title)
    public void creditCardSelected() {
        if (!rbCreditCard.isChecked()) {
            rbMasterpassCard.setChecked(false);
            rbCreditCard.setChecked(true);
            rbGarantiPay.setChecked(false);
            cardPaymentLayout.setExpanded(true, true);
            garantiPayExpandableLayout.setExpanded(false, true);
            paymentType = PaymentType.CREDIT_CARD;
        }
    }

    /**
     * Bound to both the bottom sheet's coordinator and the back icon. While the coordinator is
     * visible, back collapses the sheet and does not close the screen.
     */
    @Override
    @OnClick({R.id.coordinator_bag_choice_bottom_sheet, R.id.iv_back})
    public void onBackPressed() {
        if (coordinatorLayout.getVisibility() == View.VISIBLE) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else
            ((HomeActivity) homeActivity).closeFragment(this);
    }

    /**
     * Startup order matters: the fields from onCreate and the views bound in onCreateView must
     * exist, and bottomSheetBehavior and masterpassManager are assigned before the calls that use
     * them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the base total; selectPlasticBag further down replaces it when the bag choice is
        // enabled.
        orderRevenue = cartInfo.getRevenue();
        // The payment option is shown only when the feature flag is on and the matching app is
        // installed on the device.
        garantiPayLayout.setVisibility(AppFlags.garantiPayEnabled && isGarantiPayInstalled() ? View.VISIBLE : View.GONE);
        // Loads the usable coupons with no loading dialog; the result goes to
        // CheckoutDataCallback.
        LoadingManager.getInstance().subscribeWithoutDialog(CheckoutServiceProvider.getInstance().checkoutService.getUsableCoupons(cartLineId),
                new CheckoutDataCallback(presenter), new CheckoutErrorCallback(presenter));
        // Must be set before selectPlasticBag runs below, because that method collapses the sheet.
        bottomSheetBehavior = BottomSheetBehavior.from(clbBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new CheckoutSheetCallback(this));
        // With the bag choice turned off, orderRevenue stays at the plain cart revenue and
        // bagSelected keeps its default of true.
        if (!AppFlags.bagChoiceEnabled) {
            bagChoiceTextView.setVisibility(View.GONE);
            bagPriceTextView.setVisibility(View.GONE);
            changeBagChoiceTextView.setVisibility(View.GONE);
            bagCountTextView.setVisibility(View.GONE);
        } else {
            // Plastic bag is the default choice; this also writes the bag-inclusive total.
            selectPlasticBag();
            tvPlasticBagDescription.setText("Adet: " + AppUtils.formatPrice(cartInfo.getBagInfo().getPlasticBagInfo().getPrice()));
            tvShoppingBagDescription.setText("Adet: " + AppUtils.formatPrice(cartInfo.getBagInfo().getClothBagInfo().getPrice()));
            bagPriceInfoTextView.setText(AppFlags.bagInfo);
            bagInfoDescription.setText(AppFlags.bagInfoDescription);
        }
        tvAddress.setText(cartInfo.getLine().getDeliveryAddressDetails());
        tvTotalPrice.setText(AppUtils.formatPrice(orderRevenue));
        Integer deliveryPrice = cartInfo.getDeliveryPrice();
        Integer shownDeliveryFee = cartInfo.getShownDeliveryFee();
        // The old fee is struck through only when both fees are known and the shown fee is lower;
        // for example 999 against 0 shows 999 struck out and 0 as the fee.
        if (deliveryPrice != null && shownDeliveryFee != null && shownDeliveryFee < deliveryPrice) {
            tvOldDeliveryPrice.setText(AppUtils.formatPrice(deliveryPrice));
            tvOldDeliveryPrice.setPaintFlags(tvOldDeliveryPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldDeliveryPrice.setVisibility(View.VISIBLE);
        } else
            tvOldDeliveryPrice.setVisibility(View.GONE);
        // A missing shown fee is displayed as zero.
        tvDeliveryPrice.setText(AppUtils.formatPrice(shownDeliveryFee != null ? shownDeliveryFee : DEFAULT_VALUE));
        tvDiscount.setText(AppUtils.formatPrice(-cartInfo.getTotalDiscount()));
        // Set directly because creditCardSelected returns early when its radio button is already
        // checked.
        paymentType = PaymentType.CREDIT_CARD;
        etPhone.setText(((HomeActivity) homeActivity).user.getPhoneNumber());
        tvAddressName.setText(addressWithStoreInfo.getAddressInfo().getName());
        // Requests the delivery estimate for the address coordinates from onCreate; the result
        // goes to CheckoutEtaCallback.
        LoadingManager.getInstance().subscribeWithoutDialog(OrderServiceProvider.getInstance().orderService.getOrderEta(latitude, longitude),
                new CheckoutEtaCallback(presenter), new CheckoutErrorCallback(presenter));


        // Assigned before both branches below, because the disabled branch calls
        // masterpassAccountStatusReceived, which reads masterpassManager.reference.
        masterpassManager = MasterPassManager.getInstance(getContext());
        if (AppFlags.masterpassEnabled) {
            // When Masterpass is on, it asks for a payment token for this cart line; what happens
            // next depends on MasterpassTokenCallback.
            PrepaymentTokenRequest request = new PrepaymentTokenRequest();
            request.setPaymentType(PaymentType.MASTERPASS.name());
            LoadingManager.getInstance().subscribeWithoutDialog(CheckoutServiceProvider.getInstance().checkoutService.getMasterpassToken(cartLineId, request),
                    new MasterpassTokenCallback(presenter), new CheckoutErrorCallback(presenter));
        } else {
            // When Masterpass is off, it hides all Masterpass views, treats the account as missing
            // so credit card stays selected, and posts an event to hide the loading dialog.
            masterpassLayout.setVisibility(View.GONE);
            masterpassAgreementLayout.setVisibility(View.GONE);
            masterpassAccountStatusReceived(new AccountLinkRequest(AccountLinkStatus.NOT_EXISTING));
            AppUtils.getBus().post("TAG_HIDE_LOADING_DIALOG", new HideLoadingEvent());
        }

        // Fills the expiry month and year spinners from array resources with one shared item
        // layout.
        ArrayAdapter<CharSequence> adapter_month = ArrayAdapter.createFromResource(getActivity(), R.array.expiration_months_array, R.layout.spinner_item_textview);
        spExpirationMonth.setAdapter(adapter_month);
        ArrayAdapter<CharSequence> adapter_year = ArrayAdapter.createFromResource(getActivity(), R.array.expiration_years_array, R.layout.spinner_item_textview);
        spExpirationYear.setAdapter(adapter_year);
        // Prefill a test card on test environments
        if (ApiClient.baseUrl.startsWith("https://test")) {
            edtCardNumber.setText("4508034508034509");
            edtCardOwner.setText("TEST USER");
            edtCvv.setText("000");
            spExpirationMonth.setSelection(12);
            spExpirationYear.setSelection(2);
        }
        // Skips the link spans when the fragment is not attached, since getContext is used to
        // build them.
        if (isAdded()) {
            AppUtils.setLinkSpan(getContext(), tvDistantSalesModelAgreement, R.string.distant_sales_modal_agreement_text, R.color.orange, true, 0, 26, new CheckoutAgreementListener(this));
            AppUtils.setLinkSpan(getContext(), tvDistantSalesAgreement, R.string.distant_sales_agreement_text, R.color.orange, true, 0, 25, new CheckoutAgreementListener(this));
        }
        // Only the label of the card option changes with the debit flag.
        boolean isDebit = AppFlags.debitEnabled;
        rbCreditCard.setText(getText(isDebit ? R.string.pay_by_debit_card_title_text : R.string.pay_by_credit_card_title_text));
        // Submitting goes through CheckoutSubmitHandler, which gets this fragment.
        btnPayNow.setOnClickListener(new CheckoutSubmitHandler(this));
    }

    /**
     * Also run once from onViewCreated as the default. It marks the plastic bag, shows its count
     * and amount, and updates the total.
     */
    @OnClick({R.id.radiobutton_plastic_bag, R.id.cl_plastic_bag})
    public void selectPlasticBag() {
        radioButtonPlasticBag.setChecked(true);
        if (radioButtonPlasticBag.isChecked()) {
            radioButtonPlasticBag.setButtonDrawable(R.drawable.ic_round_checkbox_selected);
            radioButtonShoppingBag.setButtonDrawable(R.drawable.radio_button_selector);
            radioButtonShoppingBag.setChecked(false);
            bagCountTextView.setText(cartInfo.getBagInfo().getPlasticBagInfo().getQuantity() + " Adet");
            bagPriceTextView.setText(AppUtils.formatPrice(cartInfo.getBagInfo().getPlasticBagInfo().getAmount()));
            // The total is replaced, not added to, because the cart already gives the amount with
            // this bag included; the coupon discount is then taken off.
            orderRevenue = cartInfo.getBagInfo().getPlasticBagInfo().getOrderedAmountWithBag();
            tvTotalPrice.setText(AppUtils.formatPrice(orderRevenue - couponDiscount));
            bagSelected = true;
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Mirrors selectPlasticBag for the cloth bag and sets bagSelected to false.
     */
    @OnClick({R.id.radiobutton_shopping_bag, R.id.cl_shopping_bag})
    public void selectShoppingBag() {
        radioButtonShoppingBag.setChecked(true);
        if (radioButtonShoppingBag.isChecked()) {
            radioButtonShoppingBag.setButtonDrawable(R.drawable.ic_round_checkbox_selected);
            radioButtonPlasticBag.setButtonDrawable(R.drawable.radio_button_selector);
            radioButtonPlasticBag.setChecked(false);
            bagCountTextView.setText(cartInfo.getBagInfo().getClothBagInfo().getQuantity() + " Adet");
            bagPriceTextView.setText(AppUtils.formatPrice(cartInfo.getBagInfo().getClothBagInfo().getAmount()));
            // Switching bags swaps the whole base amount, so an applied coupon stays subtracted
            // from the new value.
            orderRevenue = cartInfo.getBagInfo().getClothBagInfo().getOrderedAmountWithBag();
            tvTotalPrice.setText(AppUtils.formatPrice(orderRevenue - couponDiscount));
            bagSelected = false;
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Reads the serialized cart and address from the arguments. A missing argument leaves its
     * fields null, and onViewCreated would then fail when it reads them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            if (getArguments().getSerializable("ARG_CHECKOUT_INFO") != null) {
                cartInfo = (CartInfo) getArguments().getSerializable("ARG_CHECKOUT_INFO");
                // The cart line id comes from the cart and is used by every checkout request in
                // this screen.
                cartLineId = cartInfo.getLine().getId();
            }
            if (getArguments().getSerializable("ARG_ADDRESS_WITH_STORE_INFO") != null) {
                addressWithStoreInfo = (AddressWithStoreInfo) getArguments().getSerializable("ARG_ADDRESS_WITH_STORE_INFO");
                // The coordinates are kept for the delivery estimate request in onViewCreated.
                latitude = addressWithStoreInfo.getAddressInfo().getLatitude();
                longitude = addressWithStoreInfo.getAddressInfo().getLongitude();
            }
        }
    }

    /**
     * Inflates the layout and binds the views first, because the presenter and the text watcher
     * below use bound fields.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Built once for each view. The presenter is passed to every callback, so results reach
        // this screen through it.
        presenter = new SchedulerViewBinding(this);
        // Formats the card number as it is typed.
        edtCardNumber.addTextChangedListener(new CardNumberFormatWatcher(edtCardNumber));
        return view;
    }

    /**
     * Releases the view bindings; bound fields must not be used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Fills the stored-card row from masterpassCard; with a null card it changes nothing.
     */
    public final void showMasterpassCard() {
        if (masterpassCard != null) {
            tvMasterpassCardName.setText(masterpassCard.getName());
            tvMasterpassCardNumber.setText(masterpassCard.getMaskedPan());
            ivMasterpassCardType.setImageResource(app.util2.AppUtils.getCardIconRes(masterpassCard.getMaskedPan()));
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is missing, so reaching the
     * next line means the app is installed. The package name depends on whether the base URL
     * contains "test".
     */
    private boolean isGarantiPayInstalled() {

        boolean isGarantiPayInstalled = false;
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo(ApiClient.baseUrl.contains("test") ? "com.garanti.bonusapp.tst" : "com.garanti.bonusapp", 0);
            isGarantiPayInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return isGarantiPayInstalled;
    }

    /**
     * Bus subscriptions are active only between onStart and onStop, so events posted while the
     * fragment is stopped are not handled here.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    /**
     * A null estimate makes the block invisible but keeps its space; this method never makes it
     * visible again.
     */
    public void showRemainingTime(String estimatedTime) {
        if (estimatedTime != null)
            tvRemainingTime.setText(getString(R.string.remaining_time_text, estimatedTime));
        else
            clCheckoutRemaningTime.setVisibility(View.INVISIBLE);
    }

    /**
     * Both agreement boxes must be checked. Otherwise it shows an alert whose listener comes from
     * CheckoutAlertCallback and returns false.
     */
    public final boolean checkAgreementsAccepted() {
        boolean agreementsAccepted = cbDistantSalesModalAgreement.isChecked() && cbDistantSalesAgreement.isChecked();
        if (!agreementsAccepted) {
            CustomAlertDialog dialog = new CustomAlertDialog(getContext(), "", "Sipariş verebilmek için sözleşmeleri onaylaman gerekiyor.", "");
            dialog.listener = new CheckoutAlertCallback(this);
            dialog.show();
        }
        return agreementsAccepted;
    }

    /**
     * Requires a non-null masterpassCard and a token already held by masterpassManager. It sends
     * the card, the coupon state and the bag choice, with a loading dialog, and the order result
     * goes to CheckoutOrderCallback.
     */
    public final void payWithMasterpass() {
        String bankIca = masterpassCard.getBankIca();
        String cardNumber = masterpassCard.getMaskedPan();
        // With no coupon the balance type is null; otherwise it is the enum name, for example
        // COUPON.
        String balanceName = balanceType == BalanceType.NONE ? null : balanceType.name();
        MasterpassPaymentRequest request = new MasterpassPaymentRequest();
        request.setPaymentType(PaymentType.MASTERPASS.name());
        request.setBalanceName(null);
        request.setBalanceType(balanceName);
        // Carries the applied coupon's identifier, which is null once the selection has been
        // cleared.
        request.setBalanceValue(appliedCouponIdentifier);
        request.setCardNumber(cardNumber);
        request.setBankIca(bankIca);
        request.setToken(masterpassManager.token);
        request.setBagSelected(bagSelected);
        LoadingManager.getInstance().subscribeWithDialog(CheckoutServiceProvider.getInstance().checkoutService.payWithMasterpass(cartLineId, request),
                new CheckoutOrderCallback(presenter), new CheckoutErrorCallback(presenter));
    }
}
