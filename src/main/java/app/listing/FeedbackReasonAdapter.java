package app.listing;

import android.widget.TextView;

import com.fenlerel.R;
import com.fenlerel.data.model.response.feedback.FeedbackReason;

import f.c.a.c.a.b_2;
import f.c.a.c.a.e_2;

/**
 * Lists feedback reasons and starts with no data.
 */
public class FeedbackReasonAdapter extends b_2 {

    public FeedbackReason selectedReason = null;

    public FeedbackReasonAdapter() {
        super(R.layout.item_rate_order_reason, null);
    }

    @Override
    public void c(e_2 holder, Object item) {
        FeedbackReason reason = (FeedbackReason) item;
        TextView reasonTextView = (TextView) holder.a(R.id.reasonTextView);

        reasonTextView.setText(reason.getMessage());
        // Highlights the row equal to selectedReason. While selectedReason is null, no row is
        // selected.
        reasonTextView.setSelected(reason.equals(selectedReason));
    }
}
