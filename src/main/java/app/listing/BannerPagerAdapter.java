/*
 * Feeds a pager whose page 0 is always one map fragment, followed by one image fragment per
 * banner, so the page count is the banner count plus one. The map fragment is made once and
 * reused, while image fragments are built again on each request. Returning POSITION_NONE makes the
 * pager drop and rebuild pages on every data change.
 */
package app.listing;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.fenlerel.data.model.response.Banner;
import com.fenlerel.fragment.banners.BannerImageFragment;
import com.fenlerel.fragment.banners.BannerMapFragment;

import java.util.List;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    public List<Banner> banners;
    /**
     * Built once in the constructor with empty arguments and returned for every request of page 0.
     */
    public BannerMapFragment mapFragment;

    public BannerPagerAdapter(FragmentManager fm, List<Banner> banners) {
        super(fm);
        Bundle args = new Bundle();
        BannerMapFragment fragment = new BannerMapFragment();
        fragment.setArguments(args);
        fragment.tracked = true;
        mapFragment = fragment;
        this.banners = banners;
    }

    @Override
    public Fragment getItem(int position) {

        // The map is always the first page
        if (position == 0) {
            return this.mapFragment;
        }

        // Banners are shifted by one page: page 1 shows banner 0 and page 3 shows banner 2, while
        // ARG_POSITION still carries the page index, not the banner index.
        int innerPosition = position - 1;

        Banner banner = this.banners.get(innerPosition);
        Bundle args = new Bundle();
        args.putSerializable("ARG_BANNER", banner);
        args.putInt("ARG_POSITION", position);
        BannerImageFragment fragment = new BannerImageFragment();
        fragment.setArguments(args);
        fragment.tracked = true;
        return fragment;
    }

    @Override
    public int getCount() {
        return this.banners.size() + 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Refresh all fragments when data set changed
        return PagerAdapter.POSITION_NONE;
    }
}
