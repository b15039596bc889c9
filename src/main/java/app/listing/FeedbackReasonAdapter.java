/*
 * Lists the reasons offered when rating an order and marks as selected the row whose reason equals
 * selectedReason.
 */
package app.listing;

import android.widget.TextView;

import com.fenlerel.R;
import com.fenlerel.data.model.response.feedback.FeedbackReason;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FeedbackReasonAdapter extends BaseQuickAdapter {

    /**
     * Null means no row is selected; assigning this field does not refresh the list, so callers
     * must notify the adapter themselves.
     */
    public FeedbackReason selectedReason = null;

    public FeedbackReasonAdapter() {
        super(R.layout.item_rate_order_reason, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        FeedbackReason reason = (FeedbackReason) item;
        TextView reasonTextView = (TextView) holder.getView(R.id.reasonTextView);

        reasonTextView.setText(reason.getMessage());
        // equals is called on the row's reason, so a null selectedReason leaves every row
        // unselected.
        reasonTextView.setSelected(reason.equals(selectedReason));
    }
}
