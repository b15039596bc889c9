/*
 * Passes the banner list to HomeFragment.setBanners. A failed response is replaced with an empty
 * list, so setBanners runs on every response and the failure path never hands it null.
 */
package app.callbacks2;

import app.network2.SuccessHandler;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public final class HomeListCallback implements SuccessHandler {

    public final HomePresenter presenter;

    public HomeListCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        AppResponse response = (AppResponse) o;
        List banners;

        if (response.getSuccessful()) {
            banners = (List) response.getData();
        } else {
            banners = new ArrayList<>();
        }

        ((HomeFragment) presenter.view).setBanners(banners);
    }
}
