/*
 * Holds a mutable reference to a PaymentView and has no logic of its own.
 */
package app.callbacks2;

import app.view.PaymentView;

public class PaymentFragmentHolder {

    public PaymentView fragment;

    public PaymentFragmentHolder(PaymentView fragment) {
        this.fragment = fragment;
    }
}
