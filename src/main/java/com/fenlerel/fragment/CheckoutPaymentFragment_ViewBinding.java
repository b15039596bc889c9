/*
 * Binds the views of a CheckoutPaymentFragment layout to the fragment's fields and attaches
 * listeners that either call back into the fragment or act on its state directly. The constructor
 * looks each view up by id in source, casts it where a typed field is needed, and assigns it to
 * target. For every view that gets a listener, it also keeps its own reference in a field of this
 * class. unbind reverses this by clearing target's view fields, removing each listener it set and
 * dropping the held references; it works once and throws on a second call. Several handlers read
 * target fields only when they fire, so those fields must still be set at that moment.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import cardtek.masterpass.attributes.MasterPassEditText;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.request.checkout.PaymentType;
import com.fenlerel.data.model.response.user.UserCoupon;

import app.callbacks2.CheckoutErrorCallback;
import app.callbacks2.SchedulerViewBinding;
import app.callbacks2.MasterpassAgreementCallback;
import app.common.ActivityHost;
import app.listeners.MasterPassAddCardRunnable;
import app.listeners.MasterPassStatusRunnable;
import app.listeners.MasterpassOtpRunnable;
import app.listeners.CheckoutPaymentStateTask;
import app.masterpass.cards.LinkCardCallback;
import app.masterpass.cards.MasterPassManager;
import app.network2.LoadingManager;
import app.network.services.CheckoutServiceProvider;
import app.util.AppUtils;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements ButterKnife's Unbinder, so the fragment keeps the instance returned at bind time and
 * calls unbind when its views are torn down.
 */
