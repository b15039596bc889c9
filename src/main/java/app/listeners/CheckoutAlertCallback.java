/*
 * When the checkout alert is dismissed, posts a ScrollToBottomRunnable to the fragment's scroll
 * view, so it runs on the UI thread after the work already queued there.
 */
package app.listeners;

import com.fenlerel.dialogs.CustomAlertDialog;
import com.fenlerel.fragment.CheckoutPaymentFragment;

public final class CheckoutAlertCallback implements CustomAlertDialog.DismissListener {

    public final CheckoutPaymentFragment fragment;

    public CheckoutAlertCallback(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        CheckoutPaymentFragment fragment = this.fragment;
        fragment.scrollView.post(new ScrollToBottomRunnable(fragment));
    }
}
