/*
 * Switches the home screen's bottom tabs by hiding the current fragment, showing the chosen one
 * and recording the screen view with the user session. The activity's currentFragment and
 * fragmentTagStack are shared state. Each switch reads currentFragment first to learn whether the
 * tab really changed, and only then updates it. The cart item never becomes the selected tab: it
 * opens an overlay, or the login flow when there is no user, and returns false. Leaving home
 * pauses its refresh timer and banner auto-swipe, and returning to it restarts both.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.fragment.CampaignsFragment;
import com.fenlerel.fragment.CartFragment;
import com.fenlerel.fragment.HomeFragment;
import com.fenlerel.fragment.LoginRegisterRootFragment;
import com.fenlerel.fragment.ProfileFragment;
import com.fenlerel.fragment.SearchFragment;

import app.util.AppUtils;

public final class HomeNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override public final boolean onNavigationItemSelected(MenuItem item) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        boolean replaceTrackingTagStack = false;

        // Leaving the home tab
        if (item.getItemId() != R.id.action_home) {
            // Runs for every item other than home, the cart included, before the switch below
            // picks the action.
            activity.cancelRefreshTimer();
            activity.refreshTopBar();
            activity.homeFragment.vpBanners.stopAutoSwiping();
        }

        switch(item.getItemId()) {
            case R.id.action_home:
                activity.startRefreshTimer();

                HomeFragment homeFragment = activity.homeFragment;
                // The refresh needs the fragment attached to a HomeActivity that has a user; the
                // null check comes first, so the cast is never tried on a detached fragment.
                if (homeFragment.homeActivity != null && ((HomeActivity) homeFragment.homeActivity).hasUser) {
                    homeFragment.homePresenter.refresh();
                }
                activity.homeFragment.vpBanners.startAutoSwiping();
                // Computed before currentFragment is reassigned, because afterwards the comparison
                // would always be false. Example: coming from the search tab it is true, and on a
                // second home tap it is false.
                replaceTrackingTagStack = activity.currentFragment != activity.homeFragment;

                // commitAllowingStateLoss lets the hide and show run even after the activity has
                // saved its state instead of throwing, though the change may then be lost on
                // restore.
                fragmentManager.beginTransaction().hide(activity.currentFragment).show(activity.homeFragment)
                   .commitAllowingStateLoss();
                activity.currentFragment = activity.homeFragment;

                // The session screen view is tracked on every tap, reselection included, while
                // trackScreen and the tag stack reset below run only on a real tab change.
                BaseApplication.getUserSession().trackScreenView(HomeFragment.class.getSimpleName(),
                  HomeFragment.class.getSimpleName());
                if (replaceTrackingTagStack) {
                    activity.homeFragment.trackScreen();
                    activity.fragmentTagStack.clear();
                    activity.fragmentTagStack.push("Home");
                }
                break;

            case R.id.action_cart:
                if (!activity.hasUser) {
                    activity.showOverlayFragment(LoginRegisterRootFragment.newInstance());
                    AppUtils.hideKeyboard(activity);
                    // Returning false keeps the bottom bar on the earlier tab while the login
                    // overlay covers it.
                    return false;
                }

                CartFragment cartFragment = new CartFragment();
                cartFragment.setArguments(new Bundle());
                cartFragment.loaded = true;
                activity.showOverlayFragment(cartFragment);
                AppUtils.hideKeyboard(activity);
                // Also false when a user exists, so the cart stays an overlay and is never the
                // selected tab.
                return false;

            case R.id.action_search:
                replaceTrackingTagStack = activity.currentFragment != activity.searchFragment;

                fragmentManager.beginTransaction().hide(activity.currentFragment).show(activity.searchFragment)
                   .commitAllowingStateLoss();
                activity.currentFragment = activity.searchFragment;

                BaseApplication.getUserSession().trackScreenView(SearchFragment.class.getSimpleName(),
                  SearchFragment.class.getSimpleName());
                if (replaceTrackingTagStack) {
                    activity.fragmentTagStack.clear();
                    activity.fragmentTagStack.push("Search");
                    activity.searchFragment.trackScreen();
                }
                // Returns early, so the shared keyboard hiding after the switch is skipped for
                // search.
                return true;

            case R.id.action_campaigns:
                replaceTrackingTagStack = activity.currentFragment != activity.campaignsFragment;

                fragmentManager.beginTransaction().hide(activity.currentFragment).show(activity.campaignsFragment)
                   .commitAllowingStateLoss();
                activity.currentFragment = activity.campaignsFragment;

                BaseApplication.getUserSession().trackScreenView(CampaignsFragment.class.getSimpleName(),
                  CampaignsFragment.class.getSimpleName());
                if (replaceTrackingTagStack) {
                    activity.campaignsFragment.trackScreen();
                    activity.fragmentTagStack.clear();
                    activity.fragmentTagStack.push("Campaigns");
                }
                break;

            case R.id.action_profile:
                replaceTrackingTagStack = activity.currentFragment != activity.profileFragment;

                fragmentManager.beginTransaction().hide(activity.currentFragment).show(activity.profileFragment)
                   .commitAllowingStateLoss();
                activity.currentFragment = activity.profileFragment;

                BaseApplication.getUserSession().trackScreenView(ProfileFragment.class.getSimpleName(),
                  ProfileFragment.class.getSimpleName());
                // Profile hides the keyboard itself because it returns before the shared call
                // below.
                AppUtils.hideKeyboard(activity);
                if (replaceTrackingTagStack) {
                    activity.fragmentTagStack.clear();
                    activity.fragmentTagStack.push("Profile");
                    activity.profileFragment.trackScreen();
                }
                return true;

            default:
                return false;
        }

        // Reached only from the home and campaigns cases, which break instead of returning.
        AppUtils.hideKeyboard(activity);
        return true;
    }
}
