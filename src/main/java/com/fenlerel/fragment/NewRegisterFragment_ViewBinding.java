/*
 * Binds the registration form's views onto NewRegisterFragment and handles its register button.
 * The click runs all four field validators plus a membership-checkbox check. Only when every check
 * passes does it build a PhoneAuthRequest from the email text and the phone digits and send it to
 * sendOtpForRegister, routing the result to callbacks that wrap the fragment's RegisterPresenter.
 * The fragment's validators, watcher and presenter must exist before the first click, and unbind
 * releases thirteen view fields and the button listener once.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.data.model.request.PhoneAuthRequest;
import com.fenlerel.presenter.RegisterPresenter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.network2.LoadingManager;
import app.network.services.UserServiceProvider;
import app.callbacks2.RegisterOtpCallback;
import app.callbacks2.RegisterFailureCallback;

public class NewRegisterFragment_ViewBinding implements Unbinder {
  public NewRegisterFragment target;

  /**
   * Only the register button gets a listener here; the other bound views are plain fields.
   */
  public View registerButton;

  /**
   * All fourteen ids must be present in source with matching view types, otherwise binding throws.
   */
  @UiThread
  public NewRegisterFragment_ViewBinding(final NewRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.castView(Utils.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'", EditText.class);
    target.etLastName = Utils.castView(Utils.findRequiredView(source, R.id.et_last_name, "field 'etLastName'"), R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etPhone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvNameError = Utils.castView(Utils.findRequiredView(source, R.id.tv_name_error, "field 'tvNameError'"), R.id.tv_name_error, "field 'tvNameError'", TextView.class);
    target.tvLastNameError = Utils.castView(Utils.findRequiredView(source, R.id.tv__last_name_error, "field 'tvLastNameError'"), R.id.tv__last_name_error, "field 'tvLastNameError'", TextView.class);
    target.tvPhoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_error, "field 'tvPhoneNumberError'"), R.id.tv_phone_error, "field 'tvPhoneNumberError'", TextView.class);
    target.tvMailError = Utils.castView(Utils.findRequiredView(source, R.id.tv_email_error, "field 'tvMailError'"), R.id.tv_email_error, "field 'tvMailError'", TextView.class);
    target.tvMembership = Utils.castView(Utils.findRequiredView(source, R.id.tv_membership, "field 'tvMembership'"), R.id.tv_membership, "field 'tvMembership'", TextView.class);
    target.tvAgreement = Utils.castView(Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'"), R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.cbMemberShip = Utils.castView(Utils.findRequiredView(source, R.id.cb_membership, "field 'cbMemberShip'"), R.id.cb_membership, "field 'cbMemberShip'", CheckBox.class);
    target.cbPermissions = Utils.castView(Utils.findRequiredView(source, R.id.cb_permissions, "field 'cbPermissions'"), R.id.cb_permissions, "field 'cbPermissions'", CheckBox.class);
    target.permissionsTextView = Utils.castView(Utils.findRequiredView(source, R.id.tv_permissions, "field 'permissionsTextView'"), R.id.tv_permissions, "field 'permissionsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    registerButton = view;
    // Debouncing keeps a rapid double tap from sending two OTP requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NewRegisterFragment fragment = target;
        // every validator runs so that each field shows its own error
        boolean valid = fragment.phoneValidator.isValid() & fragment.nameValidator.isValid()
            & fragment.lastNameValidator.isValid() & fragment.emailValidator.isValid();
        // The checkbox is tested after the validators, so field errors still appear. An unchecked
        // box shows an alert and blocks the request; for example, four valid fields with the box
        // unchecked leave valid false and send nothing.
        if (!fragment.cbMemberShip.isChecked()) {
          fragment.showError(fragment.getString(R.string.error_message_terms_not_accepted));
          valid = false;
        }
        if (valid) {
          // The email is taken directly from the EditText, while the phone number comes from the
          // watcher's digits.
          String email = fragment.etEmail.getText().toString();
          String phoneNumber = fragment.phoneTextWatcher.getDigits();
          RegisterPresenter presenter = fragment.registerPresenter;
          PhoneAuthRequest request = new PhoneAuthRequest();
          request.setEmail(email);
          request.setPhoneNumber(phoneNumber);
          // Success goes to RegisterOtpCallback and failure to RegisterFailureCallback, and both
          // wrap the same presenter.
          LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().userService.sendOtpForRegister(request),
              new RegisterOtpCallback(presenter), new RegisterFailureCallback(presenter));
        }
      }
    });
  }

  /**
   * Clears target first so that a repeated call throws. It then nulls all thirteen view fields on
   * the fragment and removes the register button's listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etLastName = null;
    target.etPhone = null;
    target.etEmail = null;
    target.tvNameError = null;
    target.tvLastNameError = null;
    target.tvPhoneNumberError = null;
    target.tvMailError = null;
    target.tvMembership = null;
    target.tvAgreement = null;
    target.cbMemberShip = null;
    target.cbPermissions = null;
    target.permissionsTextView = null;

    registerButton.setOnClickListener(null);
    registerButton = null;
  }
}
