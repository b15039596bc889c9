/*
 * Wires the payment-methods fragment's layout views into its fields and attaches click handlers,
 * then undoes that wiring in unbind. The constructor looks up each required view and stores it on
 * the fragment. It also keeps its own reference to every clickable view so that unbind can detach
 * the listeners. Clicks route back to the fragment: both add buttons call addCardClicked, the
 * background collapses the bottom sheet, the back icon calls onBackPressed, the link layout starts
 * a card-link request through masterpassManager, and the add-card button validates the form before
 * calling registerCard. unbind must follow the constructor and may run only once, since a second
 * call throws.
 */
package com.fenlerel.fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cardtek.masterpass.attributes.MasterPassEditText;

import com.fenlerel.R;

import app.util.AppUtils;
import app.masterpass.cards.MasterPassManager;
import app.masterpass.cards.LinkCardCallback;
import app.listeners.MasterpassStatusRunnable;
import app.listeners.PaymentLinkAccountRunnable;
import app.listeners.PaymentAddCardRunnable;

public class PaymentMethodsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public PaymentMethodsFragment target;
    /**
     * Clickable views are held here, apart from the fragment's fields, because unbind needs them
     * to clear their listeners. btn_add_new_card_no_cards, bottom_sheet_bg, btn_add_card and
     * iv_back have no fragment field at all.
     */
    public View linkCardView;
    public View addNewCardView;
    public View addNewCardNoCardsView;
    public View bottomSheetBackgroundView;
    public View addCardView;
    public View backView;

    @UiThread
    public PaymentMethodsFragment_ViewBinding(final PaymentMethodsFragment target, View source) {
        this.target = target;
        // Utils.findRequiredView throws IllegalStateException naming the field when the id is
        // absent from the layout. A layout missing any of these views therefore fails at bind time
        // rather than later with a null field.
        target.addCardCoordinator = Utils.findRequiredView(source, R.id.cl_add_card_coordinator, "field 'addCardCoordinator'");
        target.addCardSheet = Utils.findRequiredView(source, R.id.cl_add_card_sheet, "field 'addCardSheet'");
        // castView also checks the view's type. The card number and CVV must be MasterPassEditText
        // because the add-card handler calls validate() on them.
        target.edtCardName = Utils.castView(Utils.findRequiredView(source, R.id.et_card_name, "field 'edtCardName'"), R.id.et_card_name, "field 'edtCardName'", EditText.class);
        target.edtCardOwner = Utils.castView(Utils.findRequiredView(source, R.id.et_credit_card_owner, "field 'edtCardOwner'"), R.id.et_credit_card_owner, "field 'edtCardOwner'", EditText.class);
        target.edtCardNumber = Utils.castView(Utils.findRequiredView(source, R.id.et_credit_card_number, "field 'edtCardNumber'"), R.id.et_credit_card_number, "field 'edtCardNumber'", MasterPassEditText.class);
        target.spExpirationMonth = Utils.castView(Utils.findRequiredView(source, R.id.sp_expiration_month, "field 'spExpirationMonth'"), R.id.sp_expiration_month, "field 'spExpirationMonth'", Spinner.class);
        target.spExpirationYear = Utils.castView(Utils.findRequiredView(source, R.id.sp_expiration_year, "field 'spExpirationYear'"), R.id.sp_expiration_year, "field 'spExpirationYear'", Spinner.class);
        target.edtCvv = Utils.castView(Utils.findRequiredView(source, R.id.et_cvv_number, "field 'edtCvv'"), R.id.et_cvv_number, "field 'edtCvv'", MasterPassEditText.class);
        target.cbMasterpassAgreement = Utils.castView(Utils.findRequiredView(source, R.id.cb_masterpass_save, "field 'cbMasterpassAgreement'"), R.id.cb_masterpass_save, "field 'cbMasterpassAgreement'", CheckBox.class);
        target.rvCards = Utils.castView(Utils.findRequiredView(source, R.id.rv_credit_cards, "field 'rvCards'"), R.id.rv_credit_cards, "field 'rvCards'", RecyclerView.class);
        // This view is both a fragment field and a click target, so it is stored twice: in
        // target.linkCardLayout for the fragment and in linkCardView for unbind.
        View view = Utils.findRequiredView(source, R.id.cl_link_card, "field 'linkCardLayout' and method 'linkMasterpassClicked'");
        target.linkCardLayout = view;
        this.linkCardView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after a
        // previous one, so a quick double tap does not send two link requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // masterpassManager is read at click time, so the fragment must have set it before
                // the user can tap. showLoading runs before the request, and LinkCardCallback
                // receives the manager together with a PaymentLinkAccountRunnable built around
                // this fragment.
                MasterPassManager manager = target.masterpassManager;
                PaymentLinkAccountRunnable onLinked = new PaymentLinkAccountRunnable(target);
                manager.showLoading();
                manager.services.linkCardToClient(manager.token, "231312", new LinkCardCallback(manager, onLinked, null));
            }
        });
        target.noCardsLayout = Utils.findRequiredView(source, R.id.cl_no_cards, "field 'noCardsLayout'");
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollview, "field 'scrollView'"), R.id.scrollview, "field 'scrollView'", ScrollView.class);
        // The button is cast to Button for the fragment field, but the uncast view is what unbind
        // later uses to remove the listener.
        View addNewCardButton = Utils.findRequiredView(source, R.id.btn_add_new_card, "field 'btnAddNewCard' and method 'addCardClicked'");
        target.btnAddNewCard = Utils.castView(addNewCardButton, R.id.btn_add_new_card, "field 'btnAddNewCard'", Button.class);
        this.addNewCardView = addNewCardButton;
        addNewCardButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addCardClicked();
            }
        });
        // The empty-state button shares addCardClicked with btnAddNewCard, so both entry points
        // open the same form.
        View addNewCardNoCardsButton = Utils.findRequiredView(source, R.id.btn_add_new_card_no_cards, "method 'addCardClicked'");
        this.addNewCardNoCardsView = addNewCardNoCardsButton;
        addNewCardNoCardsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addCardClicked();
            }
        });
        View bottomSheetBackground = Utils.findRequiredView(source, R.id.bottom_sheet_bg, "method 'addCardClose'");
        this.bottomSheetBackgroundView = bottomSheetBackground;
        bottomSheetBackground.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // close the add-card sheet
                target.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        View addCardButton = Utils.findRequiredView(source, R.id.btn_add_card, "method 'addMasterpassCard'");
        this.addCardView = addCardButton;
        addCardButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Checks run in a fixed order and stop at the first failure, so each tap shows at
                // most one alert. The order is card number, non-empty name, owner of at least 4
                // characters, CVV, both expiry spinners, then the agreement checkbox. For example,
                // an owner of "Ann" (3 characters) with a valid number and name shows only the
                // owner warning, even if the CVV is also wrong.
                String cardName = target.edtCardName.getText().toString();
                String cardOwner = target.edtCardOwner.getText().toString();
                boolean valid;
                if (!target.edtCardNumber.validate()) {
                    AppUtils.showAlertResource(target.getContext(), R.string.invalid_credit_card_number_warning);
                    valid = false;
                } else if (cardName.isEmpty()) {
                    AppUtils.showAlertResource(target.getContext(), R.string.enter_credit_card_name_warning);
                    valid = false;
                } else if (cardOwner.length() < 4) {
                    AppUtils.showAlertResource(target.getContext(), R.string.enter_credit_card_owner_name_warning);
                    valid = false;
                } else if (!target.edtCvv.validate()) {
                    AppUtils.showAlertResource(target.getContext(), R.string.enter_credit_card_cvv_number_warning);
                    valid = false;
                } else if (target.spExpirationMonth.getSelectedItemPosition() != 0
                        && target.spExpirationYear.getSelectedItemPosition() != 0) {
                    if (target.cbMasterpassAgreement.isChecked()) {
                        valid = true;
                    } else {
                        AppUtils.showAlertResource(target.getContext(), R.string.select_masterpass_checkbox);
                        valid = false;
                    }
                } else {
                    AppUtils.showAlertResource(target.getContext(), R.string.pick_credit_card_expiration_date_warning);
                    valid = false;
                }
                if (valid) {
                    String name = target.edtCardName.getText().toString();
                    String owner = target.edtCardOwner.getText().toString();
                    // The month passed on is the raw spinner position, so the fourth entry gives
                    // 3. Position 0 never gets here because the check above rejects it.
                    int month = target.spExpirationMonth.getSelectedItemPosition();
                    // The year is parsed from the selected item's text instead, so the year
                    // spinner's items must be numeric strings or Integer.valueOf throws
                    // NumberFormatException.
                    int year = Integer.valueOf((String) target.spExpirationYear.getSelectedItem());
                    // The number and CVV fields and the checkbox are passed as views, not as their
                    // text. The two runnables are built around this fragment.
                    target.masterpassManager.registerCard(target.edtCardNumber, month, year, name, owner, target.edtCvv,
                            target.cbMasterpassAgreement, new MasterpassStatusRunnable(target), new PaymentAddCardRunnable(target), null);
                }
            }
        });
        View backButton = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
        this.backView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local before this.target is cleared, so the fragment's fields can
        // still be nulled below.
        PaymentMethodsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.addCardCoordinator = null;
        target.addCardSheet = null;
        target.edtCardName = null;
        target.edtCardOwner = null;
        target.edtCardNumber = null;
        target.spExpirationMonth = null;
        target.spExpirationYear = null;
        target.edtCvv = null;
        target.cbMasterpassAgreement = null;
        target.rvCards = null;
        target.linkCardLayout = null;
        target.noCardsLayout = null;
        target.scrollView = null;
        target.btnAddNewCard = null;
        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // capture target, so leaving them on the views would keep the fragment reachable from
        // them.
        this.linkCardView.setOnClickListener(null);
        this.linkCardView = null;
        this.addNewCardView.setOnClickListener(null);
        this.addNewCardView = null;
        this.addNewCardNoCardsView.setOnClickListener(null);
        this.addNewCardNoCardsView = null;
        this.bottomSheetBackgroundView.setOnClickListener(null);
        this.bottomSheetBackgroundView = null;
        this.addCardView.setOnClickListener(null);
        this.addCardView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
