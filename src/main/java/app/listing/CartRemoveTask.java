/*
 * A Runnable that removes a cart line: it sends a cart update with new amount 0, the item's
 * current amount as the previous amount, and a product request built from the line and its
 * position. CartAdapter.confirmRemove hands it to the confirmation dialog.
 */
package app.listing;

import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.cart.CartItem;
import com.fenlerel.data.model.response.cart.CartItemInfo;

import app.analytics.CartSyncManager;
import app.request.ProductRequest;

public final class CartRemoveTask implements Runnable {
    public final CartItem item;
    public final CartItemInfo info;
    public final int position;

    public CartRemoveTask(CartItem cartItem, CartItemInfo cartItemInfo, int position) {
        this.item = cartItem;
        this.info = cartItemInfo;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CartItem item = this.item;
        CartItemInfo info = this.info;
        int position = this.position;
        // Unlike the quantity listeners, the amount is passed unboxed from the item without
        // mapping null to zero.
        CartSyncManager.getInstance()
                .updateCart(item.getProductId(), item.getUnit(), 0, item.getAmount(), Boolean.TRUE,
                new ProductRequest(ProductConverter.convertToProductModel(info), position, false, "", ""));
    }
}
