/*
 * Builds the home screen's category strip and sectioned product grid from a list of categorized
 * products. On success it makes the sub-category adapter from each entry's category info and
 * clears the fragment's lists. It then walks the categories once to refill four parallel lists and
 * register one HomeCategoryProductAdapter section per category in a fresh HomeAdapter. Finally it
 * expands the inner bottom sheet, sizes its top margin once from the first category child, and
 * attaches the visible-range listener. On failure the error detail is shown.
 */
package app.callbacks2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.HomeVisibleRangeListener;
import app.listeners.HomeListenerA;
import app.listing.HomeCategoryProductAdapter;
import app.listing.SubCategoryAdapter;
import app.ui.adapter.HomeAdapter;
import app.network2.SuccessHandler;
import app.util2.AppUtils;
import app.view.HomeFragmentView;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.response.product.CategorizedProductList;
import com.fenlerel.data.model.response.product.SimpleCategory;
import com.fenlerel.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class HomeCategoriesCallback implements SuccessHandler {
    public final HomePresenter presenter;

    public HomeCategoriesCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        HomePresenter presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        if (response.getSuccessful()) {
            // This first pass collects only the category headers for the horizontal strip; the
            // product rows are built in the second loop.
            ArrayList<SimpleCategory> categories = new ArrayList<>();
            for (CategorizedProductList categorizedList : (List<CategorizedProductList>) response.getData()) {
                categories.add(categorizedList.getCategoryInfo());
            }
            HomeFragmentView view = presenter.view;
            List data = (List) response.getData();
            HomeFragment fragment = (HomeFragment) view;
            SubCategoryAdapter adapter = fragment.subCategoryAdapter = new SubCategoryAdapter(categories,
                    new HomeListenerA(fragment));
            fragment.rvSubCategories.setAdapter(adapter);
            // The lists are cleared before refilling, so a repeated reply replaces the previous
            // layout instead of appending to it.
            fragment.products.clear();
            fragment.categoryPositions.clear();
            fragment.pendingPositions.clear();
            // The grid decoration reads, for every row, the position of its category's header row.
            fragment.productItemDecoration.itemPositions.clear();
            fragment.productAdapter = new HomeAdapter();
            // position counts adapter rows, which are one header row per category plus its items;
            // categoryIndex counts categories.
            int position = 0;
            int categoryIndex = 0;
            for (CategorizedProductList categorizedList : (List<CategorizedProductList>) data) {
                // pendingPositions keeps each category's header row, categoryPositions maps every
                // row to its category, and itemPositions maps every row to its category's header
                // row.
                fragment.pendingPositions.add(Integer.valueOf(position));
                fragment.categoryPositions.add(Integer.valueOf(categoryIndex));
                fragment.productItemDecoration.itemPositions.add(Integer.valueOf(position));
                List<ProductModel> storeProductInfos = categorizedList.getStoreProductInfos();
                // item with id -1 appended after each category's products
                ProductModel model = new ProductModel();
                model.setId(-1L);
                // The -1 item goes into the response's own list. It therefore also reaches
                // fragment.products and the list handed to HomeCategoryProductAdapter.
                storeProductInfos.add(model);
                // Example: categories of 3 and 2 products become lists of 4 and 3 items with the
                // marker. The first header is row 0, with items at rows 1 to 4, and position moves
                // to 5. The second header is row 5, with items at rows 6 to 8, and position moves
                // to 9. categoryPositions ends as 0,0,0,0,0,1,1,1,1.
                for (int index = 0; index < categorizedList.getStoreProductInfos().size(); index++) {
                    fragment.products.add(categorizedList.getStoreProductInfos().get(index));
                    fragment.categoryPositions.add(Integer.valueOf(categoryIndex));
                    fragment.productItemDecoration.itemPositions.add(Integer.valueOf(position));
                }
                // The +1 is the header row; size already includes the -1 marker item.
                position += categorizedList.getStoreProductInfos().size() + 1;
                categoryIndex++;
                HomeAdapter productsAdapter = fragment.productAdapter;
                HomeCategoryProductAdapter section = new HomeCategoryProductAdapter(fragment.homeActivity, categorizedList);
                // each section is registered under a random tag and reserves 6 view types
                String tag = UUID.randomUUID().toString();
                productsAdapter.sections.put(tag, section);
                // A section's base view type is the running count before the bump, so consecutive
                // sections get bases six apart.
                productsAdapter.sectionViewTypes.put(tag, productsAdapter.viewTypeCount);
                productsAdapter.viewTypeCount += 6;
            }
            fragment.rvProducts.setAdapter(fragment.productAdapter);
            // The sheet callback is set before the state change, so it is in place for the
            // expansion.
            fragment.innerBottomSheetBehavior.setBottomSheetCallback(fragment.innerSheetCallback);
            fragment.innerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // The margin is computed once. This happens only while peekOffset is still 0
            // and the first category child has been measured. Example: a 120 px child with 10 dp =
            // 20 px gives 100 px.
            if (fragment.peekOffset == 0 && fragment.rvCategories.getChildCount() > 0
                    && fragment.rvCategories.getChildAt(0).getHeight() > 0) {
                ((ConstraintLayout.LayoutParams) fragment.innerCoordinatorLayout.getLayoutParams()).topMargin = fragment.peekOffset = fragment.rvCategories.getChildAt(0)
                        .getHeight() - (int) AppUtils.dpToPx(10.0F, fragment.getContext());
                fragment.innerCoordinatorLayout.requestLayout();
            }
            // With one marker item per category, the list is non-empty whenever the reply held at
            // least one category.
            if (!fragment.products.isEmpty()) {
                fragment.rvProducts.setAnalyticDataListener(new HomeVisibleRangeListener(fragment));
            }
            // Runs last, after both adapters are set.
            fragment.centerSelectedSubCategory();
        } else {
            HomeFragmentView view = presenter.view;
            String errorDetail = response.getErrorDetail();
            ((BaseFragment) view).showError(errorDetail);
        }
    }
}
