/*
 * On click, opens the order rating screen as an overlay on the home activity for the fragment's
 * orderInfo as it is at click time. homeActivity must be a HomeActivity.
 */
package app.listeners;

import android.view.View;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.OrderDetailFragment;
import com.fenlerel.fragment.RateOrderFragment;

public final class OrderRateClickListener implements View.OnClickListener {
    public final OrderDetailFragment fragment;

    public OrderRateClickListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((HomeActivity) fragment.homeActivity).showOverlayFragment(RateOrderFragment.newInstance(fragment.orderInfo));
    }
}
