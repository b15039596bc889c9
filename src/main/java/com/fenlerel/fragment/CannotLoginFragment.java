/*
 * Provides a screen where the user types an email to ask for account recovery. onCreateView binds
 * the views and creates a ShoppingPresenter. onViewCreated wraps the email field and its error
 * label in a ValidatedInputField with a warning icon and CannotLoginInputValidator. The send
 * click, wired in the binding class, reads emailValidator and presenter. Back closes the fragment
 * through HomeActivity.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.dialogs.CustomAlertDialog;

import app.callbacks2.ShoppingPresenter;
import app.listeners.CannotLoginInputValidator;
import core.app.view.CannotLoginView;
import app.masterpass.cards.ValidatedInputField;

public class CannotLoginFragment extends BaseFragment implements CannotLoginView {
	@Override
	@Nullable
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		final View inflate = inflater.inflate(R.layout.fragment_cannot_login, container, false);
		unbinder = ButterKnife.bind(this, inflate);
		presenter = new ShoppingPresenter(this);
		return inflate;
	}

	@Override public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Drawable warningIcon = getContext().getResources().getDrawable(R.drawable.attention);
		// Built here, after binding, because etEmail and tvMailError are only set once the view is
		// bound; the send click relies on this field being non-null.
		emailValidator = new ValidatedInputField(etEmail, tvMailError, warningIcon, CannotLoginInputValidator.INSTANCE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override public void onPause() {
		// Only a dialog that exists and is showing is dismissed; a null or already hidden one is
		// left alone.
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismissMe();
		}
		super.onPause();
	}

	@Override
	@OnClick(R.id.iv_back)
	public void onBackPressed() {
		((HomeActivity) homeActivity).closeFragment(this);
	}

	public static final int DEFAULT_VALUE = 0;

	@BindView(R.id.et_email) public EditText etEmail;

	@BindView(R.id.tv_email_error) public TextView tvMailError;

	public CustomAlertDialog alertDialog;

	public ShoppingPresenter presenter;

	public Unbinder unbinder;

	public ValidatedInputField emailValidator;
}
