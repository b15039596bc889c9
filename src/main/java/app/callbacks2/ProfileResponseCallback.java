package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.presenter.ProfilePresenter;

import app.network2.SuccessHandler;

public final class ProfileResponseCallback implements SuccessHandler {
    public final Integer page;
    public final ProfilePresenter presenter;

    public ProfileResponseCallback(ProfilePresenter profilePresenter, Integer num) {
        this.presenter = profilePresenter;
        this.page = num;
    }

    /**
     * Hands the raw response to showOrders, which receives both successful and failed responses.
     */
    @Override
    public final void onSuccess(Object obj) {
        this.presenter.showOrders((AppResponse) obj);
    }
}
