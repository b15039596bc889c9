/*
 * Shows the registration form: name, last name, phone and email fields with error labels, a
 * membership checkbox, a permissions checkbox and three texts carrying link spans. onCreateView
 * binds the views, adds a PhoneNumberLengthWatcher to the phone field and creates the
 * RegisterPresenter. onViewCreated sets up the link spans and attaches a validator to each of the
 * four inputs. The register click handler in NewRegisterFragment_ViewBinding reads these
 * validators, the watcher and the presenter, and the error callbacks show alerts only while the
 * fragment is attached.
 */
package com.fenlerel.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.presenter.RegisterPresenter;

import app.util.AppUtils;
import app.masterpass.cards.PhoneNumberLengthWatcher;
import app.masterpass.cards.ValidatedInputField;
import app.listeners.RegisterLengthValidator;
import app.listeners.RegisterAddressValidator;
import app.listeners.RegisterPhoneValidator;
import app.listeners.RegisterNameValidator;
import app.listeners.NewRegisterActionListener;
import app.view.RegisterView;

public class NewRegisterFragment extends BaseFragment implements RegisterView {

  public static final int DEFAULT_VALUE = 0;

  /**
   * Kept so the register handler can read the phone digits; the same instance is registered as a
   * TextWatcher on etPhone.
   */
  public PhoneNumberLengthWatcher phoneTextWatcher;
  /**
   * Built in onViewCreated; each pairs one input with its error label and the attention drawable.
   */
  public ValidatedInputField nameValidator, lastNameValidator, emailValidator, phoneValidator;

  @BindView(R.id.et_name) public EditText etName;
  @BindView(R.id.et_last_name) public EditText etLastName;
  @BindView(R.id.et_phone) public EditText etPhone;
  @BindView(R.id.et_email) public EditText etEmail;
  @BindView(R.id.tv_name_error) public TextView tvNameError;
  @BindView(R.id.tv__last_name_error) public TextView tvLastNameError;
  @BindView(R.id.tv_phone_error) public TextView tvPhoneNumberError;
  @BindView(R.id.tv_email_error) public TextView tvMailError;
  @BindView(R.id.tv_membership) public TextView tvMembership;
  @BindView(R.id.tv_agreement) public TextView tvAgreement;
  @BindView(R.id.tv_permissions) public TextView permissionsTextView;

  @BindView(R.id.cb_membership) public CheckBox cbMemberShip;
  @BindView(R.id.cb_permissions) public CheckBox cbPermissions;

  /**
   * Kept from ButterKnife.bind so onDestroyView can release the views.
   */
  public Unbinder unbinder;
  /**
   * Created for each new view in onCreateView and passed to the OTP callbacks when register is
   * clicked.
   */
  public RegisterPresenter registerPresenter;

  @Override
  public boolean shouldTrackScreen() {
    return false;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_new_register, container, false);
    unbinder = ButterKnife.bind(this, view);

    // The watcher is kept in a field as well as added as a listener, because the same instance
    // later supplies the digits.
    phoneTextWatcher = new PhoneNumberLengthWatcher(etPhone);
    etPhone.addTextChangedListener(phoneTextWatcher);

    registerPresenter = new RegisterPresenter(this);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Link spans are applied only while the fragment is attached, because they need its context.
    if (isAdded()) {
      // These start and end offsets are passed to AppUtils together with the string resource, so
      // they depend on that resource's text.
      final int[] textStarts = {0, 36};
      final int[] textEnds = {17, 51};
      AppUtils.setLinkSpans(getContext(), tvMembership, R.string.info_message_privacy_terms,
          R.color.orange, true, textStarts, textEnds, new NewRegisterActionListener(this));

      // Each remaining text gets a single span, 0 to 53 here and 68 to 107 below, and each is
      // handled by a new NewRegisterActionListener for this fragment.
      AppUtils.setLinkSpan(getContext(), tvAgreement, R.string.info_message_personal_info_aggrement,
          R.color.orange, true, 0, 53, new NewRegisterActionListener(this));

      AppUtils.setLinkSpan(getContext(), permissionsTextView, R.string.register_notification_agreement_text,
          R.color.orange, true, 68, 107, new NewRegisterActionListener(this));
    }

    // getContext is used here without an attachment check, so this step expects the fragment to be
    // attached.
    final Drawable attention = getContext().getResources().getDrawable(R.drawable.attention);

    // The phone validator is the only one built with this fragment; the other three use shared
    // INSTANCE objects.
    phoneValidator = new ValidatedInputField(etPhone, tvPhoneNumberError, attention, new RegisterAddressValidator(this));
    nameValidator = new ValidatedInputField(etName, tvNameError, attention, RegisterLengthValidator.INSTANCE);
    lastNameValidator = new ValidatedInputField(etLastName, tvLastNameError, attention, RegisterNameValidator.INSTANCE);
    emailValidator = new ValidatedInputField(etEmail, tvMailError, attention, RegisterPhoneValidator.INSTANCE);
  }

  @Override
  public void showError(String errMessage) {
    // A call that arrives after the fragment is detached is ignored instead of showing an alert.
    if (getActivity() != null && isAdded()) {
      AppUtils.showAlert(getContext(), errMessage);
    }
  }

  @Override
  public void showGeneralError() {
    if (getActivity() != null && isAdded()) {
      AppUtils.showAlert(getContext(), getString(R.string.error_message_general));
    }
  }

  /**
   * Releases the bindings so the fragment no longer holds the destroyed views.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
