/*
 * Extends the material BottomSheetBehavior so that a locked flag stops the user from moving the
 * sheet. Each touch and nested-scroll entry point checks locked. When it is set, the method
 * returns false or nothing instead of calling the base behavior, for both the older and the typed
 * nested-scroll overloads. setState is not overridden, so state changes made in code still apply
 * while locked. The callback given to setBottomSheetCallback is also kept in a field.
 */
package com.fenlerel.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class UserLockBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    /**
     * Public and read on each event, so setting it takes effect from the next touch or scroll
     * callback.
     */
    public boolean locked = false;

    public UserLockBottomSheetBehavior() {
    }

    public UserLockBottomSheetBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Returning false leaves the touch to the sheet's child views instead of starting a sheet
        // drag.
        if (locked)
            return false;
        else
            return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        // Keeps the base behavior from reacting to a fling of the nested scrolling child.
        if (locked)
            return false;
        else
            return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);

    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        if (locked)
            return;
        else
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (locked)
            return;
        else
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Refusing the start means the sheet does not join that nested scroll, so its later
        // callbacks are not sent here. The other nested-scroll checks cover a lock that is set
        // while a scroll is already running.
        if (locked)
            return false;
        else
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        if (locked)
            return false;
        else
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        if (locked)
            return;
        else
            super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int type) {
        if (locked)
            return;
        else
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (locked)
            return false;
        else
            return super.onTouchEvent(parent, child, event);
    }

    @Override
    public void setBottomSheetCallback(BottomSheetCallback callback) {
        super.setBottomSheetCallback(callback);
        // super registers the callback with the behavior, and this keeps a reference to it as
        // well.
        this.bottomSheetCallback = callback;
    }
}
