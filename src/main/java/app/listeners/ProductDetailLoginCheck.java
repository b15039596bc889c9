/*
 * Runs when the disabled add button on product detail is tapped and shows what is missing. A
 * signed-out user gets the login and register overlay, and a signed-in user with no selected
 * address gets a confirmation dialog.
 */
package app.listeners;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.custom.ProductDetailAddButton;
import com.fenlerel.fragment.LoginRegisterRootFragment;
import com.fenlerel.fragment.ProductDetailFragment;

import app.util.AppUtils;

public final class ProductDetailLoginCheck implements ProductDetailAddButton.NotEnabledClickListener {

    public final ProductDetailFragment fragment;

    public ProductDetailLoginCheck(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onAddClicked() {
        ProductDetailFragment fragment = this.fragment;
        HomeActivity activity = (HomeActivity) fragment.homeActivity;
        if (!activity.hasUser) {
            activity.showOverlayFragment(LoginRegisterRootFragment.newInstance());
        } else if (AppUtils.selectedAddress == null) {
            HomeActivity homeActivity = (HomeActivity) fragment.homeActivity;
            // The dialog receives an OpenAddressRunnable so it can open the address screen. A
            // signed-in user who already has an address gets no response from this method.
            AppUtils.showConfirmationDialogWithButtons(homeActivity, "", "Sepetine \u00fcr\u00fcn eklemeden \u00f6nce adres se\u00e7imi yapman gerekiyor.",
                    "Adres Se\u00e7", "\u015eimdi De\u011fil", new OpenAddressRunnable(fragment), null);
        }
    }
}
