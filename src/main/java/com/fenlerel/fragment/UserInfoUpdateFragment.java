/*
 * Shows a one-field edit screen for a user profile field (phone, email, first name, last name or
 * gender), chosen by the ProfileField given to newInstance. The factory puts the field type, the
 * current value and basicInfo in the arguments Bundle, and onCreate reads them back. onCreateView
 * inflates the layout, binds the views and creates the presenter. onViewCreated then requests the
 * current user and sets up the title, hint, input type, focus and error text for that field.
 * Saving is handled by the generated binding's click listeners, which read the public fields set
 * here.
 */
package com.fenlerel.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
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
import app.common.ProfileField;
import app.masterpass.cards.PhoneNumberLengthWatcher;
import app.masterpass.cards.ValidatedInputField;
import app.network2.LoadingManager;
import app.network.services.UserServiceProvider;
import app.listeners.UserInfoValidatorFilter;
import app.callbacks2.UserInfoUpdateCallback;
import app.callbacks2.UserInfoPresenter;
import app.callbacks2.DismissOnErrorCallback;
import app.view.UserInfoView;

public class UserInfoUpdateFragment extends BaseFragment implements UserInfoView {

    private static final String ARG_FIELD_TYPE = "ARG_FIELD_TYPE";
    private static final String ARG_CURRENT_FIELD_VALUE = "ARG_CURRENT_FIELD_VALUE";
    private static final String ARG_BASIC_INFO = "ARG_BASIC_INFO";

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_error)
    public TextView tvErrorMessage;
    @BindView(R.id.tv_male)
    public TextView tvMale;
    @BindView(R.id.tv_female)
    public TextView tvFemale;

    /**
     * fieldType, currentValue and basicInfo come from the arguments in onCreate, and presenter
     * from onCreateView; inputValidator and phoneFormatWatcher are built in onViewCreated, the
     * watcher only for PHONE.
     */
    public ProfileField fieldType;
    public String currentValue;
    public ValidatedInputField inputValidator;
    public UserInfoPresenter presenter;
    public PhoneNumberLengthWatcher phoneFormatWatcher;
    public Unbinder unbinder;
    public User.BasicInfo basicInfo;
    public User user;

    public UserInfoUpdateFragment() {
        // Required empty public constructor
    }

    /**
     * A null currentValue is left out of the Bundle, and onCreate's default turns it into an empty
     * string; the factory also sets the inherited loaded flag on the new instance.
     */
    public static UserInfoUpdateFragment newInstance(@NonNull ProfileField fieldType, String currentValue, User.BasicInfo basicInfo) {
        UserInfoUpdateFragment fragment = new UserInfoUpdateFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FIELD_TYPE, fieldType);
        if (currentValue != null)
            args.putString(ARG_CURRENT_FIELD_VALUE, currentValue);
        args.putSerializable(ARG_BASIC_INFO, basicInfo);
        fragment.setArguments(args);
        fragment.loaded = true;
        return fragment;
    }

    /**
     * Runs for the cancel view and for the back action; it hides the keyboard before asking the
     * hosting HomeActivity to close this fragment, so the host must be a HomeActivity.
     */
    @OnClick(R.id.tv_cancel)
    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard((HomeActivity) homeActivity);
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    /**
     * Runs after onCreateView, so the presenter given to both callbacks of the user request is
     * already set; GENDER gets a title but no hint or error text.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load the current user
        LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().getUser(),
                new UserInfoUpdateCallback(presenter), new DismissOnErrorCallback(presenter));
        // Typing is limited to digits, '-', '(', ')' and space. The raw input type set further
        // down keeps this key listener.
        if (fieldType == ProfileField.PHONE)
            etInput.setKeyListener(DigitsKeyListener.getInstance("0123456789-() "));
        // The watcher is kept in a field because Save reads the phone digits from it, not from the
        // raw text.
        if (fieldType == ProfileField.PHONE) {
            phoneFormatWatcher = new PhoneNumberLengthWatcher(etInput);
            etInput.addTextChangedListener(phoneFormatWatcher);
        }

        if (fieldType == ProfileField.PHONE)
            tvTitle.setText(R.string.update_phone_number_title);
        else if (fieldType == ProfileField.EMAIL)
            tvTitle.setText(R.string.update_email_title);
        else if (fieldType == ProfileField.NAME)
            tvTitle.setText(R.string.update_name_title);
        else if (fieldType == ProfileField.LAST_NAME)
            tvTitle.setText(R.string.update_lastname_title);
        else if (fieldType == ProfileField.GENDER)
            tvTitle.setText(R.string.gender);

        if (fieldType == ProfileField.PHONE)
            etInput.setHint(R.string.your_phone_text);
        else if (fieldType == ProfileField.EMAIL)
            etInput.setHint(R.string.your_mail_address_text);
        else if (fieldType == ProfileField.NAME)
            etInput.setHint(R.string.your_name_text);
        else if (fieldType == ProfileField.LAST_NAME)
            etInput.setHint(R.string.your_lastname_text);

        // The text box is INVISIBLE rather than GONE, so it keeps its layout space while the two
        // gender choices are shown.
        if (fieldType == ProfileField.GENDER) {
            etInput.setVisibility(View.INVISIBLE);
            tvMale.setVisibility(View.VISIBLE);
            tvFemale.setVisibility(View.VISIBLE);
        }
        // For PHONE the watcher is already attached, so it also sees this initial text; for GENDER
        // the text goes into the hidden box, which Save ignores.
        etInput.setText(currentValue);
        if (fieldType == ProfileField.PHONE)
            etInput.setRawInputType(InputType.TYPE_CLASS_PHONE);
        else if (fieldType == ProfileField.EMAIL)
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // Focus, the keyboard and a cursor at the end of the prefilled text apply only to text
        // fields; for an empty value the cursor index is 0.
        if (fieldType != ProfileField.GENDER) {
            etInput.requestFocus();
            etInput.setSelection(etInput.getText().length());
            AppUtils.showKeyboard((HomeActivity) homeActivity);
        }

        if (fieldType == ProfileField.PHONE)
            tvErrorMessage.setText(R.string.error_invalid_phone_number);
        else if (fieldType == ProfileField.EMAIL)
            tvErrorMessage.setText(R.string.error_invalid_email);
        else if (fieldType == ProfileField.NAME)
            tvErrorMessage.setText(R.string.error_invalid_name);
        else if (fieldType == ProfileField.LAST_NAME)
            tvErrorMessage.setText(R.string.error_invalid_lastname);

        // Built last, once the text and error message are in place, and it wraps this fragment as
        // a UserInfoView; Save calls its isValid.
        Drawable error = getContext().getResources().getDrawable(R.drawable.attention);
        inputValidator = new ValidatedInputField(etInput, tvErrorMessage, error, new UserInfoValidatorFilter(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is created without newInstance, all
        // three fields stay null.
        Bundle args = getArguments();
        if (args != null) {
            fieldType = (ProfileField) args.getSerializable(ARG_FIELD_TYPE);
            // A missing key gives "", so newInstance(EMAIL, null, info) opens with an empty box.
            currentValue = args.getString(ARG_CURRENT_FIELD_VALUE, "");
            basicInfo = (User.BasicInfo) args.getSerializable(ARG_BASIC_INFO);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info_update, container, false);
        // The generated binding fills the @BindView fields and attaches the click listeners;
        // onDestroyView releases the returned Unbinder.
        unbinder = ButterKnife.bind(this, view);
        presenter = new UserInfoPresenter(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and listeners; a second unbind on the same binding throws.
        unbinder.unbind();
    }
}
