/*
 * Connects a checkout success fragment to the rate-app dialog's listener type; the class stores
 * the fragment and adds no methods of its own.
 */
package app.listeners;

import com.fenlerel.dialogs.RateAppDialog;
import com.fenlerel.fragment.CheckoutSuccessFragment;

public final class CheckoutRateAppListener implements RateAppDialog.RateListener {
    public final CheckoutSuccessFragment fragment;

    public CheckoutRateAppListener(CheckoutSuccessFragment fragment) {
        this.fragment = fragment;
    }
}
