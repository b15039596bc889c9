/*
 * Binds the phone-number form's views to the fragment and handles its three clicks. The send
 * button runs all three validators. When every one passes, it builds a User.BasicInfo from the
 * trimmed names and the digits of the phone number and submits it through the account service,
 * with success and failure callbacks tied to the fragment's presenter. The background and cancel
 * views both call the fragment's onBackPressed. unbind clears the view fields and listeners, and
 * throws if called again.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;
import com.fenlerel.data.model.response.user.User;

import app.common.VerificationChannel;
import app.network2.LoadingManager;
import app.network.services.AccountServiceProvider;
import app.callbacks2.PhoneNumberUpdateSuccessCallback;
import app.callbacks2.PhoneUpdateFailureCallback;
import app.callbacks2.PaymentFragmentHolder;

public class PhoneNumberFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind so that a second call is detected and rejected.
     */
    public PhoneNumberFragment target;
    public View sendView;
    public View screenView;
    public View cancelView;

    @UiThread
    public PhoneNumberFragment_ViewBinding(final PhoneNumberFragment target, View source) {
        this.target = target;
        // findRequiredView throws when an id is missing and castView throws when the type differs,
        // so the layout must provide all six views.
        target.etName = Utils.castView(Utils.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'", EditText.class);
        target.etLastName = Utils.castView(Utils.findRequiredView(source, R.id.et_last_name, "field 'etLastName'"), R.id.et_last_name, "field 'etLastName'", EditText.class);
        target.etPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvNameError = Utils.castView(Utils.findRequiredView(source, R.id.tv_name_error, "field 'tvNameError'"), R.id.tv_name_error, "field 'tvNameError'", TextView.class);
        target.tvLastNameError = Utils.castView(Utils.findRequiredView(source, R.id.tv__last_name_error, "field 'tvLastNameError'"), R.id.tv__last_name_error, "field 'tvLastNameError'", TextView.class);
        target.tvPhoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_error, "field 'tvPhoneNumberError'"), R.id.tv_phone_error, "field 'tvPhoneNumberError'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendCode'");
        this.sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // non-short-circuit so every field shows its own error
                if (target.phoneValidator.isValid() & target.nameValidator.isValid() & target.lastNameValidator.isValid()) {
                    PaymentFragmentHolder presenter = target.presenter;
                    // Names are trimmed, so "  Ada " becomes "Ada". The phone keeps only digits,
                    // so "(555) 123-45 67" becomes "5551234567".
                    User.BasicInfo info = new User.BasicInfo();
                    info.setFirstName(target.etName.getText().toString().trim());
                    info.setLastName(target.etLastName.getText().toString().trim());
                    info.setPhoneNumber(target.etPhone.getText().toString().replaceAll("[^0-9]", ""));
                    // The channel read in onCreate goes to the success callback together with
                    // presenter and info. The failure callback gets only presenter.
                    VerificationChannel operationType = target.operationType;
                    // The updatePersonalDetails call and both callbacks are handed to the shared
                    // LoadingManager instance through subscribeWithDialog.
                    LoadingManager.getInstance().subscribeWithDialog(AccountServiceProvider.getInstance().accountService.updatePersonalDetails(info),
                            new PhoneNumberUpdateSuccessCallback(presenter, info, operationType), new PhoneUpdateFailureCallback(presenter));
                }
            }
        });
        // The screen root and the cancel text both close the form. Neither has a fragment field,
        // so only the listener references are kept for unbind.
        View screenRoot = Utils.findRequiredView(source, R.id.screen_add_phone_number, "method 'onBackPressed'");
        this.screenView = screenRoot;
        screenRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackPressed();
            }
        });
        View cancelButton = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onBackPressed'");
        this.cancelView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local before this.target is cleared, so its view fields can still
        // be nulled.
        PhoneNumberFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etName = null;
        target.etLastName = null;
        target.etPhone = null;
        target.tvNameError = null;
        target.tvLastNameError = null;
        target.tvPhoneNumberError = null;
        // Clearing each listener releases the anonymous class that captured target.
        this.sendView.setOnClickListener(null);
        this.sendView = null;
        this.screenView.setOnClickListener(null);
        this.screenView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
