/*
 * When run, hides the cart fragment's order-saved tooltip view, and does nothing if that view
 * field is null at that moment.
 */
package app.listeners;

import android.view.View;

import com.fenlerel.fragment.CartFragment;

public final class CartTooltipHideRunnable implements Runnable {
    public final CartFragment fragment;

    public CartTooltipHideRunnable(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.tvOrderSaved != null) {
            fragment.tvOrderSaved.setVisibility(View.GONE);
        }
    }
}
