/*
 * Handles a tap on a product row's increase button. The add is allowed only for a signed-in user
 * with a selected delivery address, and only below the product's maximum amount. When all checks
 * pass, it updates the shared ProductModel's cart amount in place and redraws the row through the
 * adapter's bindCartState. It then sends the new and previous amounts to the CartSyncManager
 * singleton.
 */
package app.listing;

import android.view.View;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.adapters.ProductViewHolder;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.fragment.LoginRegisterRootFragment;

import app.analytics.CartSyncManager;
import app.request.ProductRequest;
import app.util.AppUtils;

public final class AddToCartClickListener implements View.OnClickListener {
    public final ProductModel product;
    public final ProductViewHolder vh;
    public final int position;
    public final HomeCategoryProductAdapter adapter;

    public AddToCartClickListener(HomeCategoryProductAdapter adapter, ProductModel product, ProductViewHolder vh, int position) {
        this.adapter = adapter;
        this.product = product;
        this.vh = vh;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        HomeCategoryProductAdapter adapter = this.adapter;

        HomeActivity activity = (HomeActivity) adapter.hostActivity;
        // Without a user, the login/register overlay opens and the cart is left untouched.
        if (!activity.hasUser) {
            activity.showOverlayFragment(LoginRegisterRootFragment.newInstance());
        } else if (AppUtils.getSelectedAddressId() == null) {
            activity = (HomeActivity) adapter.hostActivity;
            AppUtils.showConfirmationDialogWithButtons(
                    activity,
                    "",
                    "Sepetine ürün eklemeden önce adres seçimi yapman gerekiyor.",
                    "Adres Seç",
                    "Şimdi Değil",
                    new OpenAddressRunnable(adapter),
                    null);
        } else {
            ProductModel product = this.product;
            ProductViewHolder vh = this.vh;
            int position = this.position;

            // A null cart amount counts as zero, so the first tap on a product not yet in the cart
            // yields newAmount 1.
            int previousAmount = product.getCartAmount() == null ? 0 : product.getCartAmount();
            int newAmount = previousAmount + 1;

            // Example: with maxAmount 5 and a current amount of 5, newAmount is 6, so the warning
            // shows and the amount stays 5.
            if (newAmount > product.getMaxAmount()) {
                activity = (HomeActivity) adapter.hostActivity;
                AppUtils.showAlertWithTitle(
                        activity, activity.getString(R.string.warning_title),
                        activity.getString(R.string.product_reached_max_count)
                );
            } else {
                // The model changes before the sync call, so the row shows the new count at once;
                // the sync receives both the new and the previous amount.
                product.setCartAmount(newAmount);
                adapter.bindCartState(vh, product);


                CartSyncManager.getInstance().addToCart(
                        product.getId(),
                        product.getUnit().name(),
                        newAmount,
                        previousAmount,
                        new ProductRequest(
                                product, position, true, "", ""
                        )
                );
            }
        }
    }

}
