/*
 * Selects a sub-category chip and jumps the product grid to that category's first product. The
 * grid's sync scroll listener stays detached during the jump so the jump does not feed back into
 * the chip strip.
 */
package app.listing;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenlerel.fragment.HomeFragment;

import app.listeners.HomeAddScrollListener;
import app.listeners.HomeListenerA;

public final class CategoryClickListener implements View.OnClickListener {
    public final int position;
    public final SubCategoryAdapter adapter;

    public CategoryClickListener(SubCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SubCategoryAdapter adapter = this.adapter;
        // selectedPosition is written first so that the notifyDataSetChanged at the end redraws
        // every chip with the new selection.
        final int position = adapter.selectedPosition = this.position;
        // The adapter's listener must be a HomeListenerA; pendingPositions needs an entry for each
        // chip index, and offset 0 places that grid item at the top edge.
        HomeFragment fragment = ((HomeListenerA) adapter.listener).fragment;
        // Detach the sync listener while jumping, then re-attach it after a short delay
        fragment.rvProducts.removeOnScrollListener(fragment.subCategorySyncListener);
        ((GridLayoutManager) fragment.rvProducts.getLayoutManager()).scrollToPositionWithOffset(fragment.pendingPositions.get(position).intValue(), 0);
        fragment.rvProducts.postDelayed(new HomeAddScrollListener(fragment), 300L);
        // Runs right after the re-attach is scheduled, so the chip strip moves while the sync
        // listener is still detached.
        fragment.centerSelectedSubCategory();
        adapter.notifyDataSetChanged();
    }

}
