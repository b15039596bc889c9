/*
 * Fills the FAQ list on success by setting a new FaqAdapter over the response's list on the
 * fragment's RecyclerView. On failure it shows the error detail, or the error code when no detail
 * was sent. The presenter's view must be a FaqFragment.
 */
package app.callbacks2;

import app.listing.FaqAdapter;
import app.network2.SuccessHandler;
import app.view.FaqView;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.FaqFragment;

import java.util.List;

public final class FaqCallback implements SuccessHandler {
    public final ProductViewBinding presenter;

    public FaqCallback(ProductViewBinding presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        ProductViewBinding presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        if (response.getSuccessful()) {
            FaqView view = presenter.view;
            List data = (List) response.getData();
            ((FaqFragment) view).rvFaq.setAdapter(new FaqAdapter(data));
        } else {
            String message = response.getErrorDetail() != null ? response.getErrorDetail() : response.getErrorCode();
            ((BaseFragment) presenter.view).showError(message);
        }
    }
}
