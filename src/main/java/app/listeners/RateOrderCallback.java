package app.listeners;

import com.fenlerel.fragment.RateOrderFragment;

/**
 * Holds the rate order fragment for the b_3 callback. No methods are declared here.
 */
public final class RateOrderCallback implements f.c.a.c.a.b_2.b_3 {
    public final RateOrderFragment fragment;

    public RateOrderCallback(RateOrderFragment fragment) {
        this.fragment = fragment;
    }
}
