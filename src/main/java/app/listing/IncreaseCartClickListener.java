/*
 * Handles a tap on a product row's increase control. It checks, in order, that a user is signed
 * in, that a delivery address is selected and that one more unit stays within the product's
 * maximum, and it raises the cart amount only when all three pass. Each failed check shows
 * something instead: the login/register overlay, a confirmation dialog whose positive button runs
 * ProductListOpenAddressRunnable, or an alert. On success the row is rebound and the change goes
 * to CartSyncManager with both the old and the new count.
 */
package app.listing;

import android.view.View;

public final class IncreaseCartClickListener implements View.OnClickListener {
    public final int position;
    public final app.listing.ProductListAdapter adapter;
    public final com.fenlerel.data.model.ProductModel product;
    public final com.chad.library.adapter.base.BaseViewHolder holder;

    public IncreaseCartClickListener(app.listing.ProductListAdapter adapter, com.fenlerel.data.model.ProductModel product, com.chad.library.adapter.base.BaseViewHolder holder, int position) {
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
        // The host is cast to HomeActivity, so any other ActivityHost throws ClassCastException on
        // the first tap.
        com.fenlerel.activity.HomeActivity homeActivity = (com.fenlerel.activity.HomeActivity) adapter.host;
        if (!homeActivity.hasUser) {
            homeActivity.showOverlayFragment(com.fenlerel.fragment.LoginRegisterRootFragment.newInstance());
        } else if (app.util.AppUtils.getSelectedAddressId() == null) {
            com.fenlerel.activity.HomeActivity dialogActivity = (com.fenlerel.activity.HomeActivity) adapter.host;
            // getClass throws NullPointerException here if host is null, before any dialog is
            // built.
            dialogActivity.getClass();
            app.util.AppUtils.showConfirmationDialogWithButtons(dialogActivity, "", "Sepetine ürün eklemeden önce adres seçimi yapman gerekiyor.", "Adres Seç", "Şimdi Değil", new app.listing.ProductListOpenAddressRunnable(adapter), null);
        } else {
            Integer cartAmount = product.getCartAmount();
            // A null cart amount counts as zero, so the first tap on a product that was never
            // added gives oldCount 0 and newCount 1.
            int oldCount = cartAmount == null ? 0 : cartAmount;
            int newCount = oldCount + 1;
            // Reaching the maximum is allowed and only exceeding it is rejected: with a max of 5,
            // a count of 4 becomes 5, but a count of 5 would become 6 and shows the alert with the
            // amount left unchanged.
            if (newCount > product.getMaxAmount()) {
                com.fenlerel.activity.HomeActivity alertActivity = (com.fenlerel.activity.HomeActivity) adapter.host;
                alertActivity.getClass();
                com.fenlerel.activity.HomeActivity titleActivity = (com.fenlerel.activity.HomeActivity) adapter.host;
                titleActivity.getClass();
                String title = titleActivity.getString(com.fenlerel.R.string.warning_title);
                com.fenlerel.activity.HomeActivity messageActivity = (com.fenlerel.activity.HomeActivity) adapter.host;
                messageActivity.getClass();
                String message = messageActivity.getString(com.fenlerel.R.string.product_reached_max_count);
                app.util.AppUtils.showAlertWithTitle(alertActivity, title, message);
            } else {
                // The model is updated before the sync call so that bindCartState shows the new
                // count immediately.
                product.setCartAmount(newCount);
                adapter.bindCartState(holder, product);
                // true marks an increase; ProductListDecreaseCartClickListener passes false.
                app.request.ProductRequest request = new app.request.ProductRequest(product, position, true, "", "");
                // Both counts are passed so the receiver can tell the size and direction of the
                // change.
                app.analytics.CartSyncManager.getInstance().addToCart(product.getId(), product.getUnit().name(), newCount, oldCount, request);
            }
        }
    }
}
