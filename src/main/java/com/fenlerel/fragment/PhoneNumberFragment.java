/*
 * Shows a form for first name, last name and phone number as a fragment inside HomeActivity.
 * onCreate reads the phone number and verification channel from the arguments. onCreateView then
 * inflates and binds the views and attaches a length watcher to the phone field, and onViewCreated
 * wraps each field in a ValidatedInputField and pre-fills it from the activity's user. The send
 * button's validation and request live in the view binding, which reads presenter, the three
 * validators and operationType from this class. Tapping the background or cancel hides the
 * keyboard and closes the fragment.
 */
package com.fenlerel.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.user.User;

import app.util.AppUtils;
import app.common.VerificationChannel;
import app.masterpass.cards.PhoneNumberLengthWatcher;
import app.masterpass.cards.ValidatedInputField;
import app.listeners.PhoneNumberRequiredValidator;
import app.listeners.PhoneNumberLengthChecker;
import app.listeners.PhoneNumberLengthValidator;
import app.callbacks2.PaymentFragmentHolder;
import app.view.PaymentView;

public class PhoneNumberFragment extends BaseFragment implements PaymentView {
    public static final int DEFAULT_MODE = 0;

    public Unbinder unbinder;
    public String phoneNumber;
    public PaymentFragmentHolder presenter;
    public ValidatedInputField nameValidator;
    public ValidatedInputField lastNameValidator;
    public ValidatedInputField phoneValidator;
    public VerificationChannel operationType;

    @BindView(R.id.et_name)
    public EditText etName;

    @BindView(R.id.et_last_name)
    public EditText etLastName;

    @BindView(R.id.et_phone)
    public EditText etPhone;

    @BindView(R.id.tv_name_error)
    public TextView tvNameError;

    @BindView(R.id.tv__last_name_error)
    public TextView tvLastNameError;

    @BindView(R.id.tv_phone_error)
    public TextView tvPhoneNumberError;
    public PhoneNumberLengthWatcher phoneTextWatcher;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_details_popup, container, false);
        // ButterKnife.bind creates PhoneNumberFragment_ViewBinding, which fills the @BindView
        // fields. It must run before etPhone is used below.
        this.unbinder = ButterKnife.bind(this, view);
        this.presenter = new PaymentFragmentHolder(this);
        // The watcher is attached here, before onViewCreated sets the stored number, so the
        // pre-filled text also passes through it.
        PhoneNumberLengthWatcher phoneNumberLengthWatcher = new PhoneNumberLengthWatcher(this.etPhone);
        this.phoneTextWatcher = phoneNumberLengthWatcher;
        this.etPhone.addTextChangedListener(phoneNumberLengthWatcher);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A single error drawable is shared by all three ValidatedInputField instances.
        Drawable error = getContext().getResources().getDrawable(R.drawable.attention);
        this.phoneValidator = new ValidatedInputField(this.etPhone, this.tvPhoneNumberError, error, new PhoneNumberRequiredValidator(this));
        this.nameValidator = new ValidatedInputField(this.etName, this.tvNameError, error, PhoneNumberLengthChecker.INSTANCE);
        this.lastNameValidator = new ValidatedInputField(this.etLastName, this.tvLastNameError, error, PhoneNumberLengthValidator.INSTANCE);
        // phoneNumber comes from ARG_PHONE_NUMBER in onCreate, which runs before this method.
        // Without that argument it stays null.
        this.etPhone.setText(this.phoneNumber);

        // The cast requires homeActivity to be a HomeActivity. Each name is copied only when
        // non-empty, so a blank user name leaves the field untouched.
        User user = ((HomeActivity) this.homeActivity).user;
        if(user != null){
            String name = user.getFirstName();
            if(!TextUtils.isEmpty(name)){
                etName.setText(name);
            }

            name = user.getLastName();
            if(!TextUtils.isEmpty(name)){
                etLastName.setText(name);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView. A second unbind throws, so this relies on one
        // onDestroyView per onCreateView.
        this.unbinder.unbind();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument is copied only when present, so a missing key leaves the field null for a
        // new instance.
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.getString("ARG_PHONE_NUMBER") != null) {
                this.phoneNumber = extras.getString("ARG_PHONE_NUMBER");
            }
            if (extras.getSerializable("ARG_OTP_OPERATION_TYPE") != null) {
                this.operationType = (VerificationChannel) extras.getSerializable("ARG_OTP_OPERATION_TYPE");
            }
        }
    }

    @Override
    @OnClick({R.id.screen_add_phone_number, R.id.tv_cancel})
    public void onBackPressed() {
        AppUtils.hideKeyboard(getActivity());
        ((HomeActivity) this.homeActivity).closeFragment(this);
    }
}
