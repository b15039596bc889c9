/*
 * Fragment pager with exactly two pages: index 0 creates a fresh login fragment and index 1 a
 * register fragment.
 */
package app.listing;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenlerel.fragment.NewLoginFragment;
import com.fenlerel.fragment.NewRegisterFragment;

public class LoginRegisterPagerAdapter extends FragmentStatePagerAdapter {

    public LoginRegisterPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment f;
        Bundle data = new Bundle();

        // Only 0 selects login; every other index gives register, and getCount limits indices to 0
        // and 1.
        if (i == 0) {
            f = new NewLoginFragment();
        } else {
            f = new NewRegisterFragment();
        }
        // Each page gets its own empty Bundle as arguments.
        f.setArguments(data);

        return f;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
