/*
 * Handles a tap on an order-detail product row. It logs the content selection with the adapter's
 * event category and action and the product's position, then opens the product detail overlay on
 * the host.
 */
package app.listing;

import android.view.View;

public final class ProductDetailClickListener implements View.OnClickListener {
    public final app.listing.OrderDetailProductAdapter adapter;
    public final com.fenlerel.data.model.ProductModel product;

    public ProductDetailClickListener(app.listing.OrderDetailProductAdapter adapter, com.fenlerel.data.model.ProductModel product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onClick(android.view.View it) {
        app.listing.OrderDetailProductAdapter adapter = this.adapter;
        com.fenlerel.data.model.ProductModel product = this.product;
        adapter.getClass();
        // indexOf matches with equals, so it reports the first equal item, or -1 if the product is
        // no longer in the adapter's data.
        com.fenlerel.common.BaseApplication.getUserSession().trackSelectContent(product, adapter.eventCategory, adapter.eventAction, adapter.getData().indexOf(product));
        app.common.ActivityHost activityHost = adapter.host;
        ((com.fenlerel.activity.HomeActivity) activityHost).showOverlayFragment(com.fenlerel.fragment.ProductDetailFragment.newInstance(product));
    }
}
