package com.fenlerel.custom.flowlayoutmanager;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.layout.Alignment;
import app.layout.Anchor;
import app.layout.ChildInfo;
import app.layout.ItemAlignment;
import app.layout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out in rows: each row is filled from its start edge and an item that no longer
 * fits (or passes layoutOptions.index items per row, when above 0) opens the next row. Rows are
 * placed at the left, at the right or centred, as layoutOptions.alignment says, and scroll
 * vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public ItemAlignment layoutOptions = new ItemAlignment();
    public RecyclerView recyclerView;
    public LayoutHelper layoutHelper;

    /**
     * How far the rows are scrolled up, and the height of all rows together.
     */
    public int scrollOffset = 0;
    public int contentHeight = 0;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        layoutHelper = new LayoutHelper(this, view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0 || layoutHelper == null) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        // Every item is laid out, so a wrap_content list measures to the height of all its rows.
        Anchor anchor = Anchor.of(layoutOptions);
        Point start = layoutHelper.getAnchorPoint(anchor);
        int leftEdge = getPaddingLeft();
        int rightEdge = leftEdge + layoutHelper.getAvailableWidth();
        boolean fromRight = layoutOptions.alignment == Alignment.RIGHT;

        int x = start.x;
        int lineTop = start.y - scrollOffset;
        int lineHeight = 0;
        List<ChildInfo> line = new ArrayList<>();
        for (int position = 0; position < getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;

            if (!line.isEmpty() && LayoutHelper.isOutside(x, width, leftEdge, rightEdge, anchor)) {
                layoutLine(line, leftEdge, rightEdge);
                line.clear();
                lineTop += lineHeight;
                lineHeight = 0;
                x = start.x;
                anchor.position = 0;
            }

            Rect bounds = fromRight ? new Rect(x - width, lineTop, x, lineTop + height)
                    : new Rect(x, lineTop, x + width, lineTop + height);
            x = fromRight ? x - width : x + width;
            line.add(new ChildInfo(child, this, bounds, layoutOptions.alignment));
            anchor.position++;
            lineHeight = Math.max(lineHeight, height);
        }
        layoutLine(line, leftEdge, rightEdge);
        contentHeight = lineTop + lineHeight + scrollOffset - start.y;

        // Items removed from the end can leave the rows scrolled past their end.
        int maxOffset = getMaxScrollOffset();
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset);
            scrollOffset = maxOffset;
        }
    }

    /**
     * A centred row is moved by half the room left at its end.
     */
    public final void layoutLine(List<ChildInfo> line, int leftEdge, int rightEdge) {
        if (line.isEmpty()) {
            return;
        }
        int shift = 0;
        if (layoutOptions.alignment == Alignment.CENTER) {
            int lineRight = line.get(line.size() - 1).bounds.right;
            shift = (rightEdge - lineRight) / 2;
        }
        for (ChildInfo info : line) {
            layoutDecoratedWithMargins(info.view, info.bounds.left + shift, info.bounds.top,
                    info.bounds.right + shift, info.bounds.bottom);
        }
    }

    public final int getMaxScrollOffset() {
        int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, contentHeight - visibleHeight);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dy, getMaxScrollOffset()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
