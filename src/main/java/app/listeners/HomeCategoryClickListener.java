/*
 * Binds CategoryAdapter's OnCategoryClickListener to one home fragment, kept in a final field
 * assigned at construction.
 */
package app.listeners;

import com.fenlerel.adapters.CategoryAdapter;
import com.fenlerel.fragment.HomeFragment;

public final class HomeCategoryClickListener implements CategoryAdapter.OnCategoryClickListener {
    public final HomeFragment fragment;

    public HomeCategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
