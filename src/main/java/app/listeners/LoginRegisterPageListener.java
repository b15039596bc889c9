/*
 * Switches the login/register header when the pager page changes. Page 0 gets the main layout,
 * shows the keyboard and is tagged LoginFragment. Any other page gets the alternate layout, hides
 * the keyboard and is tagged RegisterFragment. Scroll progress and scroll state changes are
 * ignored.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import com.fenlerel.fragment.LoginRegisterRootFragment;

import app.util.AppUtils;

public class LoginRegisterPageListener implements
        ViewPager.OnPageChangeListener {

    @NonNull
    public final LoginRegisterRootFragment fragment;

    public LoginRegisterPageListener(@NonNull LoginRegisterRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // The delayed transition must begin before a constraint set is applied, so the header
        // change animates instead of jumping.
        TransitionManager.beginDelayedTransition(fragment.topBarMain);
        if (i == 0) {
            fragment.mainConstraintSet.applyTo(fragment.topBarMain);
            AppUtils.showKeyboard(fragment.getActivity());
        } else {
            fragment.altConstraintSet.applyTo(fragment.topBarMain);
            AppUtils.hideKeyboard(fragment.getActivity());
        }
        fragment.tvLoginTitle.setSelected(i == 0);
        // Titles are highlighted only for pages 0 and 1; any higher index leaves both unselected.
        fragment.tvRegisterTitle.setSelected(i == 1);
        fragment.fragmentTag = i == 0 ? "LoginFragment" : "RegisterFragment";
        fragment.setupPager();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
