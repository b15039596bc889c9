/*
 * Shows a screen where the user enters a new password twice for the account carried in a
 * ResetPasswordRequest argument. onCreate reads the request from the ARG_REQUEST argument, and
 * onCreateView binds the views and creates the PasswordResetViewHolder. onViewCreated then bolds
 * the email in the explanation text and attaches a validator to each password field. The save
 * handler in NewPasswordFragment_ViewBinding relies on these fields, while cancel or a tap on the
 * screen root closes the fragment.
 */
package com.fenlerel.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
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
import com.fenlerel.data.model.request.ResetPasswordRequest;

import app.util.AppUtils;
import app.masterpass.cards.ValidatedInputField;
import app.listeners.PasswordMinLengthValidator;
import app.listeners.PasswordMinSixValidator;
import app.callbacks2.PasswordResetViewHolder;
import app.core.view.PasswordResetView;

public class NewPasswordFragment extends BaseFragment implements PasswordResetView {

  public static final int DEFAULT_VALUE = 0;

  /**
   * Stays null unless the ARG_REQUEST argument was supplied. onViewCreated dereferences it, so the
   * fragment must be created with that argument.
   */
  public ResetPasswordRequest resetPasswordRequest;

  /**
   * Created in onViewCreated and read by the save handler in the binding class.
   */
  public ValidatedInputField passwordValidator, passwordRepeatValidator;

  /**
   * Passed to both reset callbacks when the binding's save handler submits the request.
   */
  public PasswordResetViewHolder passwordPresenter;

  @BindView(R.id.et_password) public EditText etPassword;
  @BindView(R.id.et_password_repeat) public EditText etPasswordRepeat;
  @BindView(R.id.tv_password_error) public TextView tvPasswordError;
  @BindView(R.id.tv_password_repeat_error) public TextView tvPasswordRepeatError;
  @BindView(R.id.tv_explanation) public TextView tvExplanation;

  /**
   * Kept from ButterKnife.bind so onDestroyView can release the bound views.
   */
  public Unbinder unbinder;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    // If the bundle or the key is missing, the field stays null.
    if (arguments != null && arguments.get("ARG_REQUEST") != null) {
      resetPasswordRequest = (ResetPasswordRequest) arguments.getSerializable("ARG_REQUEST");
    }
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_new_password, container, false);
    // bind fills the @BindView fields and registers the click listeners, so the views exist before
    // the presenter and validators are created.
    unbinder = ButterKnife.bind(this, view);
    passwordPresenter = new PasswordResetViewHolder(this);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The email is passed as the format argument of change_password_explanation.
    final String explanation = getString(R.string.change_password_explanation, resetPasswordRequest.getEmail());
    final SpannableStringBuilder formattedExplanation = new SpannableStringBuilder(explanation);
    // The bold span covers characters from 0 up to the email's length, so it lands on the email
    // only when the formatted text starts with it. For example, a 14-character email bolds indices
    // 0 to 13.
    formattedExplanation.setSpan(new StyleSpan(Typeface.BOLD), 0, resetPasswordRequest.getEmail().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvExplanation.setText(formattedExplanation);

    // A single attention drawable is shared by both validators.
    final Drawable drawable = getContext().getResources().getDrawable(R.drawable.attention);
    passwordValidator = new ValidatedInputField(etPassword, tvPasswordError, drawable, PasswordMinSixValidator.INSTANCE);
    passwordRepeatValidator = new ValidatedInputField(etPasswordRepeat, tvPasswordRepeatError, drawable, PasswordMinLengthValidator.INSTANCE);
  }

  @Override
  @OnClick({R.id.tv_cancel, R.id.screen_new_password})
  public void onBackPressed() {
    AppUtils.hideKeyboard(getActivity());
    ((HomeActivity) homeActivity).closeFragment(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases the bindings; the binding rejects a second unbind because it clears its target on
    // the first.
    unbinder.unbind();
  }
}
