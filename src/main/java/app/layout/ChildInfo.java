/*
 * Bundles a child view with the layout manager, its bounds and its alignment, so that layout code
 * can pass them around as one value.
 */
package app.layout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildInfo {

    public View view;
    public Rect bounds;
    public RecyclerView.LayoutManager layoutManager;
    public Alignment alignment;

    public ChildInfo(View view, RecyclerView.LayoutManager layoutManager, Rect rect, Alignment alignment) {
        this.view = view;
        this.layoutManager = layoutManager;
        // Copies the rectangle, so later changes to the caller's Rect do not reach bounds.
        this.bounds = new Rect(rect);
        this.alignment = alignment;
    }
}
