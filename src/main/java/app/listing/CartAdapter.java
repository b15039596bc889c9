/*
 * Binds cart lines with the product image, name, prices, item count and first badge. It also wires
 * the plus, minus and remove buttons to listeners that change the amount or ask to remove the
 * line. Those listeners call back into confirmRemove and setItemCountText, so the count text
 * changes at once without a rebind. Images and strings need the host to be a HomeActivity.
 */
package app.listing;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.response.Badge;
import com.fenlerel.data.model.response.cart.CartItem;
import com.fenlerel.data.model.response.cart.CartItemInfo;
import com.fenlerel.data.model.response.cart.SimpleProduct;

import app.common.ActivityHost;
import app.util.AppUtils;

import java.util.List;
import java.util.Map;

public class CartAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public ActivityHost host;
    /**
     * Tag put on the old-price view once the strike-through flag is set, so a recycled view is not
     * given the flag again; the flag stays on the view after that.
     */
    public Object strikeTag = new Object();

    public CartAdapter(ActivityHost context, @Nullable List<CartItemInfo> dataList) {
        super(R.layout.item_cart, dataList);
        this.host = context;
    }

    @Override
    public void convert(final com.chad.library.adapter.base.BaseViewHolder holder, Object item) {
        CartItemInfo model = (CartItemInfo) item;
        final SimpleProduct product = model.getProduct();
        final CartItem cartItem = model.getItem();

        final ImageView avImage = (ImageView) holder.getView(R.id.iv_product_image);
        final TextView tvDiscountInfo = (TextView) holder.getView(R.id.tv_discount_info);

        Map<String, String> urlsMap = product.getDimensionImageUrlMap();

        if (urlsMap != null) {
            String url = urlsMap.get("PRODUCT_LIST");
            HomeActivity activity = (HomeActivity) host;
            com.squareup.picasso.Picasso.with(activity).load(url).into(avImage, null);
        }

        holder.setText(R.id.tv_product_name, product.getName());

        final TextView tvOldMoney = (TextView) holder.getView(R.id.tv_old_price);
        TextView tvCurrentMoney = (TextView) holder.getView(R.id.tv_current_price);

        Integer total = model.getTotalRegularPrice();
        Integer revenue = model.getRevenue();

        int theOldPriceVisibility = View.GONE;

        // The old price shows only when revenue is below the regular total, e.g. total 1500 and
        // revenue 1200 shows both prices, while equal values hide the old one. revenue is unboxed
        // here, so it must be non-null whenever total is.
        if (total != null && revenue < total) {
            tvOldMoney.setText(AppUtils.formatPrice(total));
            if (tvOldMoney.getTag() == null) {
                tvOldMoney.setPaintFlags(tvOldMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvOldMoney.setTag(strikeTag);
            }
            theOldPriceVisibility = View.VISIBLE;
        }
        // Visibility is set on every bind, so a recycled row that showed an old price hides it
        // again.
        tvOldMoney.setVisibility(theOldPriceVisibility);

        tvCurrentMoney.setText(AppUtils.formatPrice(revenue));
        // The raw amount goes to the formatter, so a null amount is passed through as is.
        setItemCountText(holder, cartItem.getAmount());

        CartItem clickedItem = model.getItem();
        // The position is taken at bind time and kept by the listeners, which pass it on to cart
        // updates and to removal.
        int adapterPosition = holder.getAdapterPosition();
        holder.getView(R.id.btn_plus).setOnClickListener(new CartIncrementListener(this, clickedItem, model, holder, adapterPosition));
        holder.getView(R.id.btn_minus).setOnClickListener(new CartDecrementListener(this, clickedItem, model, adapterPosition, holder));
        holder.getView(R.id.iv_remove).setOnClickListener(new CartItemClickListener(this, model, holder));

        // Only the first badge is shown; its colour codes are read at index 1 for the drawable
        // colour and index 0 for the background tint, so the list needs at least two entries.
        if (model.getProduct().getBadges() != null && !model.getProduct().getBadges().isEmpty()) {
            tvDiscountInfo.setText(((Badge) model.getProduct().getBadges().get(0)).getValue());
            tvDiscountInfo.setVisibility(View.VISIBLE);
            AppUtils.setDrawableColor(tvDiscountInfo.getBackground(), (String) ((Badge) model.getProduct().getBadges().get(0)).getColorCodes().get(1));
            AppUtils.setBackgroundTint(tvDiscountInfo, (String) ((Badge) model.getProduct().getBadges().get(0)).getColorCodes().get(0));
        } else {
            tvDiscountInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a confirmation dialog that names the product, with a CartRemoveTask as the dialog's
     * action; the cart is unchanged unless that task runs.
     */
    public final void confirmRemove(CartItemInfo item, int position) {
        SimpleProduct product = item.getProduct();
        CartItem cartItem = item.getItem();

        String message = "\"" + product.getName() + "\" ürünü sepetten çıkarmak istediğine emin misin?";
        HomeActivity activity = (HomeActivity) host;
        AppUtils.showConfirmationDialog(activity, "", message, new CartRemoveTask(cartItem, item, position), null);

    }

    /**
     * Fills the cart_item_count_text string resource with the amount; bind and both quantity
     * listeners use it, so the count text is updated in place.
     */
    public final void setItemCountText(com.chad.library.adapter.base.BaseViewHolder holder, Integer amount) {
        String text = ((HomeActivity) host).getResources().getString(R.string.cart_item_count_text, amount);
        holder.setText(R.id.tv_product_count, text);
    }
}
