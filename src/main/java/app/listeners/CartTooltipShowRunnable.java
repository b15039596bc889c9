/*
 * Shows the cart's order-saved tooltip and, on the same view, schedules a CartTooltipHideRunnable
 * 2000 ms later. A null tooltip view skips both steps.
 */
package app.listeners;

import android.view.View;

import com.fenlerel.fragment.CartFragment;

public final class CartTooltipShowRunnable implements Runnable {
    public final CartFragment fragment;

    public CartTooltipShowRunnable(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.tvOrderSaved != null) {
            fragment.tvOrderSaved.setVisibility(View.VISIBLE);
            fragment.tvOrderSaved.postDelayed(new CartTooltipHideRunnable(fragment), 2000L);
        }
    }
}
