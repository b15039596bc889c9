/*
 * Handles the minus button of a cart line. An amount of one or less, or a missing amount, opens
 * the removal confirmation instead of lowering it. Otherwise the amount on the model and the count
 * text change first, and then the cart sync manager gets the new and previous amounts with a
 * product request built from the row.
 */
package app.listing;

import android.view.View;

import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.cart.CartItem;
import com.fenlerel.data.model.response.cart.CartItemInfo;

import app.analytics.CartSyncManager;
import app.request.ProductRequest;

public final class CartDecrementListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartItem item;
    public final CartItemInfo info;
    public final com.chad.library.adapter.base.BaseViewHolder holder;
    public final int position;

    public CartDecrementListener(CartAdapter cartAdapter, CartItem cartItem, CartItemInfo cartItemInfo, int position, com.chad.library.adapter.base.BaseViewHolder holder) {
        this.adapter = cartAdapter;
        this.item = cartItem;
        this.info = cartItemInfo;
        this.position = position;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartAdapter adapter = this.adapter;
        CartItem item = this.item;
        CartItemInfo info = this.info;
        int position = this.position;
        com.chad.library.adapter.base.BaseViewHolder holder = this.holder;
        int currentAmount;
        // A missing amount counts as zero, which leads to the removal path below.
        if (item.getAmount() == null) {
            currentAmount = 0;
        } else {
            currentAmount = item.getAmount();
        }
        // Going below one item asks to remove the product instead
        if (currentAmount < 2) {
            // Nothing changes here; removal only happens if the confirmation runs its task.
            adapter.confirmRemove(info, position);
        } else {
            // E.g. amount 3 becomes 2, and the sync call gets new 2 and previous 3; the request
            // flag is false here, where the increment listener passes true.
            int newAmount = currentAmount - 1;
            item.setAmount(newAmount);
            adapter.setItemCountText(holder, newAmount);
            CartSyncManager.getInstance()
                    .updateCart(item.getProductId(), item.getUnit(), newAmount, currentAmount, Boolean.TRUE,
                    new ProductRequest(ProductConverter.convertToProductModel(info), position, false, "", ""));
        }
    }
}
