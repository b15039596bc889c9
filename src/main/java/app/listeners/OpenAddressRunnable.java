/*
 * Shows a new AddressFragment as an overlay on the product detail fragment's HomeActivity host.
 * ProductDetailLoginCheck hands this runnable to its address confirmation dialog.
 */
package app.listeners;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.AddressFragment;
import com.fenlerel.fragment.ProductDetailFragment;

import app.common.ActivityHost;

public final class OpenAddressRunnable implements Runnable {

    public final ProductDetailFragment fragment;

    public OpenAddressRunnable(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ActivityHost host = fragment.homeActivity;
        AddressFragment addressFragment = AddressFragment.newInstance();
        ((HomeActivity) host).showOverlayFragment(addressFragment);
    }
}