public class CheckoutPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its marker that the bindings
   * are already cleared.
   */
  public CheckoutPaymentFragment target;

  /**
   * Each of these View fields holds a view that got a listener in the constructor, so unbind can
   * detach it. Some of them, such as linkMasterpassButton and couponView, have no matching field
   * on target, so this class is the only place their references are kept.
   */
  public View masterpassCheckboxView;
  public View masterpassCardLayoutView;
  public View bagChoiceSheetView;
  public View plasticBagRadioView;
  public View shoppingBagRadioView;
  public View bagChoiceTextView;
  public View changeBagChoiceView;
  public View linkMasterpassButton;
  public View creditCardTitleView;
  public View garantiPayTitleView;
  public View changeMasterpassCardButton;
  public View threeDInfoView;
  public View masterpassInfoView;
  public View sendConfirmationButton;
  public View couponView;
  public View plasticBagView;
  public View shoppingBagView;
  public View backButton;

  /**
   * Precondition: source must contain every id looked up here, because Utils.findRequiredView
   * throws when an id is absent. The quoted description string only names the field or method in
   * that error. All handlers capture the final parameter target rather than this.target, so they
   * still reach the fragment until unbind removes them.
   */
  @UiThread
  public CheckoutPaymentFragment_ViewBinding(final CheckoutPaymentFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the view is looked up once
    // and then cast, stored and wired.
    View view;
    target.tvAddress = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"),
        R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRemainingTime = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_remaining_time, "field 'tvRemainingTime'"),
        R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
    // Stored as the View that findRequiredView returns, with no castView step, unlike the typed
    // fields around it.
    target.linkCardLayout = Utils.findRequiredView(source, R.id.cl_link_card, "field 'linkCardLayout'");
    target.tvLinkMasterpassDescription = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_link_masterpass_description, "field 'tvLinkMasterpassDescription'"),
        R.id.tv_link_masterpass_description, "field 'tvLinkMasterpassDescription'", TextView.class);
    target.btnPayNow = Utils.castView(
        Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow'"),
        R.id.btn_pay_now, "field 'btnPayNow'", TextView.class);
    target.tvDeliveryPrice = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'"),
        R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    target.tvOldDeliveryPrice = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_old_delivery_price, "field 'tvOldDeliveryPrice'"),
        R.id.tv_old_delivery_price, "field 'tvOldDeliveryPrice'", TextView.class);
    target.tvDiscount = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'"),
        R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.cbDistantSalesModalAgreement = Utils.castView(
        Utils.findRequiredView(source, R.id.cb_distant_sales_modal_agreement, "field 'cbDistantSalesModalAgreement'"),
        R.id.cb_distant_sales_modal_agreement, "field 'cbDistantSalesModalAgreement'", CheckBox.class);
    target.cbDistantSalesAgreement = Utils.castView(
        Utils.findRequiredView(source, R.id.cb_distant_sales_agreement, "field 'cbDistantSalesAgreement'"),
        R.id.cb_distant_sales_agreement, "field 'cbDistantSalesAgreement'", CheckBox.class);
    target.edtCardName = Utils.castView(
        Utils.findRequiredView(source, R.id.et_card_name, "field 'edtCardName'"),
        R.id.et_card_name, "field 'edtCardName'", EditText.class);
    target.edtCardOwner = Utils.castView(
        Utils.findRequiredView(source, R.id.et_credit_card_owner, "field 'edtCardOwner'"),
        R.id.et_credit_card_owner, "field 'edtCardOwner'", EditText.class);
    target.edtCardNumber = Utils.castView(
        Utils.findRequiredView(source, R.id.et_credit_card_number, "field 'edtCardNumber'"),
        R.id.et_credit_card_number, "field 'edtCardNumber'", EditText.class);
    target.mpeCardNumber = Utils.castView(
        Utils.findRequiredView(source, R.id.et_mp_card_number, "field 'mpeCardNumber'"),
        R.id.et_mp_card_number, "field 'mpeCardNumber'", MasterPassEditText.class);
    target.spExpirationMonth = Utils.castView(
        Utils.findRequiredView(source, R.id.sp_expiration_month, "field 'spExpirationMonth'"),
        R.id.sp_expiration_month, "field 'spExpirationMonth'", Spinner.class);
    target.spExpirationYear = Utils.castView(
        Utils.findRequiredView(source, R.id.sp_expiration_year, "field 'spExpirationYear'"),
        R.id.sp_expiration_year, "field 'spExpirationYear'", Spinner.class);
    target.edtCvv = Utils.castView(
        Utils.findRequiredView(source, R.id.et_cvv_number, "field 'edtCvv'"),
        R.id.et_cvv_number, "field 'edtCvv'", EditText.class);
    target.mpeCvv = Utils.castView(
        Utils.findRequiredView(source, R.id.et_mp_cvv, "field 'mpeCvv'"),
        R.id.et_mp_cvv, "field 'mpeCvv'", MasterPassEditText.class);
    // The description names both the field and the handler method, so a missing-view error points
    // at both uses of cb_masterpass_save.
    view = Utils.findRequiredView(source, R.id.cb_masterpass_save, "field 'cbMasterpassAgreement' and method 'masterpassCheckboxCheckChanged'");
    target.cbMasterpassAgreement = Utils.castView(
        view,
        R.id.cb_masterpass_save, "field 'cbMasterpassAgreement'", CheckBox.class);
    // Held here only so unbind can clear the listener through a CompoundButton cast.
    masterpassCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Read when the event fires, not when the listener is attached. masterpassSaveCardLayout
        // is bound further down, so this listener depends on no check change firing before the
        // constructor finishes.
        ExpandableLayout masterpassSaveCardLayout = target.masterpassSaveCardLayout;
        if (checked) {
          // expand only while collapsed (0) or collapsing (1)
          int state = masterpassSaveCardLayout.getState();
          // setExpanded is called only when the layout is not already at or moving toward the
          // requested state. For example, a check while state is 2 does nothing.
          if (state == 0 || state == 1) {
            masterpassSaveCardLayout.setExpanded(true, true);
          }
        } else {
          // collapse only while expanded (3) or expanding (2)
          int state = masterpassSaveCardLayout.getState();
          // The mirror of the checked branch: unchecking while the layout is already collapsed or
          // collapsing leaves it alone.
          if (state == 3 || state == 2) {
            masterpassSaveCardLayout.setExpanded(false, true);
          }
        }
      }
    });
    target.masterpassAgreementLayout = Utils.findRequiredView(source, R.id.cl_masterpass_checkbox, "field 'masterpassAgreementLayout'");
    target.scrollView = Utils.castView(
        Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"),
        R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.garantiPayLayout = Utils.findRequiredView(source, R.id.garanti_pay_layout, "field 'garantiPayLayout'");
    target.garantiPayExpandableLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.el_garanti_pay, "field 'garantiPayExpandableLayout'"),
        R.id.el_garanti_pay, "field 'garantiPayExpandableLayout'", ExpandableLayout.class);
    target.cardPaymentLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.el_credit_card_payment, "field 'cardPaymentLayout'"),
        R.id.el_credit_card_payment, "field 'cardPaymentLayout'", ExpandableLayout.class);
    target.masterpassSaveCardLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.el_masterpass_card_name, "field 'masterpassSaveCardLayout'"),
        R.id.el_masterpass_card_name, "field 'masterpassSaveCardLayout'", ExpandableLayout.class);
    target.cbThreeDSecure = Utils.castView(
        Utils.findRequiredView(source, R.id.cb_3d_secure, "field 'cbThreeDSecure'"),
        R.id.cb_3d_secure, "field 'cbThreeDSecure'", CheckBox.class);
    target.etPhone = Utils.castView(
        Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone'"),
        R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPromotion = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_promotion, "field 'tvPromotion'"),
        R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    target.rbMasterpassCard = Utils.castView(
        Utils.findRequiredView(source, R.id.rb_masterpass_card, "field 'rbMasterpassCard'"),
        R.id.rb_masterpass_card, "field 'rbMasterpassCard'", RadioButton.class);
    target.rbCreditCard = Utils.castView(
        Utils.findRequiredView(source, R.id.rb_credit_card, "field 'rbCreditCard'"),
        R.id.rb_credit_card, "field 'rbCreditCard'", RadioButton.class);
    target.rbGarantiPay = Utils.castView(
        Utils.findRequiredView(source, R.id.rb_garanti_pay, "field 'rbGarantiPay'"),
        R.id.rb_garanti_pay, "field 'rbGarantiPay'", RadioButton.class);
    // This view is both assigned to target and held here. target uses it as a field, and unbind
    // later needs it to remove the click handler.
    view = Utils.findRequiredView(source, R.id.cl_masterpass_card, "field 'masterpassCardLayout' and method 'masterpassSelected'");
    target.masterpassCardLayout = view;
    masterpassCardLayoutView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap calls masterpassSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.masterpassSelected();
      }
    });
    target.masterpassLayout = Utils.findRequiredView(source, R.id.cl_masterpass_payment, "field 'masterpassLayout'");
    target.tvMasterpassCardName = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_masterpass_card_name, "field 'tvMasterpassCardName'"),
        R.id.tv_masterpass_card_name, "field 'tvMasterpassCardName'", TextView.class);
    target.tvMasterpassCardNumber = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_masterpass_card_number, "field 'tvMasterpassCardNumber'"),
        R.id.tv_masterpass_card_number, "field 'tvMasterpassCardNumber'", TextView.class);
    target.ivMasterpassCardType = Utils.castView(
        Utils.findRequiredView(source, R.id.iv_masterpass_card_type, "field 'ivMasterpassCardType'"),
        R.id.iv_masterpass_card_type, "field 'ivMasterpassCardType'", ImageView.class);
    target.clCheckoutRemaningTime = Utils.castView(
        Utils.findRequiredView(source, R.id.cl_checkout_remaining_time, "field 'clCheckoutRemaningTime'"),
        R.id.cl_checkout_remaining_time, "field 'clCheckoutRemaningTime'", ConstraintLayout.class);
    target.tvPlasticBagDescription = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_plastic_bag_description, "field 'tvPlasticBagDescription'"),
        R.id.tv_plastic_bag_description, "field 'tvPlasticBagDescription'", TextView.class);
    target.tvShoppingBagDescription = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_shopping_bag_description, "field 'tvShoppingBagDescription'"),
        R.id.tv_shopping_bag_description, "field 'tvShoppingBagDescription'", TextView.class);
    target.clbBottomSheet = Utils.castView(
        Utils.findRequiredView(source, R.id.cl_plastic_bag_bottom_sheet, "field 'clbBottomSheet'"),
        R.id.cl_plastic_bag_bottom_sheet, "field 'clbBottomSheet'", ConstraintLayout.class);
    // A click anywhere on the bag choice coordinator goes to target.onBackPressed, the same
    // handler the iv_back icon uses.
    view = Utils.findRequiredView(source, R.id.coordinator_bag_choice_bottom_sheet, "field 'coordinatorLayout' and method 'onBackPressed'");
    target.coordinatorLayout = Utils.castView(
        view,
        R.id.coordinator_bag_choice_bottom_sheet, "field 'coordinatorLayout'", CoordinatorLayout.class);
    bagChoiceSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackPressed();
      }
    });
    // The plastic bag radio and the cl_plastic_bag row both call selectPlasticBag, so tapping
    // either part of the row has the same effect.
    view = Utils.findRequiredView(source, R.id.radiobutton_plastic_bag, "field 'radioButtonPlasticBag' and method 'selectPlasticBag'");
    target.radioButtonPlasticBag = Utils.castView(
        view,
        R.id.radiobutton_plastic_bag, "field 'radioButtonPlasticBag'", RadioButton.class);
    plasticBagRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectPlasticBag();
      }
    });
    // The shopping bag radio mirrors the plastic bag one; the cl_shopping_bag row below calls the
    // same selectShoppingBag.
    view = Utils.findRequiredView(source, R.id.radiobutton_shopping_bag, "field 'radioButtonShoppingBag' and method 'selectShoppingBag'");
    target.radioButtonShoppingBag = Utils.castView(
        view,
        R.id.radiobutton_shopping_bag, "field 'radioButtonShoppingBag'", RadioButton.class);
    shoppingBagRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectShoppingBag();
      }
    });
    target.tvTotalPrice = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"),
        R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDistantSalesModelAgreement = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_distant_sales_modal_agreement, "field 'tvDistantSalesModelAgreement'"),
        R.id.tv_distant_sales_modal_agreement, "field 'tvDistantSalesModelAgreement'", TextView.class);
    target.tvDistantSalesAgreement = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_distant_sales_agreement, "field 'tvDistantSalesAgreement'"),
        R.id.tv_distant_sales_agreement, "field 'tvDistantSalesAgreement'", TextView.class);
    target.tvAddressName = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName'"),
        R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    // The description names showBagChoiceBottomSheet, but the handler does that work inline. It
    // makes coordinatorLayout visible first and then posts a CheckoutPaymentStateTask. The task
    // runs on a later pass of the UI message queue, after the visibility change has been applied.
    view = Utils.findRequiredView(source, R.id.tv_bag_choice, "field 'bagChoiceTextView' and method 'showBagChoiceBottomSheet'");
    target.bagChoiceTextView = Utils.castView(
        view,
        R.id.tv_bag_choice, "field 'bagChoiceTextView'", TextView.class);
    bagChoiceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.coordinatorLayout.setVisibility(View.VISIBLE);
        target.coordinatorLayout.post(new CheckoutPaymentStateTask(target));
      }
    });
    // Same body as the tv_bag_choice handler, so both texts open the bag choice sheet the same
    // way.
    view = Utils.findRequiredView(source, R.id.tv_change_bag_choice, "field 'changeBagChoiceTextView' and method 'showBagChoiceBottomSheet'");
    target.changeBagChoiceTextView = Utils.castView(
        view,
        R.id.tv_change_bag_choice, "field 'changeBagChoiceTextView'", TextView.class);
    changeBagChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.coordinatorLayout.setVisibility(View.VISIBLE);
        target.coordinatorLayout.post(new CheckoutPaymentStateTask(target));
      }
    });
    target.bagPriceTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_bag_price, "field 'bagPriceTextView'"),
        R.id.tv_bag_price, "field 'bagPriceTextView'", TextView.class);
    target.bagCountTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_bag_count, "field 'bagCountTextView'"),
        R.id.tv_bag_count, "field 'bagCountTextView'", TextView.class);
    target.bagPriceInfoTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.bag_price_text, "field 'bagPriceInfoTextView'"),
        R.id.bag_price_text, "field 'bagPriceInfoTextView'", TextView.class);
    target.bagInfoDescription = Utils.castView(
        Utils.findRequiredView(source, R.id.bag_info_text, "field 'bagInfoDescription'"),
        R.id.bag_info_text, "field 'bagInfoDescription'", TextView.class);
    // Bound for its click handler only; the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_permit_link_masterpass, "method 'linkMasterpassClicked'");
    linkMasterpassButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // showLoading runs before the request starts. The reply goes to a LinkCardCallback built
        // from the manager and a MasterpassOtpRunnable wrapping target, which is how the result
        // gets back to the fragment. The request passes manager.token as read at click time.
        MasterPassManager manager = target.masterpassManager;
        MasterpassOtpRunnable listener = new MasterpassOtpRunnable(target);
        manager.showLoading();
        manager.services.linkCardToClient(manager.token, "231312",
            new LinkCardCallback(manager, listener, null));
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_credit_card_title, "method 'creditCardSelected'");
    creditCardTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.creditCardSelected();
      }
    });
    // The handler acts only when rbGarantiPay is not already checked, so repeated clicks change
    // nothing.
    view = Utils.findRequiredView(source, R.id.cl_garanti_pay_title, "method 'garantiPaySelected'");
    garantiPayTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The three radio buttons are set by hand so that exactly rbGarantiPay is checked
        // afterward. The card layout collapses and the GarantiPay layout expands, both animated,
        // and paymentType is updated last.
        if (!target.rbGarantiPay.isChecked()) {
          target.rbMasterpassCard.setChecked(false);
          target.rbCreditCard.setChecked(false);
          target.rbGarantiPay.setChecked(true);
          target.cardPaymentLayout.setExpanded(false, true);
          target.garantiPayExpandableLayout.setExpanded(true, true);
          target.paymentType = PaymentType.GARANTI_PAY;
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_masterpass_card, "method 'changeCard'");
    changeMasterpassCardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // homeActivity is cast to HomeActivity to reach showOverlayFragment, so a host of any
        // other ActivityHost type would throw ClassCastException.
        ActivityHost host = target.homeActivity;
        // The overlay is built from the card currently held in target.masterpassCard, read at
        // click time.
        PaymentMethodsFragment fragment = PaymentMethodsFragment.newInstance(Boolean.TRUE, target.masterpassCard);
        ((HomeActivity) host).showOverlayFragment(fragment);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3d_info, "method 'threeDInfoClicked'");
    threeDInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The title is a fixed literal, and the body comes from the three_d_secure_info_text
        // resource of the fragment.
        AppUtils.showAlertWithTitle(target.getContext(), "3D Secure ile \u00d6de",
            target.getString(R.string.three_d_secure_info_text));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_masterpass_info, "method 'masterpassInfoClicked'");
    masterpassInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // presenter and cartLineId are read at click time. subscribeWithDialog subscribes to the
        // agreement request, and success and failure each go to a callback that wraps the same
        // presenter.
        SchedulerViewBinding presenter = target.presenter;
        Long checkoutId = target.cartLineId;
        LoadingManager.getInstance().subscribeWithDialog(
            CheckoutServiceProvider.getInstance().checkoutService.getMasterpassAgreement(checkoutId),
            new MasterpassAgreementCallback(presenter), new CheckoutErrorCallback(presenter));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_confirmation_code, "method 'addMasterpassCard'");
    sendConfirmationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The card number and CVV typed into the plain EditTexts are copied into the masterpass
        // fields below; the plain fields themselves are not validated.
        String cardNumber = target.edtCardNumber.getText().toString();
        String cvv = target.edtCvv.getText().toString();
        // group the card number in blocks of four characters
        StringBuilder builder = new StringBuilder();
        // Inserts a space before every fourth character after the first. For example,
        // "1234567812345678" becomes "1234 5678 1234 5678": spaces go in at index 4, 8 and 12,
        // turning 16 characters into 19. An empty number stays empty.
        for (int index = 0; index < cardNumber.length(); index++) {
          if (index > 0 && index % 4 == 0) {
            builder.append(' ');
          }
          builder.append(cardNumber.charAt(index));
        }
        // Converted to char arrays because setText(char[], int, int) takes the characters with an
        // offset and length, and both calls here pass the full array.
        char[] cardNumberChars = builder.toString().toCharArray();
        char[] cvvChars = cvv.toCharArray();
        // The masterpass fields are filled before any check runs, because the validate() calls
        // below and registerCard read from mpeCardNumber and mpeCvv, not from the plain EditTexts.
        target.mpeCardNumber.setText(cardNumberChars, 0, cardNumberChars.length);
        target.mpeCvv.setText(cvvChars, 0, cvvChars.length);
        String cardName = target.edtCardName.getText().toString();
        String cardOwner = target.edtCardOwner.getText().toString();
        // Checks run in a fixed order: card number, card name, owner name, CVV, expiry, then
        // agreement checkbox. The first failure shows one alert and stops. valid becomes true only
        // when every check passes.
        boolean valid = false;
        if (!target.mpeCardNumber.validate()) {
          AppUtils.showAlertResource(target.getContext(), R.string.invalid_credit_card_number_warning);
        } else if (cardName.isEmpty()) {
          AppUtils.showAlertResource(target.getContext(), R.string.enter_credit_card_name_warning);
        } else if (cardOwner.length() < 4) {
          AppUtils.showAlertResource(target.getContext(), R.string.enter_credit_card_owner_name_warning);
        } else if (!target.mpeCvv.validate()) {
          AppUtils.showAlertResource(target.getContext(), R.string.enter_credit_card_cvv_number_warning);
        } else if (target.spExpirationMonth.getSelectedItemPosition() != 0
            && target.spExpirationYear.getSelectedItemPosition() != 0) {
          if (target.cbMasterpassAgreement.isChecked()) {
            valid = true;
          } else {
            AppUtils.showAlertResource(target.getContext(), R.string.select_masterpass_checkbox);
          }
        } else {
          AppUtils.showAlertResource(target.getContext(), R.string.pick_credit_card_expiration_date_warning);
        }
        if (valid) {
          // Name and owner are read again from the fields; they hold the same text that passed the
          // checks above.
          String name = target.edtCardName.getText().toString();
          String owner = target.edtCardOwner.getText().toString();
          // The month is the raw spinner position, so position 3 is passed as 3. The year is
          // parsed from the selected item's text, so a non-numeric item would throw
          // NumberFormatException. Position 0 has already been ruled out above.
          int month = target.spExpirationMonth.getSelectedItemPosition();
          int year = Integer.valueOf((String) target.spExpirationYear.getSelectedItem());
          // registerCard receives the masterpass edit texts and the agreement checkbox as views,
          // not extracted strings. The status and add-card runnables both wrap target to receive
          // the outcome.
          target.masterpassManager.registerCard(target.mpeCardNumber, month, year, name, owner, target.mpeCvv,
              target.cbMasterpassAgreement, new MasterPassStatusRunnable(target), new MasterPassAddCardRunnable(target),
              null);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_coupon, "method 'couponsClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every value is read from target at click time, so the overlay sees the coupons and the
        // applied coupon as they are now.
        ActivityHost host = target.homeActivity;
        ArrayList<UserCoupon> coupons = target.userCoupons;
        String selectedCouponId = target.appliedCouponIdentifier;
        Long checkoutId = target.cartLineId;
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_COUPONS", coupons);
        // ARG_SELECTED_COUPON_ID is put only when a coupon is applied, so a missing key means
        // nothing is selected.
        if (selectedCouponId != null) {
          bundle.putString("ARG_SELECTED_COUPON_ID", selectedCouponId);
        }
        // putLong takes a primitive, so checkoutId is unboxed here and a null cartLineId would
        // throw NullPointerException.
        bundle.putLong("ARG_CHECKOUT_ID", checkoutId);
        CouponsFragment fragment = new CouponsFragment();
        fragment.setArguments(bundle);
        // loaded is set on the new instance after the arguments and before showOverlayFragment, so
        // it is in place before the fragment is handed to the host.
        fragment.loaded = true;
        ((HomeActivity) host).showOverlayFragment(fragment);
      }
    });
    // The row and its radio button share selectPlasticBag, so a tap on either part selects the
    // plastic bag.
    view = Utils.findRequiredView(source, R.id.cl_plastic_bag, "method 'selectPlasticBag'");
    plasticBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectPlasticBag();
      }
    });
    // Same pairing as the plastic bag row: cl_shopping_bag and its radio both call
    // selectShoppingBag.
    view = Utils.findRequiredView(source, R.id.cl_shopping_bag, "method 'selectShoppingBag'");
    shoppingBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectShoppingBag();
      }
    });
    // Shares onBackPressed with the bag choice coordinator, so both leave the screen the same way.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutPaymentFragment target = this.target;
    // A second call throws IllegalStateException because this.target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // this.target is nulled before anything else is cleared, so the guard trips on any later call
    // even if clearing stops partway.
    this.target = null;

    // Every view field the constructor set on target is nulled, so the fragment no longer refers
    // to these views. Code that reads these fields after unbind gets null.
    target.tvAddress = null;
    target.tvRemainingTime = null;
    target.linkCardLayout = null;
    target.tvLinkMasterpassDescription = null;
    target.btnPayNow = null;
    target.tvDeliveryPrice = null;
    target.tvOldDeliveryPrice = null;
    target.tvDiscount = null;
    target.cbDistantSalesModalAgreement = null;
    target.cbDistantSalesAgreement = null;
    target.edtCardName = null;
    target.edtCardOwner = null;
    target.edtCardNumber = null;
    target.mpeCardNumber = null;
    target.spExpirationMonth = null;
    target.spExpirationYear = null;
    target.edtCvv = null;
    target.mpeCvv = null;
    target.cbMasterpassAgreement = null;
    target.masterpassAgreementLayout = null;
    target.scrollView = null;
    target.garantiPayLayout = null;
    target.garantiPayExpandableLayout = null;
    target.cardPaymentLayout = null;
    target.masterpassSaveCardLayout = null;
    target.cbThreeDSecure = null;
    target.etPhone = null;
    target.tvPromotion = null;
    target.rbMasterpassCard = null;
    target.rbCreditCard = null;
    target.rbGarantiPay = null;
    target.masterpassCardLayout = null;
    target.masterpassLayout = null;
    target.tvMasterpassCardName = null;
    target.tvMasterpassCardNumber = null;
    target.ivMasterpassCardType = null;
    target.clCheckoutRemaningTime = null;
    target.tvPlasticBagDescription = null;
    target.tvShoppingBagDescription = null;
    target.clbBottomSheet = null;
    target.coordinatorLayout = null;
    target.radioButtonPlasticBag = null;
    target.radioButtonShoppingBag = null;
    target.tvTotalPrice = null;
    target.tvDistantSalesModelAgreement = null;
    target.tvDistantSalesAgreement = null;
    target.tvAddressName = null;
    target.bagChoiceTextView = null;
    target.changeBagChoiceTextView = null;
    target.bagPriceTextView = null;
    target.bagCountTextView = null;
    target.bagPriceInfoTextView = null;
    target.bagInfoDescription = null;

    ((CompoundButton) masterpassCheckboxView).setOnCheckedChangeListener(null);
    masterpassCheckboxView = null;
    // For each held view, the listener is removed first and the reference dropped second. Unbind
    // removes the listener of every view that received one in the constructor.
    masterpassCardLayoutView.setOnClickListener(null);
    masterpassCardLayoutView = null;
    bagChoiceSheetView.setOnClickListener(null);
    bagChoiceSheetView = null;
    plasticBagRadioView.setOnClickListener(null);
    plasticBagRadioView = null;
    shoppingBagRadioView.setOnClickListener(null);
    shoppingBagRadioView = null;
    bagChoiceTextView.setOnClickListener(null);
    bagChoiceTextView = null;
    changeBagChoiceView.setOnClickListener(null);
    changeBagChoiceView = null;
    linkMasterpassButton.setOnClickListener(null);
    linkMasterpassButton = null;
    creditCardTitleView.setOnClickListener(null);
    creditCardTitleView = null;
    garantiPayTitleView.setOnClickListener(null);
    garantiPayTitleView = null;
    changeMasterpassCardButton.setOnClickListener(null);
    changeMasterpassCardButton = null;
    threeDInfoView.setOnClickListener(null);
    threeDInfoView = null;
    masterpassInfoView.setOnClickListener(null);
    masterpassInfoView = null;
    sendConfirmationButton.setOnClickListener(null);
    sendConfirmationButton = null;
    couponView.setOnClickListener(null);
    couponView = null;
    plasticBagView.setOnClickListener(null);
    plasticBagView = null;
    shoppingBagView.setOnClickListener(null);
    shoppingBagView = null;
    backButton.setOnClickListener(null);
    // After this line, none of the fields of this instance or the cleared fields of target refer
    // to a view.
    backButton = null;
  }
}
