/*
 * Runnable that opens a new address list screen as an overlay on the cart adapter's host, which
 * must be a HomeActivity.
 */
package app.listing;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.AddressFragment;

public final class AddressNavigationRunnable implements Runnable {
    public final CartAdapter owner;

    public AddressNavigationRunnable(CartAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((HomeActivity) owner.host)
                .showOverlayFragment(AddressFragment.newInstance());
    }
}
