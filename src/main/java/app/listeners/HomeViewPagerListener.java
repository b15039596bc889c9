/*
 * Binds AutoSwipingViewPager's BannerChangeListener to one home fragment, kept in a final field
 * set at construction.
 */
package app.listeners;

import com.fenlerel.custom.AutoSwipingViewPager;
import com.fenlerel.fragment.HomeFragment;

public final class HomeViewPagerListener implements AutoSwipingViewPager.BannerChangeListener {
    public final HomeFragment fragment;

    public HomeViewPagerListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
