/*
 * Adds even spacing around RecyclerView items in a horizontal list, a vertical list or a grid.
 * Each item gets spacing on its leading side. The last item, or the last column and row in a grid,
 * also gets it on the trailing side, so gaps between items are not doubled. In lists, includeEdges
 * adds spacing on the cross axis.
 */
package app.masterpass.cards;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    // -1: detect from layout manager, 0: horizontal, 1: vertical, 2: grid
    public int orientation;
    /**
     * Stays true unless the three-argument constructor sets it, and is read only for orientations
     * 0 and 1.
     */
    public boolean includeEdges = true;

    public ItemSpacingDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    public ItemSpacingDecoration(int spacing, int orientation, boolean includeEdges) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.includeEdges = includeEdges;
    }

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
        this.orientation = -1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Detection runs once, because the chosen value is written back to orientation; a later
        // change of layout manager is not picked up.
        if (orientation == -1) {
            if (layoutManager instanceof GridLayoutManager) {
                orientation = 2;
            } else {
                orientation = layoutManager.canScrollHorizontally() ? 0 : 1;
            }
        }

        switch (orientation) {
            case 0:
                outRect.left = spacing;
                outRect.right = position == itemCount - 1 ? spacing : 0;

                if (includeEdges) {
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                }
                break;
            case 1:
                if (includeEdges) {
                    outRect.left = spacing;
                    outRect.right = spacing;
                }

                outRect.top = spacing;
                outRect.bottom = position == itemCount - 1 ? spacing : 0;
                break;
            case 2:
                if (layoutManager instanceof GridLayoutManager) {
                    int columns = ((GridLayoutManager) layoutManager).getSpanCount();
                    // Rows are rounded up: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, so
                    // position 6 (6 / 3 = 2) is in the last row and gets bottom spacing.
                    int rows = (itemCount + columns - 1) / columns;

                    outRect.left = spacing;
                    // Position 5 with 3 columns is column 2, the last one, so it gets right
                    // spacing.
                    outRect.right = position % columns == columns - 1 ? spacing : 0;

                    outRect.top = spacing;
                    outRect.bottom = position / columns == rows - 1 ? spacing : 0;
                } else {
                    // Orientation 2 with a layout manager that is not a grid sets no offsets at
                    // all.
                    return;
                }
                break;
        }
    }
}
