/*
 * Binds the login/register root fragment's layout views and clicks. The login and register titles
 * switch the fragment's ViewPager to page 0 or 1, and the close icon calls the fragment's
 * onBackPressed. The pager and the top bar are stored on the fragment. The constructor does all
 * the binding at once on the UI thread. unbind must then be called once, and it clears the
 * fragment's view fields and detaches every listener the constructor set.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.fenlerel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginRegisterRootFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    public LoginRegisterRootFragment target;

    /**
     * Clicked views are kept here so unbind can remove their listeners.
     */
    public View viewLoginTitle;

    public View viewRegisterTitle;

    public View viewClose;

    @UiThread
    public LoginRegisterRootFragment_ViewBinding(final LoginRegisterRootFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_login_title, "field 'tvLoginTitle' and method 'loginSelected'");
        target.tvLoginTitle = Utils.castView(view, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
        viewLoginTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener reads target.viewPager only when the view is clicked, so it works
                // even though the pager is bound further down in this constructor.
                target.viewPager.setCurrentItem(0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_title, "field 'tvRegisterTitle' and method 'registerSelected'");
        target.tvRegisterTitle = Utils.castView(view, R.id.tv_register_title, "field 'tvRegisterTitle'", TextView.class);
        viewRegisterTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewPager.setCurrentItem(1);
            }
        });
        // The indicator is only looked up and type-checked, not kept on the fragment
        Utils.castView(Utils.findRequiredView(source, R.id.iv_indicator, "field 'ivIndicator'"), R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.topBarMain = Utils.castView(Utils.findRequiredView(source, R.id.cl_top_bar, "field 'topBarMain'"), R.id.cl_top_bar, "field 'topBarMain'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBackPressed'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginRegisterRootFragment target = this.target;
        // A second unbind finds target null and throws, instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginTitle = null;
        target.tvRegisterTitle = null;
        target.viewPager = null;
        target.topBarMain = null;

        // Listeners are removed so the views no longer hold the anonymous classes, which capture
        // the fragment.
        viewLoginTitle.setOnClickListener(null);
        viewLoginTitle = null;
        viewRegisterTitle.setOnClickListener(null);
        viewRegisterTitle = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
