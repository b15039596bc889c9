/*
 * Binds HomeActivity's bottomNavigation field to the bottom_navigation_view inside the given view,
 * and clears it again in unbind. findRequiredView fails at bind time if that id is missing from
 * the view.
 */
package com.fenlerel.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenlerel.R;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity homeActivity, View view) {
        this.target = homeActivity;
        homeActivity.bottomNavigation = Utils.castView(Utils.findRequiredView(view, R.id.bottom_navigation_view, "field 'bottomNavigation'"), R.id.bottom_navigation_view, "field 'bottomNavigation'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity homeActivity = this.target;
        if (homeActivity == null) {
            // target is nulled on the first unbind, so a second call lands here and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        homeActivity.bottomNavigation = null;
    }
}
