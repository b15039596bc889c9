/*
 * Connects BottomNavigationHelper to the views under a source view. The constructor looks up each
 * required view by id, stores it in the helper's fields and attaches debounced listeners that call
 * itemClicked or cartClicked. unbind reverses this. The binding keeps its own reference to every
 * clickable view so the listeners can be removed after the helper's fields are nulled; the cart
 * view has no helper field and is held only here. unbind may run once, and a second call throws
 * IllegalStateException.
 */
package com.fenlerel.util;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BottomNavigationHelper_ViewBinding implements Unbinder {
    public BottomNavigationHelper target;

    public View homeView;
    public View campaignsView;
    public View searchView;
    public View profileView;
    public View cartView;

    @UiThread
    public BottomNavigationHelper_ViewBinding(final BottomNavigationHelper target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in its message, when the id is
        // missing under source.
        view = Utils.findRequiredView(source, R.id.ib_home, "field 'homeIcon' and method 'itemClicked'");
        target.homeIcon = view;
        // The same view is kept here so unbind() can detach its listener after the target field is
        // cleared.
        homeView = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly after an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through so itemClicked can compare it with the four
                // icon fields.
                target.itemClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_campaigns, "field 'campaignsIcon' and method 'itemClicked'");
        target.campaignsIcon = view;
        campaignsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_search, "field 'searchIcon' and method 'itemClicked'");
        target.searchIcon = view;
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_profile, "field 'profileIcon' and method 'itemClicked'");
        target.profileIcon = view;
        profileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_cart, "field 'cartIcon' and method 'cartClicked'");
        // No helper field exists for the cart icon, so this is the only reference to it.
        cartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cartClicked();
            }
        });
        // castView throws if the view under that id is not a TextView.
        target.cartAmountTextView = Utils.castView(Utils.findRequiredView(source, R.id.tv_cart_amount, "field 'cartAmountTextView'"), R.id.tv_cart_amount, "field 'cartAmountTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomNavigationHelper target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.homeIcon = null;
        target.campaignsIcon = null;
        target.searchIcon = null;
        target.profileIcon = null;
        target.cartAmountTextView = null;

        // The listeners are removed through the saved references because the helper's fields are
        // already null.
        homeView.setOnClickListener(null);
        homeView = null;
        campaignsView.setOnClickListener(null);
        campaignsView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        profileView.setOnClickListener(null);
        profileView = null;
        cartView.setOnClickListener(null);
        cartView = null;
    }
}
