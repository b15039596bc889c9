/*
 * Lets the user drag a child of this layout straight down using ViewDragHelper. On release, the
 * child snaps back to the top, or, if it was far enough down, a pull back is reported and the
 * child settles at pullbackRange. The two touch methods feed events to the helper, and
 * DragCallback decides capture, clamping and the release target. After invalidate, computeScroll
 * moves the settle animation forward one frame at a time. A drag starting in the top edge band
 * takes over the gesture only while dragEnabled is set.
 */
package com.fenlerel.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.util2.AppUtils;

public class PullBackLayout extends ConstraintLayout {

    public boolean dragEnabled = false;
    public final ViewDragHelper dragHelper;
    /**
     * 30 dp in pixels. Touches starting above this y value can take over the gesture when dragging
     * is enabled.
     */
    public float edgeThreshold;
    /**
     * Top offset a released child settles at after a pull back.
     */
    public int pullbackRange;
    @Nullable
    public PullBackListener pullBackListener;

    public class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any child may be captured, by any pointer.
            return true;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {

            // One twentieth of the layout height. Example: at 1000 px this is 50, so a release
            // with top 80 pulls back, while top 30 returns to 0.
            int pullDistance = getHeight() / 20;

            if (releasedChild.getTop() > pullDistance) {

                if (pullBackListener != null) {
                    // The listener hears of the pull back before the settle animation starts.
                    pullBackListener.onPulledBack();
                }

                // ViewDragHelper allows settleCapturedViewAt only inside onViewReleased and throws
                // anywhere else.
                dragHelper.settleCapturedViewAt(0, pullbackRange);
            } else {
                dragHelper.settleCapturedViewAt(0, 0);
            }

            // The redraw starts the computeScroll loop that moves the child to its target.
            PullBackLayout.this.invalidate();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {

        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {

        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Horizontal position is pinned at 0 and the horizontal drag range is 0, so only
            // vertical drags happen.
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Blocks dragging above the top. There is no lower bound, so the child can be dragged
            // past the bottom.
            if (top < 0) return 0;
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range lets the helper accept vertical drags and size its settle durations.
            return getHeight();
        }
    }

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewConfiguration
                .get(context)
                .getScaledMinimumFlingVelocity();

        // A sensitivity of 0.125 multiplies the system touch slop by 8, so a larger movement is
        // needed before a drag starts.
        dragHelper = ViewDragHelper.create(this, 0.125f,
                new DragCallback());

        edgeThreshold = AppUtils.dpToPx(30, context);
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the child is still moving, so another frame is
        // requested until it arrives.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Near the top edge with dragging on, the parent is told not to intercept and this layout
        // takes the gesture. Elsewhere the helper decides, and passing false lets the parent
        // intercept again.
        boolean needToInterceptTouchEvent = ev.getY() < edgeThreshold
                && dragEnabled;
        getParent().requestDisallowInterceptTouchEvent(needToInterceptTouchEvent);
        return dragHelper.shouldInterceptTouchEvent(ev) || needToInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // The helper sees every event. With dragging off, returning false means this layout does
        // not claim the gesture, so its later events are not delivered here.
        return dragEnabled;
    }

    /**
     * Sets dragging to on / off
     *
     * @param dragEnabled Whether to enable
     */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setCallback(@Nullable PullBackListener callback) {
        pullBackListener = callback;
    }

    public void setPullbackRange(int pullbackRange) {
        this.pullbackRange = pullbackRange;
    }

    public interface PullBackListener {
        void onPulledBack();
    }
}
