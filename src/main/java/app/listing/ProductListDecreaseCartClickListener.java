/*
 * Lowers a product's cart amount by one, rebinds its row and sends the change to CartSyncManager.
 * No login, address or limit checks run before the amount changes.
 */
package app.listing;

import android.view.View;

public final class ProductListDecreaseCartClickListener implements View.OnClickListener {
    public final int position;
    public final app.listing.ProductListAdapter adapter;
    public final com.fenlerel.data.model.ProductModel product;
    public final com.chad.library.adapter.base.BaseViewHolder holder;

    public ProductListDecreaseCartClickListener(app.listing.ProductListAdapter adapter, com.fenlerel.data.model.ProductModel product, com.chad.library.adapter.base.BaseViewHolder holder, int position) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View it) {
        app.listing.ProductListAdapter adapter = this.adapter;
        com.fenlerel.data.model.ProductModel product = this.product;
        com.chad.library.adapter.base.BaseViewHolder holder = this.holder;
        int position = this.position;
        adapter.getClass();
        Integer cartAmount = product.getCartAmount();
        // A null amount counts as zero; from 3, the new count is 2.
        int oldCount = cartAmount == null ? 0 : cartAmount;
        int newCount = oldCount - 1;
        // The model changes before the sync call so that the rebound row shows the new count at
        // once.
        product.setCartAmount(newCount);
        adapter.bindCartState(holder, product);
        // false marks a decrease, matching the true passed by IncreaseCartClickListener.
        app.request.ProductRequest request = new app.request.ProductRequest(product, position, false, "", "");
        // This is the same addToCart call the increase path makes; the direction shows in newCount
        // being one below oldCount.
        app.analytics.CartSyncManager.getInstance().addToCart(product.getId(), product.getUnit().name(), newCount, oldCount, request);
    }
}
