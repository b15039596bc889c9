/*
 * Binds the products of one order into rows that show an image, name, line totals and item count.
 * Prices are multiplied by the cart amount, so each row shows the line total rather than the unit
 * price. A row tap goes to ProductDetailClickListener, which reads host, eventCategory and
 * eventAction from this adapter to log the selection and open the product.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.ActivityHost;
import app.util.AppUtils;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.response.product.ImageUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class OrderDetailProductAdapter extends BaseQuickAdapter {
    public ActivityHost host;
    /**
     * Shared marker put on old-price views once they carry the strike-through flag, so recycled
     * views are not flagged twice.
     */
    public Object strikeTag = new Object();
    /**
     * Both event fields start empty and are passed as they are to trackSelectContent by
     * ProductDetailClickListener.
     */
    public String eventCategory = "";
    public String eventAction = "";

    public OrderDetailProductAdapter(@Nullable List<ProductModel> data, ActivityHost host) {
        super(R.layout.item_order_detail_product, data);
        this.host = host;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        ProductModel product = (ProductModel) item;
        ImageView appCompatImageView = (ImageView) holder.getView(R.id.iv_product_image);
        // Only the first image is used; a product with an empty image list throws
        // IndexOutOfBoundsException here.
        Map<String, String> imageUrls = ((ImageUrls) product.getImages().get(0)).getUrls();
        if (imageUrls != null) {
            // The image is looked up under the "PRODUCT_LIST" key of the URL map.
            String imageUrl = imageUrls.get("PRODUCT_LIST");
            HomeActivity activity = (HomeActivity) this.host;
            activity.getClass();
            com.squareup.picasso.Picasso.with(activity).load(imageUrl).into(appCompatImageView, null);
        }
        holder.setText(R.id.tv_product_name, product.getName());
        TextView tvOldPrice = (TextView) holder.getView(R.id.tv_old_price);
        TextView tvCurrentPrice = (TextView) holder.getView(R.id.tv_current_price);
        Integer cartAmount = product.getCartAmount();
        Integer regularPrice = product.getRegularPrice();

        Integer shownPrice = product.getShownPrice();
        // The old price appears only for a real discount. For example, with regular 1500, shown
        // 1200 and amount 2, the row shows 3000 struck through and 2400 as the current price; with
        // equal prices, the old price is hidden.
        if (regularPrice != null && shownPrice.intValue() < regularPrice.intValue()) {
            tvOldPrice.setVisibility(View.VISIBLE);
            // A null cart amount would throw on unboxing here and in the current-price line.
            tvOldPrice.setText(AppUtils.formatPrice(Integer.valueOf(regularPrice.intValue() * cartAmount.intValue())));
            // strike through the old price only once per recycled view
            if (tvOldPrice.getTag() == null) {
                // ORing keeps any paint flags the view already has.
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | 16);
                tvOldPrice.setTag(this.strikeTag);
            }
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }

        // The current line total is always shown, whether or not there is a discount.
        tvCurrentPrice.setText(AppUtils.formatPrice(Integer.valueOf(shownPrice.intValue() * cartAmount.intValue())));
        Integer count = product.getCartAmount();
        HomeActivity homeActivity = (HomeActivity) this.host;
        homeActivity.getClass();
        // The count is formatted into the cart_item_count_text resource.
        String strCount = homeActivity.getResources().getString(R.string.cart_item_count_text, new Object[]{count});
        holder.setText(R.id.tv_product_count, strCount);
        holder.itemView.setOnClickListener(
                new ProductDetailClickListener(this, product));
    }
}
