/*
 * The positive action of the address-required dialog shown by IncreaseCartClickListener: it opens
 * the address overlay on the adapter's host, which must be a HomeActivity.
 */
package app.listing;

public final class ProductListOpenAddressRunnable implements Runnable {
    public final app.listing.ProductListAdapter adapter;

    public ProductListOpenAddressRunnable(app.listing.ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        app.listing.ProductListAdapter adapter = this.adapter;
        // The host is read when the dialog button is pressed, not when the runnable is created.
        app.common.ActivityHost activityHost = adapter.host;
        ((com.fenlerel.activity.HomeActivity) activityHost).showOverlayFragment(com.fenlerel.fragment.AddressFragment.newInstance());
    }
}
