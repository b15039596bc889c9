/*
 * Binds the suggestion form's four EditTexts and three click handlers. Send validates the fields
 * and either shows one error or submits a FeedbackProductAdviceRequest with a loading dialog.
 * Cancel and the container tap call onBackPressed. unbind clears the fields and listeners once.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;
import com.fenlerel.data.model.request.FeedbackProductAdviceRequest;

import app.callbacks2.ProductSuggestionErrorCallback;
import app.callbacks2.ProductSuggestionResponseCallback;
import app.callbacks2.ProfileFragmentHolder;
import app.network2.LoadingManager;
import app.network.services.FeedbackServiceProvider;
import app.util.AppUtils;

public class ProductSuggestionFragment_ViewBinding implements Unbinder {
  public ProductSuggestionFragment target;

  public View viewSend;

  public View viewCancel;

  public View viewContainer;

  @UiThread
  public ProductSuggestionFragment_ViewBinding(final ProductSuggestionFragment target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.castView(Utils.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'", EditText.class);
    target.etLastName = Utils.castView(Utils.findRequiredView(source, R.id.et_last_name, "field 'etLastName'"), R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'", EditText.class);
    target.etSuggestions = Utils.castView(Utils.findRequiredView(source, R.id.et_suggestions, "field 'etSuggestions'"), R.id.et_suggestions, "field 'etSuggestions'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendProductSuggestion'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hidden fields are read too; they hold the user's pre-filled values.
        String email = target.etEmail.getText().toString();
        String name = target.etName.getText().toString();
        String surname = target.etLastName.getText().toString();
        String request = target.etSuggestions.getText().toString();
        String ERROR_MESSAGE_WRONG_FORMAT;
        // Checks run in order: email format, then name, surname and message, each needing at least
        // 2 characters. Only the first failure is shown; for example, name "A" reports the name
        // message even when the surname is empty. Nothing is trimmed, so two spaces pass.
        if(!AppUtils.isValidEmail(email)) {
          ERROR_MESSAGE_WRONG_FORMAT = "E-mail adresi geçersiz.";
        }
        else if(name.length() < 2) {
          ERROR_MESSAGE_WRONG_FORMAT = "Lütfen adınızı giriniz.";
        }
        else if(surname.length() < 2) {
          ERROR_MESSAGE_WRONG_FORMAT = "Lütfen soyadınızı giriniz.";
        }
        else if (request.length() < 2) {
          ERROR_MESSAGE_WRONG_FORMAT = "Lütfen isteğinizi giriniz.";
        } else {
          // Uses the fragment's presenter, created in onCreateView, for both result callbacks.
          ProfileFragmentHolder presenter = target.presenter;
          FeedbackProductAdviceRequest adviceRequest = new FeedbackProductAdviceRequest();
          adviceRequest.setFirstName(name);
          adviceRequest.setLastName(surname);
          adviceRequest.setEmail(email);
          adviceRequest.setMessageText(request);
          LoadingManager.getInstance().subscribeWithDialog(FeedbackServiceProvider.getInstance().feedbackService.sendProductAdvice(adviceRequest),
              new ProductSuggestionResponseCallback(presenter), new ProductSuggestionErrorCallback(presenter));
          // The return skips showError once the request has been sent.
          return;
        }
        target.showError(ERROR_MESSAGE_WRONG_FORMAT);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onBackPressed'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_container, "method 'onBackPressed'");
    viewContainer = view;
    // The container tap shares the cancel handler.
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
    ProductSuggestionFragment target = this.target;
    if (target == null) {
      // A second unbind throws, because target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.etSuggestions = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
