/*
 * Extends RecyclerView to report the range of completely visible items to an AnalyticDataListener.
 * A report is sent on each scroll that is not part of a fast fling, and on a drag that starts more
 * than one second after the list last came to rest. A fling listener sets the shared flinging flag
 * that onScrolled reads. The view can also stop its parent from intercepting touches, for nested
 * scrolling.
 */
package com.fenlerel.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public boolean nestedScrollEnabled = false;
    public AnalyticDataListener analyticDataListener;
    /**
     * Written only by the fling listener, so it keeps its value from one fling to the next.
     */
    public boolean flinging;
    public LinearLayoutManager layoutManager;

    /**
     * Time the list last became idle, starting from construction. Example: idle at 10,000 ms and a
     * drag at 11,500 ms gives 1,500, which is above 1,000, so the range is reported.
     */
    public long lastIdleTime = System.currentTimeMillis();
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Callers must first check that layoutManager and analyticDataListener are set. Nothing is
     * reported when no item is completely visible, for instance when one item is taller than the
     * list, because both lookups then return NO_POSITION.
     */
    public final void reportVisibleItems() {
        int firstVisibleProductPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleProductPosition = layoutManager.findLastCompletelyVisibleItemPosition();

        if (firstVisibleProductPosition != RecyclerView.NO_POSITION && lastVisibleProductPosition != RecyclerView.NO_POSITION) {
            analyticDataListener.onVisibleRangeChanged(
                    firstVisibleProductPosition,
                    lastVisibleProductPosition);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Runs on every intercept pass, so the request is renewed for each event. A value of false
        // lets the parent intercept again.
        getParent().requestDisallowInterceptTouchEvent(nestedScrollEnabled);
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        if(state == RecyclerView.SCROLL_STATE_IDLE) {
            lastIdleTime = System.currentTimeMillis();
        } else if(state == RecyclerView.SCROLL_STATE_DRAGGING) {
            long draggingTime = System.currentTimeMillis();
            if(layoutManager != null && analyticDataListener != null && 1000 < draggingTime - lastIdleTime) {
                reportVisibleItems();
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (layoutManager != null && !flinging && analyticDataListener != null) {
            reportVisibleItems();
        }
    }

    public void setAnalyticDataListener(AnalyticDataListener listener) {
        this.analyticDataListener = listener;
        setOnFlingListener(new OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // The horizontal velocity decides when it is nonzero, otherwise the vertical one.
                // Either way a fling counts as fast beyond 3000 in magnitude, so -3500 sets the
                // flag and 2000 clears it. Returning false leaves the normal fling handling to
                // RecyclerView.
                if (velocityX != 0) {
                    flinging = velocityX > 3000 || velocityX < -3000;
                } else {
                    flinging = velocityY != 0 && (velocityY > 3000 || velocityY < -3000);
                }
                return false;
            }
        });
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        // The cast needs a LinearLayoutManager or a subclass, and any other manager throws
        // ClassCastException. Null leaves layoutManager null, which keeps the reporting guards
        // off.
        layoutManager = (LinearLayoutManager) layout;
    }

    public void setNestedScroll(boolean nestedScrollEnabled) {
        this.nestedScrollEnabled = nestedScrollEnabled;
    }

    public interface AnalyticDataListener {
        void onVisibleRangeChanged(int firstVisibleProductPosition , int lastVisibleProductPosition);
    }

}
