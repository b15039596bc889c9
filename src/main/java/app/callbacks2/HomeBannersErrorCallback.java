/*
 * When loading home banners fails, this hands the home fragment an empty banner list instead of
 * showing an error. The throwable is neither logged nor passed on.
 */
package app.callbacks2;

import app.network2.ErrorHandler;
import app.view.HomeFragmentView;
import com.fenlerel.data.model.response.Banner;
import com.fenlerel.fragment.HomeFragment;

import java.util.ArrayList;

public final class HomeBannersErrorCallback implements ErrorHandler {
    public final HomePresenter presenter;

        public HomeBannersErrorCallback(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public final void onError(Throwable th) {
        HomeFragmentView homeView = this.presenter.view;
        ArrayList<Banner> arrayList = new ArrayList<>();
        HomeFragment homeFragment = (HomeFragment) homeView;
        homeFragment.setBanners(arrayList);
    }
}
