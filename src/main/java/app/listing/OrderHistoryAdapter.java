/*
 * Binds order summaries into order history rows: total price, creation date, a colour-coded
 * delivery status and an optional rate button. Row taps go to OrderHistoryDetailClickListener and
 * rate-button taps to RateOrderClickListener. Both cast callback to
 * OrderListFragment.OrderListHolder, so the callback must be of that type. context is used here
 * only to resolve status labels.
 */
package app.listing;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.OrderStatus;
import app.config.AppFlags;
import app.util.AppUtils;
import com.fenlerel.R;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.data.model.response.order.SimpleOrderFeedback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderHistoryAdapter extends BaseQuickAdapter {
    public OrderListCallback callback;
    public Context context;

    /**
     * Has no methods; the listeners cast it to the concrete holder type.
     */
    public interface OrderListCallback {
    }

    public OrderHistoryAdapter(@Nullable List<OrderInfo> data, Context context, OrderListCallback callback) {
        super(R.layout.item_order_list, data);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void convert(BaseViewHolder helper, final Object item) {
        OrderInfo orderInfo = (OrderInfo) item;
        helper.setText(R.id.tv_price, AppUtils.formatPrice(orderInfo.getRevenue()));
        TextView tvOrderDate = (TextView) helper.getView(R.id.tv_order_date);
        // The dd MMMM yyyy pattern with the Turkish locale gives a two-digit day, the full month
        // name in Turkish and a four-digit year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("tr"));
        tvOrderDate.setText(dateFormat.format(orderInfo.getLine().getCreationDate()));
        OrderStatus deliveryStatus = orderInfo.getLine().getDeliveryStatus();
        TextView tvDeliveryStatus = (TextView) helper.getView(R.id.tv_delivery_status);
        CardView cardviewStatus = (CardView) helper.getView(R.id.cardViewStatus);
        tvDeliveryStatus.setText(deliveryStatus.getLabel(this.context));
        // Each of the four listed statuses sets the text colour, the leading icon and the card
        // background; PREPARING and IN_DELIVERY share colours and differ only in icon. Any other
        // value sets only the label.
        switch (deliveryStatus) {
            case PREPARING:
                tvDeliveryStatus.setTextColor(Color.parseColor("#3db5d7"));
                tvDeliveryStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_preparing, 0, 0, 0);
                cardviewStatus.setCardBackgroundColor(Color.parseColor("#e0f3f9"));
                break;
            case IN_DELIVERY:
                tvDeliveryStatus.setTextColor(Color.parseColor("#3db5d7"));
                tvDeliveryStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_motorcycle, 0, 0, 0);
                cardviewStatus.setCardBackgroundColor(Color.parseColor("#e0f3f9"));
                break;
            case DELIVERED:
                tvDeliveryStatus.setTextColor(Color.parseColor("#54c052"));
                tvDeliveryStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_delivered_new, 0, 0, 0);
                cardviewStatus.setCardBackgroundColor(Color.parseColor("#e4f5e3"));
                break;
            case CANCELLED:
                tvDeliveryStatus.setTextColor(Color.parseColor("#ef6246"));
                tvDeliveryStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancelled, 0, 0, 0);
                cardviewStatus.setCardBackgroundColor(Color.parseColor("#fde6e1"));
                break;
            default:
                break;
        }
        SimpleOrderFeedback feedback = orderInfo.getLine().getSimpleOrderFeedback();
        // The rate button needs all three: feedback present, showRate true and the global
        // rate-and-review flag on.
        boolean b = feedback != null && feedback.isShowRate() && AppFlags.rateAndReviewEnabled;
        View divider = helper.getView(R.id.divider);
        ConstraintLayout clBtnRate = (ConstraintLayout) helper.getView(R.id.cl_btn_rate);
        // The divider turns INVISIBLE and keeps its space, while the button turns GONE and takes
        // no space.
        divider.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        clBtnRate.setVisibility(b ? View.VISIBLE : View.GONE);
        helper.itemView.setOnClickListener(new OrderHistoryDetailClickListener(this, orderInfo));
        // This looks up the same rate-button view as clBtnRate above, through itemView.
        helper.itemView.findViewById(R.id.cl_btn_rate).setOnClickListener(new RateOrderClickListener(this, orderInfo));
    }
}
