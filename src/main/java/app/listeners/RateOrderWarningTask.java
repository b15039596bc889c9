/*
 * Removes the warning card, reached through the listener's fragment, from the view that contains
 * that fragment's root view.
 */
package app.listeners;

import android.view.ViewGroup;

import com.fenlerel.fragment.RateOrderFragment;

public final class RateOrderWarningTask implements Runnable {
    public final RateOrderFragment.WarningAnimationListener listener;

    public RateOrderWarningTask(RateOrderFragment.WarningAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((ViewGroup) listener.fragment.rootView.getParent()).removeView(listener.fragment.cardViewWarning);
    }
}
