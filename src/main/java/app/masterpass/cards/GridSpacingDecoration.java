/*
 * Gives grid items offsets per section: an item's column is its index within its section modulo
 * spanCount.
 */
package app.masterpass.cards;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.HomeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid layout item decoration
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int width, spacing, bottomSpacing = 0;
    public boolean includeEdge;
    public List<Integer> itemPositions = new ArrayList<>();

    public GridSpacingDecoration(int spanCount, int width, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.width = width;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // The first item and views without an adapter position return with only top set to 0.
        if (position == 0 || position == RecyclerView.NO_POSITION) {
            outRect.top = 0;
            return;
        }

        // itemPositions must hold an entry at every adapter position; the adapter must be a
        // HomeAdapter, and its view types that are multiples of 6 take column 0.
        int sectionPosition = position - itemPositions.get(position) - 1;
        int column = sectionPosition % spanCount;
        boolean isLast = false;

        if (parent.getAdapter() != null) {
            HomeAdapter adapter = (HomeAdapter) parent.getAdapter();
            int type = adapter.getItemViewType(position) % 6;
            if (type == 0) column = 0;
            if (position == adapter.getItemCount() - 1) isLast = true;
        }

        if (includeEdge) {
            // With spanCount 2 and width 10, column 0 gets left 10, right 5 and column 1 gets left
            // 5, right 10; only a section's first row gets top spacing.
            outRect.left = width - column * width / spanCount;
            outRect.right = (column + 1) * width / spanCount;

            if (sectionPosition < spanCount) {
                outRect.top = spacing;// top edge
            }

            outRect.bottom = spacing;
        } else {
            // Here column 0 gets left 0, right 5 and column 1 gets left 5, right 0; only the last
            // item takes bottomSpacing, 0 by default.
            outRect.left = column * width / spanCount;
            outRect.right = width - (column + 1) * width / spanCount;
            outRect.top = spacing;
            if (isLast) outRect.bottom = bottomSpacing;
        }
    }
}
