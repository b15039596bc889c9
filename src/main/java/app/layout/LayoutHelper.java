/*
 * Works out the starting point and usable width for alignment-based layout. It also decides
 * whether a span lies outside the scrollable area, reading padding and width from the held layout
 * manager and RecyclerView.
 */
package app.layout;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutHelper {
    
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;

    public LayoutHelper(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    /**
     * RIGHT gives the top-right inner corner, meaning width minus right padding at the top
     * padding. LEFT and CENTER both take the default branch and give the top-left inner corner.
     */
    public Point getAnchorPoint(Anchor anchor) {
        switch (anchor.item.alignment) {
            case RIGHT:
                return new Point(layoutManager.getWidth() - layoutManager.getPaddingRight(), layoutManager.getPaddingTop());
            case LEFT:
            default:
                return new Point(recyclerView.getPaddingLeft(), layoutManager.getPaddingTop());
        }
    }

    /**
     * Subtracts both paddings from the full width. For example, a width of 1080 with 16 on each
     * side gives 1048.
     */
    public int getAvailableWidth() {
        return layoutManager.getWidth() - layoutManager.getPaddingRight() - recyclerView.getPaddingLeft();
    }

    /**
     * A positive anchor index that equals the anchor's position counts as outside, whatever the
     * numbers. Otherwise RIGHT tests whether top minus bottom falls short of lineHeight. Every
     * other alignment tests whether top plus bottom exceeds the scroll height; for example, 900 +
     * 200 > 1000 gives true.
     */
    public static boolean isOutside(int top, int bottom, int lineHeight, int availableScrollHeight, Anchor anchor) {
        if (anchor.item.index > 0 && anchor.position == anchor.item.index)
            return true;
        boolean outside;
        switch (anchor.item.alignment) {
            case RIGHT:
                outside = top - bottom < lineHeight;
                break;
            case LEFT:
            default:
                outside = top + bottom > availableScrollHeight;
                break;
        }
        return outside;
    }
}
