/*
 * Applies a loaded category list to HomeFragment. It first sets the main sheet's peek height, then
 * creates or refreshes the category adapter. Next it either collapses the inner sheet or opens the
 * first category. Finally, a pending category deep link or the earlier selection may pick the
 * category instead, and the selection is centered. A failed response changes nothing.
 */
package app.callbacks2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.adapters.CategoryAdapter;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.product.SimpleCategory;
import com.fenlerel.fragment.HomeFragment;
import app.deeplink.DeepLinkHandler;
import app.deeplink.DeepLinkType;
import app.listeners.HomeCategoryClickListener;
import app.network2.SuccessHandler;
import app.util2.AppUtils;

import java.util.List;

public final class CategoriesLoadCallback implements SuccessHandler {

    public final HomePresenter presenter;

    public CategoriesLoadCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        if (response.getSuccessful()) {
            List data = (List) response.getData();
            HomeFragment fragment = (HomeFragment) presenter.view;
            // fragment.getView() must be non-null here. The peek height is the root view height
            // minus the banner pager height plus the 45 dp offset in pixels. For example, 2000 −
            // 800 + 135 gives 1335 px.
            int offset = (int) AppUtils.dpToPx(45.0F, fragment.getContext());
            int peekHeight = fragment.getView().getHeight() - fragment.vpBanners.getHeight() + offset;
            fragment.mainBottomSheetBehavior.setPeekHeight(peekHeight);
            CategoryAdapter adapter = fragment.categoryAdapter;
            Long selectedCategoryId;
            // On the first load there is no prior selection to restore. Later loads reuse the
            // adapter and swap in the new list.
            if (adapter == null) {
                fragment.categoryAdapter = new CategoryAdapter(fragment.getContext(), data, new HomeCategoryClickListener(fragment));
                selectedCategoryId = null;
            } else {
                // Remember the current selection before the list is replaced
                selectedCategoryId = adapter.selectedId;
                adapter.categories = data;
                adapter.notifyDataSetChanged();
            }
            fragment.rvCategories.setAdapter(fragment.categoryAdapter);
            // If openFirstCategory is not set, the inner sheet gets its callback and collapses. If
            // it is set and the list is not empty, position 0 is marked and selectCategory opens
            // the first category. If it is set and the list is empty, neither happens.
            if (!fragment.openFirstCategory) {
                fragment.innerBottomSheetBehavior.setBottomSheetCallback(fragment.innerSheetCallback);
                fragment.innerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (!data.isEmpty()) {
                CategoryAdapter categoryAdapter = fragment.categoryAdapter;
                categoryAdapter.selectedPosition = 0;
                categoryAdapter.notifyDataSetChanged();
                fragment.selectCategory(((SimpleCategory) data.get(0)).getId(), 0, (SimpleCategory) data.get(0));
            }
            // A pending category deep link wins over the previous selection
            if (DeepLinkHandler.getInstance().hasPendingTarget()
                    && DeepLinkHandler.getInstance().pendingTarget.type == DeepLinkType.CATEGORY) {
                fragment.selectCategoryById(DeepLinkHandler.getInstance().pendingTarget.id);
            } else if (selectedCategoryId != null) {
                fragment.selectCategoryById(selectedCategoryId);
            }
            // Centering runs on every successful response, after any selection made above.
            fragment.centerSelectedCategory();
        }
    }
}
