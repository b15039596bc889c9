/*
 * Hands a profile orders response straight to the presenter's showOrders, which handles both
 * success and failure. The stored page is not passed along.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.presenter.ProfilePresenter;

import app.network2.SuccessHandler;

public final class ProfileResponseCallback implements SuccessHandler {
    public final Integer page;
    public final ProfilePresenter presenter;

    public ProfileResponseCallback(ProfilePresenter profilePresenter, Integer page) {
        this.presenter = profilePresenter;
        this.page = page;
    }

    @Override
    public final void onSuccess(Object o) {
        this.presenter.showOrders((AppResponse) o);
    }
}
