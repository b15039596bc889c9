/*
 * When the alert dialog is dismissed, navigates back from the cannot-login fragment. It then posts
 * a RemindEmailSentEvent on the app bus under a fixed tag.
 */
package app.listeners;

import app.core.request.events.RemindEmailSentEvent;
import app.util.AppUtils;

import com.fenlerel.dialogs.CustomAlertDialog;
import com.fenlerel.fragment.CannotLoginFragment;

public final class CannotLoginDialogListener implements CustomAlertDialog.DismissListener {
    public final CannotLoginFragment fragment;

    public CannotLoginDialogListener(CannotLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.onBackPressed();
        AppUtils.getBus().post("TAG_REMIND_EMAIL_SENT_SUCCESSFULLY", new RemindEmailSentEvent());
    }
}
