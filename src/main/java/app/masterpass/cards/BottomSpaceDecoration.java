/*
 * Adds a bottom gap of bottomOffset pixels below only the last adapter item of a RecyclerView, and
 * none below every other item.
 */
package app.masterpass.cards;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    public int bottomOffset;

    public BottomSpaceDecoration(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the view's adapter position with itemCount - 1, so with 10 items only position
        // 9 gets the offset.
        boolean isLastItem = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;

        if (isLastItem) {
            outRect.bottom = bottomOffset;
        } else {
            outRect.bottom = 0;
        }
    }
}
