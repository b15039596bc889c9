/*
 * Shows a screen that asks for a new phone number during account recovery and puts the recovery
 * email into its explanation text. onCreate takes the ResetPasswordRequest from the arguments.
 * onCreateView binds the views and attaches a length watcher to the phone field, and onViewCreated
 * adds the validator and formats the explanation. The send-code and back clicks are wired in the
 * matching view binding, which reads phoneValidator, phoneTextWatcher, resetRequest and presenter
 * from this fragment. While started, the fragment listens on the app bus and closes itself when a
 * login-or-register success event arrives.
 */
package com.fenlerel.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.CustomTypefaceSpan;
import com.fenlerel.data.model.request.ResetPasswordRequest;

import app.util.AppUtils;
import app.masterpass.cards.PhoneNumberLengthWatcher;
import app.masterpass.cards.ValidatedInputField;
import app.listeners.PhoneNumberValidatorFilter;
import app.callbacks2.ViewRefHolder;
import app.request.LoginSuccessEvent;
import app.views.ContentView;

import java.lang.ref.WeakReference;

public class LoginUpdateNumberFragment extends BaseFragment implements ContentView {

    @BindView(R.id.tv_explanation)
    public TextView tvExplanation;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_phone_error)
    public TextView tvPhoneNumberError;

    /**
     * Returned by ButterKnife.bind. onDestroyView calls unbind on it, which nulls the three bound
     * views.
     */
    public Unbinder unbinder;

    public ValidatedInputField phoneValidator;
    public PhoneNumberLengthWatcher phoneTextWatcher;

    /**
     * Set only when the arguments carry ARG_REQUEST. It supplies the email shown here, and the
     * claim id and token sent with the new number.
     */
    public ResetPasswordRequest resetRequest;
    /**
     * Holds a reference to this view and is passed to the success and failure callbacks of the
     * send-code request.
     */
    public ViewRefHolder presenter;

    /*
     * Lifecycle methods
     */

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_update_number, container, false);
        // Binding fills etPhone before the watcher below is attached to it.
        unbinder = ButterKnife.bind(this, view);

        presenter = new ViewRefHolder(this);

        phoneTextWatcher = new PhoneNumberLengthWatcher(etPhone);
        etPhone.addTextChangedListener(phoneTextWatcher);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Drawable errorDrawable = getContext().getResources().getDrawable(R.drawable.attention);
        phoneValidator =
                new ValidatedInputField(etPhone, tvPhoneNumberError, errorDrawable, new PhoneNumberValidatorFilter(this));

        // Holds the email from the reset request. When it is null or empty, the explanation keeps
        // the text from the layout.
        String domain = resetRequest.getEmail();
        if (!TextUtils.isEmpty(domain)) {
            Context context = getContext();
            String explanation = getString(R.string.update_number_explanation, domain);
            SpannableStringBuilder builder = new SpannableStringBuilder(explanation);
            // The semi-bold typeface is cached weakly and reloaded once it has been collected
            WeakReference<Typeface> cached = AppUtils.typefaceRef;
            if (cached == null || cached.get() == null) {
                Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.sourcesanspro_semibold), Typeface.NORMAL);
                AppUtils.typefaceRef = new WeakReference<>(typeface);
            }
            Typeface typeface = AppUtils.typefaceRef.get();
            // The span covers the first domain.length() characters of the formatted text. For a
            // 16-character email, characters 0 to 15 get the semi-bold face.
            builder.setSpan(new CustomTypefaceSpan(typeface), 0, domain.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExplanation.setText(builder);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null && args.get("ARG_REQUEST") != null) {
            resetRequest = (ResetPasswordRequest) args.getSerializable("ARG_REQUEST");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the success event is delivered
        // only while the fragment is started.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = @Tag("TAG_LOGIN_OR_REGISTER_SUCCESSFULL"))
    public void loginSuccess(LoginSuccessEvent event) {
        // A successful login or registration closes this screen the same way as the back icon
        // does.
        onBackPressed();
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onBackPressed() {
        ((HomeActivity) homeActivity).closeFragment(this);
    }

}
