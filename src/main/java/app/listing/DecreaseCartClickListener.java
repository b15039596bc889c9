/*
 * Handles the decrease button on a product row. It lowers the shared ProductModel's cart amount by
 * one and redraws the row's cart controls. It then reports the change through the same
 * CartSyncManager.addToCart call the increase path uses, with the request flag set to false;
 * unlike that path, it makes no login, address or limit check.
 */
package app.listing;

import android.view.View;

import app.analytics.CartSyncManager;
import app.request.ProductRequest;
import com.fenlerel.adapters.ProductViewHolder;
import com.fenlerel.data.model.ProductModel;

public final class DecreaseCartClickListener implements View.OnClickListener {
    public final ProductModel product;
    public final ProductViewHolder vh;
    public final int position;
    public final HomeCategoryProductAdapter adapter;

    public DecreaseCartClickListener(HomeCategoryProductAdapter adapter, ProductModel product, ProductViewHolder vh, int position) {
        this.adapter = adapter;
        this.product = product;
        this.vh = vh;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HomeCategoryProductAdapter adapter = this.adapter;
        ProductModel product = this.product;
        ProductViewHolder vh = this.vh;
        int position = this.position;

        // bindCartState hides this button whenever the shown amount is zero, so taps normally
        // arrive with an amount of at least one. Example: 3 becomes 2, and 1 becomes 0, which
        // hides the counter and this button.
        int previousAmount = product.getCartAmount() == null ? 0 : product.getCartAmount();
        int newAmount = previousAmount - 1;
        product.setCartAmount(newAmount);
        adapter.bindCartState(vh, product);
        CartSyncManager.getInstance().addToCart(
                product.getId(),
                product.getUnit().name(),
                newAmount,
                previousAmount,
                new ProductRequest(product, position, false, "", "")
        );
    }

}
