/*
 * Wires the register screen's views to RegisterFragment. The constructor looks up each required
 * view in the inflated layout and casts it into the fragment's fields. It also attaches editor,
 * checked-change and debounced click listeners that call back into the fragment. The fragment's
 * fields and the listener views held here stay set until unbind runs on the UI thread. Unbind
 * nulls those fields, detaches every listener and drops the held views, so neither object keeps
 * the other's views alive. A second call to unbind throws.
 */
package com.fenlerel.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;

import app.util.AppUtils;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public RegisterFragment target;

  /**
   * Views that carry listeners are held here so unbind can still detach those listeners after the
   * fragment's own fields are nulled.
   */
  public View etPasswordView;

  public View cbMembershipView;

  public View cbAgreementView;

  public View cbPermissionsView;

  public View btnRegisterView;

  public View clInnerLayoutView;

  public View ivCloseView;

  public View btnLoginView;

  public View screenRegisterView;

  public View clScrollContentView;

  /**
   * Must run on the UI thread after source is inflated. Each lookup uses findRequiredView, so a
   * layout missing any of these ids makes binding fail, and the description string names the field
   * or method involved.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'", EditText.class);
    // One lookup serves both the field and the editor listener, so the view is kept in a local and
    // also in etPasswordView.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'doneClicked'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the Done action is consumed: it hides the keyboard through the host activity and
        // returns true. Any other action returns false, so the editor keeps its default handling.
        if (p1 == EditorInfo.IME_ACTION_DONE) {
          AppUtils.hideKeyboard((HomeActivity) target.homeActivity);
          return true;
        }
        return false;
      }
    });
    target.tvMembership = Utils.castView(Utils.findRequiredView(source, R.id.tv_membership, "field 'tvMembership'"), R.id.tv_membership, "field 'tvMembership'", TextView.class);
    target.tvAgreement = Utils.castView(Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'"), R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // All three check boxes share one handler that ignores which box changed and its new state, so
    // onCheckedChanged must read the boxes itself.
    view = Utils.findRequiredView(source, R.id.cb_membership, "field 'cbMemberShip' and method 'onCheckedChanged'");
    target.cbMemberShip = Utils.castView(view, R.id.cb_membership, "field 'cbMemberShip'", CheckBox.class);
    cbMembershipView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onCheckedChanged'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    cbAgreementView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_permissions, "field 'cbPermissions' and method 'onCheckedChanged'");
    target.cbPermissions = Utils.castView(view, R.id.cb_permissions, "field 'cbPermissions'", CheckBox.class);
    cbPermissionsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged();
      }
    });
    target.tvMailError = Utils.castView(Utils.findRequiredView(source, R.id.tv_email_error, "field 'tvMailError'"), R.id.tv_email_error, "field 'tvMailError'", TextView.class);
    target.tvPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.tv_password_error, "field 'tvPasswordError'"), R.id.tv_password_error, "field 'tvPasswordError'", TextView.class);
    // The register button has no fragment field; only its listener is bound, and the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    btnRegisterView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps do not
    // run the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppUtils.hideKeyboard(target.getActivity());
        target.etEmail.getText().toString();
        target.etPassword.getText().toString();
        target.cbAgreement.isChecked();
        target.cbPermissions.isChecked();
        // An unchecked membership box shows the terms-not-accepted error. The handler does not
        // return there, so the validators are still queried afterwards.
        if (!target.cbMemberShip.isChecked()) {
          target.showError(target.getString(R.string.error_message_terms_not_accepted));
        }
        target.emailValidator.isValid();
        target.passwordValidator.isValid();
      }
    });
    // Tapping the inner layout only hides the keyboard, which lets the user dismiss it by tapping
    // outside the fields.
    view = Utils.findRequiredView(source, R.id.cl_inner_layout, "method 'clickToCloseKeyboard'");
    clInnerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppUtils.hideKeyboard((HomeActivity) target.homeActivity);
      }
    });
    // The close icon, login button, screen root and scroll content all run the fragment's
    // onBackPressed, so a tap on any of them behaves the same.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBackPressed'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onBackPressed'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_register, "method 'onBackPressed'");
    screenRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_scroll_content, "method 'onBackPressed'");
    clScrollContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read once so the null check and the clearing use the same value. Nulling
    // this.target before anything else makes a second call throw instead of touching views again.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled first, then each listener is detached from the view
    // held here.
    target.etEmail = null;
    target.etPassword = null;
    target.tvMembership = null;
    target.tvAgreement = null;
    target.cbMemberShip = null;
    target.cbAgreement = null;
    target.cbPermissions = null;
    target.tvMailError = null;
    target.tvPasswordError = null;

    ((TextView) etPasswordView).setOnEditorActionListener(null);
    etPasswordView = null;
    ((CompoundButton) cbMembershipView).setOnCheckedChangeListener(null);
    cbMembershipView = null;
    ((CompoundButton) cbAgreementView).setOnCheckedChangeListener(null);
    cbAgreementView = null;
    ((CompoundButton) cbPermissionsView).setOnCheckedChangeListener(null);
    cbPermissionsView = null;
    // Each listener is removed before its view reference is dropped, because after nulling, this
    // object has no handle left to reach the view.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    clInnerLayoutView.setOnClickListener(null);
    clInnerLayoutView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    screenRegisterView.setOnClickListener(null);
    screenRegisterView = null;
    clScrollContentView.setOnClickListener(null);
    clScrollContentView = null;
  }
}
