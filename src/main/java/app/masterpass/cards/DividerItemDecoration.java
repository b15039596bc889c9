/*
 * Draws a divider drawable below each attached RecyclerView child, on top of the items.
 */
package app.masterpass.cards;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    /**
     * Uses the given drawable resource as divider.
     */
    public DividerItemDecoration(Context context, @DrawableRes int drawable) {
        divider = context.getResources().getDrawable(drawable);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin, is as tall as the drawable's
            // intrinsic height and spans the parent inside its left and right padding; e.g. child
            // bottom 200, margin 8 and height 2 give top 208, bottom 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
