/*
 * Binds HomeTopBarHelper's view fields under a source view and makes a click on the address text
 * open an AddressFragment overlay through the helper's activity. unbind nulls the fields and
 * removes that listener, and it may run only once.
 */
package com.fenlerel.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.fragment.AddressFragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeTopBarHelper_ViewBinding implements Unbinder {
    public HomeTopBarHelper target;

    public View addressView;

    @UiThread
    public HomeTopBarHelper_ViewBinding(final HomeTopBarHelper target, View source) {
        this.target = target;

        View view;
        target.ivBackground = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'ivBackground'"), R.id.background, "field 'ivBackground'", ImageView.class);
        target.ivHLogo = Utils.castView(Utils.findRequiredView(source, R.id.iv_h_bg, "field 'ivHLogo'"), R.id.iv_h_bg, "field 'ivHLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'activeAddressClicked'");
        // castView throws if the view under tv_address is not a TextView.
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The same view is kept here so unbind() can detach its listener after tvAddress is cleared.
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target.activity is read at click time. HomeTopBarHelper sets activity before
                // calling ButterKnife.bind, so it is present by then.
                target.activity.showOverlayFragment(AddressFragment.newInstance());
            }
        });
        target.tvRemainingTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_remaining_time, "field 'tvRemainingTime'"), R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
        // Binding the Group lets a single visibility change apply to every view it references.
        target.remainingTimeGroup = Utils.castView(Utils.findRequiredView(source, R.id.remaining_time_group, "field 'remainingTimeGroup'"), R.id.remaining_time_group, "field 'remainingTimeGroup'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTopBarHelper target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBackground = null;
        target.ivHLogo = null;
        target.tvAddress = null;
        target.tvRemainingTime = null;
        target.remainingTimeGroup = null;

        // The listener is removed through the saved reference because tvAddress is already null.
        addressView.setOnClickListener(null);
        addressView = null;
    }
}
