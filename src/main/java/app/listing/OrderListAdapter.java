/*
 * Renders a customer's order history. Each row shows the order's creation date, a delivery-status
 * label styled by status, and the revenue as a formatted price. Tapping a row opens that order's
 * detail through OrderDetailClickListener, which uses the listener given to the constructor to
 * reach the hosting fragment.
 */
package app.listing;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenlerel.R;
import com.fenlerel.data.model.response.order.OrderInfo;

import java.text.SimpleDateFormat;
import java.util.List;

import app.common.OrderStatus;
import app.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderListAdapter extends BaseQuickAdapter {

    public Context context;
    public OrderListener listener;

    public OrderListAdapter(@Nullable List<OrderInfo> data, Context context, OrderListener listener) {
        super(R.layout.item_profile_order, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        OrderInfo orderInfo = (OrderInfo) item;
        // A new formatter is built for each row, using the device's default locale, so month names
        // follow the device language.
        holder.setText(R.id.tv_date,
                new SimpleDateFormat("dd MMM yyyy").format(orderInfo.getLine().getCreationDate()));

        OrderStatus orderStatus = orderInfo.getLine().getDeliveryStatus();

        TextView orderStatusTv = (TextView) holder.getView(R.id.tv_status);
        TextView orderStatusTvWithBackground = (TextView) holder.getView(R.id.tv_status_with_background);

        // Preparing and in-delivery orders use the label with a background and hide the plain
        // label; every other status does the reverse.
        if (orderStatus == OrderStatus.PREPARING
                || orderStatus == OrderStatus.IN_DELIVERY) { // has background
            orderStatusTvWithBackground.setText(orderStatus.getLabel(context));
            orderStatusTv.setVisibility(View.GONE);
            orderStatusTvWithBackground.setVisibility(View.VISIBLE);
        } else { // no background
            orderStatusTv.setText(orderStatus.getLabel(context));
            orderStatusTvWithBackground.setVisibility(View.GONE);
            orderStatusTv.setVisibility(View.VISIBLE);

            // The gray color is set again on every bind because rows are reused and a cancelled
            // row may have left red text behind.
            orderStatusTv.setTextColor(Color.parseColor("#808285"));
            if (orderStatus == OrderStatus.CANCELLED) {
                // Cancelled gets a red icon and text and delivered gets its own icon; every other
                // status has its icons cleared, so a reused row loses any earlier icon.
                orderStatusTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_order_cancelled, 0, 0, 0);
                orderStatusTv.setTextColor(Color.parseColor("#ef6246"));
            } else if (orderStatus == OrderStatus.DELIVERED)
                orderStatusTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_order_delivered, 0, 0, 0);
            else
                orderStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        holder.setText(R.id.tv_price,
                AppUtils.formatPrice(orderInfo.getRevenue()));

        holder.itemView.setOnClickListener(new OrderDetailClickListener(this, orderInfo));


    }

    /**
     * Marker interface with no methods; OrderDetailClickListener casts the instance to
     * ProfileDialogListener.
     */
    public interface OrderListener {
    }
}
