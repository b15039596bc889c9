/*
 * Toggles the home screen's rate-review banner from the list in a successful reply. A non-empty
 * list flags the banner visible and the active-order banner hidden. A null or empty list hides the
 * banner. A failed reply changes nothing.
 */
package app.callbacks2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;
import app.network2.SuccessHandler;

import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.HomeFragment;

import java.util.List;

public final class ReviewStatusCallback implements SuccessHandler {
    public final HomePresenter presenter;

    public ReviewStatusCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object res) {
        HomePresenter presenter = this.presenter;
        AppResponse response = (AppResponse) res;
        if (response.getSuccessful()) {
            if (response.getData() != null && !((List) response.getData()).isEmpty()) {
                HomeFragment fragment = (HomeFragment) presenter.view;
                fragment.rateReviewVisible = Boolean.TRUE;
                // This is the opposite pair to ActiveOrderCallback, so whichever reply arrives
                // last decides which flag is true.
                fragment.activeOrderVisible = Boolean.FALSE;
                if (fragment.innerBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Shown, as View.VISIBLE, only while the bottom sheet is collapsed. It is
                    // otherwise left as it was.
                    fragment.rateReviewLayout.setVisibility(View.VISIBLE);
                }
            } else {
                HomeFragment fragment = (HomeFragment) presenter.view;
                fragment.rateReviewVisible = Boolean.FALSE;
                // Hiding happens whatever the sheet state, unlike showing.
                fragment.rateReviewLayout.setVisibility(View.GONE);
            }
        }
    }
}
