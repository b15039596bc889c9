package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlerel.data.model.response.feedback.FeedbackReason;
import com.fenlerel.fragment.RateOrderFragment;

/**
 * Holds the rate order fragment for the OnItemClickListener callback. A tapped reason becomes the
 * draft's reason and is highlighted in the list.
 */
public final class RateOrderCallback implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final RateOrderFragment fragment;

    public RateOrderCallback(RateOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FeedbackReason reason = (FeedbackReason) adapter.getData().get(position);
        fragment.presenter.draft.reason = reason;
        fragment.reasonsAdapter.selectedReason = reason;
        fragment.reasonsAdapter.notifyDataSetChanged();
    }
}
