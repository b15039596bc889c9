/*
 * Forwards a tap on a cart row's control to the cart adapter's confirmRemove, passing the item and
 * the row's current position.
 */
package app.listing;

import android.view.View;

import com.fenlerel.data.model.response.cart.CartItemInfo;

import com.chad.library.adapter.base.BaseViewHolder;

public final class CartItemClickListener implements View.OnClickListener {

    public final CartItemInfo cartItem;
    public final BaseViewHolder holder;
    public final CartAdapter owner;

    public CartItemClickListener(CartAdapter owner, CartItemInfo cartItem, BaseViewHolder holder) {
        this.owner = owner;
        this.cartItem = cartItem;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CartAdapter owner = this.owner;
        final CartItemInfo cartItem = this.cartItem;
        final BaseViewHolder holder = this.holder;

        // The position is read at click time rather than at bind time, so it reflects changes made
        // since binding; RecyclerView reports NO_POSITION (-1) while the row is being removed.
        owner.confirmRemove(cartItem, holder.getAdapterPosition());
    }

}
