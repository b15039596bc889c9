/*
 * Shows a phone-number login screen. It binds a phone field with a length watcher and a validator,
 * moves focus and the keyboard to the field once the view is ready, and shows errors passed to its
 * LoginView methods as alerts. The presenter is created along with each view in onCreateView, and
 * the validator is added in onViewCreated, after binding. The fragment is registered on the app
 * bus from onStart to onStop.
 */
package com.fenlerel.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.presenter.LoginPresenter;

import app.util.AppUtils;
import app.masterpass.cards.PhoneNumberLengthWatcher;
import app.masterpass.cards.ValidatedInputField;
import app.listeners.LoginFieldValidator;
import app.core.view.LoginView;

public class NewLoginFragment extends BaseFragment implements LoginView {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_phone_error)
    public TextView tvPhoneNumberError;

    public Unbinder unbinder;

    public ValidatedInputField phoneValidator;
    public PhoneNumberLengthWatcher phoneTextWatcher;

    public LoginPresenter presenter;

    /*
     * Lifecycle methods
     */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_login, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Receives this fragment as its LoginView.
        presenter = new LoginPresenter(this);

        phoneTextWatcher = new PhoneNumberLengthWatcher(etPhone);
        etPhone.addTextChangedListener(phoneTextWatcher);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Drawable errorDrawable = getContext().getResources().getDrawable(R.drawable.attention);
        // The validator combines the bound field, its error text and the attention icon, with a
        // LoginFieldValidator that wraps this fragment.
        phoneValidator =
                new ValidatedInputField(etPhone, tvPhoneNumberError, errorDrawable, new LoginFieldValidator(this));

        // Focus is taken before the keyboard is shown, so typing goes straight into the phone
        // field.
        etPhone.requestFocus();
        AppUtils.showKeyboard(getActivity());
    }

    @Override
    public boolean shouldTrackScreen() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the fragment is started; onStop unregisters it to balance this
        // call.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    /*
     * LoginView
     */

    @Override
    public void showError(String error) {
        // The given message is shown as-is in an alert.
        AppUtils.showAlert(getContext(), error);
    }

    @Override
    public void showGeneralError() {
        AppUtils.showAlert(getContext(), getString(R.string.error_message_general));
    }

}
