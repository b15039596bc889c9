/*
 * Runnable used as the confirm action of the address-required dialog; it opens a new address list
 * screen over the product adapter's host, which must be a HomeActivity.
 */
package app.listing;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.AddressFragment;

public final class OpenAddressRunnable implements Runnable {
    public final HomeCategoryProductAdapter adapter;

    public OpenAddressRunnable(HomeCategoryProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        ((HomeActivity) adapter.hostActivity)
                .showOverlayFragment(AddressFragment.newInstance());
    }

}
