/*
 * Handles the plus button of a cart line. With no selected address, it only offers a dialog that
 * can lead to address selection. Otherwise it raises the amount by one, and if that passes the
 * product's maxAmount it shows a warning instead. A valid amount is written to the model and the
 * count text before the cart sync manager is told of it.
 */
package app.listing;

import android.view.View;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.cart.CartItem;
import com.fenlerel.data.model.response.cart.CartItemInfo;

import app.analytics.CartSyncManager;
import app.request.ProductRequest;
import app.util.AppUtils;

public final class CartIncrementListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartItem item;
    public final CartItemInfo info;
    public final com.chad.library.adapter.base.BaseViewHolder holder;
    public final int position;

    public CartIncrementListener(CartAdapter cartAdapter, CartItem cartItem, CartItemInfo cartItemInfo, com.chad.library.adapter.base.BaseViewHolder holder, int position) {
        this.adapter = cartAdapter;
        this.item = cartItem;
        this.info = cartItemInfo;
        this.holder = holder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartAdapter adapter = this.adapter;
        CartItem item = this.item;
        CartItemInfo info = this.info;
        com.chad.library.adapter.base.BaseViewHolder holder = this.holder;
        int position = this.position;
        if (AppUtils.getSelectedAddressId() == null) {
            // An address has to be chosen before anything can be added to the cart
            HomeActivity activity = (HomeActivity) adapter.host;
            // The dialog action keeps the adapter for navigation, and the cart is left unchanged
            // on this path.
            AppUtils.showConfirmationDialogWithButtons(activity, "", "Sepetine \u00fcr\u00fcn eklemeden \u00f6nce adres se\u00e7imi yapman gerekiyor.",
                    "Adres Se\u00e7", "\u015eimdi De\u011fil", new AddressNavigationRunnable(adapter), null);
        } else {
            int previousAmount;
            if (item.getAmount() == null) {
                // A missing amount counts as zero, so the first tap sets the amount to 1.
                previousAmount = 0;
            } else {
                previousAmount = item.getAmount();
            }
            int newAmount = previousAmount + 1;
            // maxAmount must be non-null; e.g. with max 5, amount 5 would become 6 and shows the
            // warning, while amount 4 goes to 5.
            if (newAmount > info.getProduct().getMaxAmount().intValue()) {
                HomeActivity activity = (HomeActivity) adapter.host;
                String title = activity.getString(R.string.warning_title);
                AppUtils.showAlertWithTitle(activity, title, activity.getString(R.string.product_reached_max_count));
            } else {
                // The local model and text change before the sync call, which gets the new and
                // previous amounts and the true request flag.
                item.setAmount(newAmount);
                adapter.setItemCountText(holder, newAmount);
                CartSyncManager.getInstance()
                        .updateCart(item.getProductId(), item.getUnit(), newAmount, previousAmount, Boolean.TRUE,
                        new ProductRequest(ProductConverter.convertToProductModel(info), position, true, "", ""));
            }
        }
    }
}
