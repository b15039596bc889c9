/*
 * Opens a shopping list returned by the server on the home activity. If the list's call-to-action
 * URL is a category deep link with an id, a search overlay for that category opens, named after
 * the list. Otherwise the overlay shows the list's own products, with the shopping-list flag set.
 * A failed response shows an alert with the error detail.
 */
package app.callbacks2;

import android.text.TextUtils;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.product.CategoryInfo;
import com.fenlerel.data.model.response.product.ProductListCriteria;
import com.fenlerel.data.model.response.product.ShoppingListInfo;
import com.fenlerel.fragment.SearchResultFragment;
import com.fenlerel.presenter.HomeActivityPresenter;

import app.deeplink.DeepLinkHandler;
import app.deeplink.DeepLinkType;
import app.network2.SuccessHandler;
import app.util.AppUtils;
import app.views.HomeView;

public final class ShoppingListCallback implements SuccessHandler {
    public final HomeActivityPresenter presenter;

    public ShoppingListCallback(HomeActivityPresenter homeActivityPresenter) {
        this.presenter = homeActivityPresenter;
    }

    @Override
    public final void onSuccess(Object o) {
        HomeActivityPresenter presenter = this.presenter;
        AppResponse response = (AppResponse) o;
        boolean successful = response.getSuccessful();
        HomeView view = presenter.view;
        if (successful) {
            ShoppingListInfo data = (ShoppingListInfo) response.getData();
            HomeActivity activity = (HomeActivity) view;
            String callToActionUrl = data.getCallToActionUrl();
            // type is assigned inside the condition below and read only in its true branch, where
            // Java's definite-assignment rules guarantee it is set.
            DeepLinkType type;
            Long categoryId;
            // A call-to-action pointing at a category opens that category instead of the list
            if (!TextUtils.isEmpty(callToActionUrl)
                    && (type = DeepLinkHandler.getInstance().detectType(callToActionUrl, true)) == DeepLinkType.CATEGORY) {
                // Reached only for a non-empty URL of type CATEGORY, because the &&
                // short-circuits. A null id from extractId falls back to the shopping-list criteria.
                categoryId = DeepLinkHandler.getInstance().extractId(callToActionUrl, type);
            } else {
                categoryId = null;
            }
            if (categoryId != null) {
                CategoryInfo info = new CategoryInfo();
                // Link ids are category ids less this constant, as in HomeFragment.selectCategoryById
                info.setId(categoryId + 40000000000000L);
                info.setName(data.getName());
                activity.showOverlayFragment(SearchResultFragment.newInstance(ProductListCriteria.createFromCategoryInfo(info)));
            } else {
                // The second argument is null, and the shopping-list flag is set afterwards on the
                // same criteria object that goes to the fragment.
                ProductListCriteria criteria = ProductListCriteria.createFromShoppingListInfo(data, null);
                criteria.setShoppingList(true);
                activity.showOverlayFragment(SearchResultFragment.newInstance(criteria));
            }
        } else {
            // The view is cast to HomeActivity on both branches, so the presenter must be bound to
            // that activity.
            String errorDetail = response.getErrorDetail();
            HomeActivity activity = (HomeActivity) view;
            AppUtils.showAlert(activity, errorDetail);
        }
    }
}
