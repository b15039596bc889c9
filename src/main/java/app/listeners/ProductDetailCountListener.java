/*
 * Handles count changes from the product detail add button. A count above the product's maximum is
 * refused with an alert, and any other count is sent to CartSyncManager as a cart update.
 */
package app.listeners;

import com.fenlerel.R;
import com.fenlerel.custom.ProductDetailAddButton;
import com.fenlerel.fragment.ProductDetailFragment;

import app.analytics.CartSyncManager;
import app.request.ProductRequest;
import app.util.AppUtils;

public final class ProductDetailCountListener implements ProductDetailAddButton.ProductCountListener {

    public final ProductDetailFragment fragment;

    public ProductDetailCountListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onCountChanged(int newCount, int previousCount) {
        ProductDetailFragment fragment = this.fragment;
        // Only a strictly greater count is refused. With a maximum of 5, a count of 5 is sent,
        // while 6 shows the alert, resets the button to 5 and sends nothing.
        if (newCount > fragment.product.getMaxAmount().intValue()) {
            AppUtils.showAlertWithTitle(fragment.getContext(), fragment.getString(R.string.warning_title),
                    fragment.getString(R.string.product_reached_max_count));
            fragment.productDetailAddButton.setCount(fragment.product.getMaxAmount());
        } else {
            CartSyncManager cartSyncManager = CartSyncManager.getInstance();
            Long id = fragment.product.getId();
            String unit = fragment.product.getUnit().name();
            Integer count = newCount;
            Integer previous = previousCount;
            // newCount is the new count and previousCount the previous one. The increase flag is
            // true only when the count grew; equal counts send false.
            ProductRequest request = new ProductRequest(fragment.product, 0, newCount > previousCount, "", "");
            // addToCart receives the product id, the unit's enum name, the new and previous
            // counts, and the ProductRequest built above.
            cartSyncManager.addToCart(id, unit, count, previous, request);
        }
    }
}
