package com.fenlerel;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.DynamicContentFragment;
import com.fenlerel.fragment.banners.BannerImageFragment;
import com.fenlerel.support.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J15ContentPageTest {

    @Test
    public void explore() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        HomeActivity home = Host.openHome();
        home.homeFragment.vpBanners.setCurrentItem(3);
        Host.run(1000);
        DynamicContentFragment page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            System.out.println("child " + f + " " + f.isVisible());
            if (f instanceof BannerImageFragment && ((BannerImageFragment) f).banner.getCallToActionUrl().endsWith("-x-1")) {
                ((BannerImageFragment) f).ivBanner.performClick();
            }
        }
        Host.run(2000);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicContentFragment) page = (DynamicContentFragment) f;
        }
        System.out.println("page " + page + " " + Host.texts(page.getView()));
        for (int i = 0; i < 20 && page.contentImageView.getDrawable() == null; i++) Host.run(200);
        System.out.println("image " + page.contentImageView.getDrawable());
    }
}
