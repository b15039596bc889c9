/*
 * Runnable that scrolls the checkout payment scroll view to its bottom with
 * fullScroll(View.FOCUS_DOWN).
 */
package app.listeners;

import android.view.View;

import com.fenlerel.fragment.CheckoutPaymentFragment;

public final class ScrollToBottomRunnable implements Runnable {

    public final CheckoutPaymentFragment fragment;

    public ScrollToBottomRunnable(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
