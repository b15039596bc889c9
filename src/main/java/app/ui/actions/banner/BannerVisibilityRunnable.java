/*
 * Runnable that turns clicks on the banner image fragment back on by setting clickEnabled to true.
 */
package app.ui.actions.banner;

import com.fenlerel.fragment.banners.BannerImageFragment;

public final class BannerVisibilityRunnable implements Runnable {

    public final BannerImageFragment fragment;

    public BannerVisibilityRunnable(BannerImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.clickEnabled = true;
    }
}
