/*
 * Handles a tap on a category chip. It tells the home fragment about the tap unless the chip is
 * already selected while selection is enabled. In every case it then records the chip as selected
 * on the adapter and rebinds all chips so the highlight moves.
 */
package app.listing;

import android.view.View;

import com.fenlerel.adapters.CategoryAdapter;
import com.fenlerel.data.model.response.product.SimpleCategory;
import com.fenlerel.fragment.HomeFragment;

import app.listeners.HomeCategoryClickListener;

public final class CategoryChipClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;
    public final SimpleCategory category;

    public CategoryChipClickListener(CategoryAdapter categoryAdapter, int position, SimpleCategory simpleCategory) {
        this.adapter = categoryAdapter;
        this.position = position;
        this.category = simpleCategory;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryAdapter adapter = this.adapter;
        int position = this.position;
        SimpleCategory category = this.category;
        // A tap on the already selected chip is passed on only when selectionEnabled is false.
        if (adapter.selectedPosition != position || !adapter.selectionEnabled) {
            // The adapter's listener must be a HomeCategoryClickListener, or the cast below
            // throws.
            CategoryAdapter.OnCategoryClickListener listener = adapter.clickListener;
            // The id is read from the adapter's list at the stored position, not from the bound
            // category.
            Long id = adapter.categories.get(position).getId();
            HomeFragment fragment = ((HomeCategoryClickListener) listener).fragment;
            fragment.selectCategory(id, position, category);
        }
        // The selection is stored even when the tap was not passed on.
        adapter.selectedPosition = position;
        adapter.selectedId = category.getId();
        adapter.notifyDataSetChanged();
    }
}
