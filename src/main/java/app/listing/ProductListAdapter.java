/*
 * Binds product cards for the home activity's lists: each row is either the suggestion card or a
 * real product with price, old price, badge and cart controls. Clicks go to small listener objects
 * that receive this adapter, and the cart buttons also get the row's holder and position.
 * openDetail records a select-content event with the product's index in the data, then opens the
 * product's detail overlay.
 */
package app.listing;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.fragment.ProductDetailFragment;

import java.util.List;

import app.common.ActivityHost;
import app.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class ProductListAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    /**
     * Marks old price views that already carry the strike-through flag, so the flag is added only
     * once to each recycled view.
     */
    public Object strikeTag = new Object();
    public ActivityHost host;
    public Context context;
    /**
     * Any value above zero forces each row to that width; the default of -1 keeps the layout's own
     * width.
     */
    public int itemWidth = -1;
    /**
     * Both tracking strings default to empty and are passed to the user session by openDetail.
     */
    public String trackingScreen = "";
    public String trackingSection = "";

    public ProductListAdapter(ActivityHost host, @Nullable List<ProductModel> dataList) {
        super(R.layout.item_product_list, dataList);

        this.host = host;

        // The host must be a HomeActivity, or construction fails with a ClassCastException; it
        // also serves as the Picasso context.
        HomeActivity activity = (HomeActivity) host;
        context = activity;
    }

    @Override public void convert(BaseViewHolder helper, final ProductModel item) {
        if (itemWidth > 0) {
            final ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // The params are written back only when the width differs, which skips a needless
            // relayout on rebinds.
            if (itemWidth != layoutParams.width) {
                layoutParams.width = itemWidth;
                helper.itemView.setLayoutParams(layoutParams);
            }
        }

        // A product with id -1 stands for the "suggest a product" card
        boolean isSuggestion = item.getId() == -1L;
        final int position = helper.getAdapterPosition();

        ImageView imageView = helper.getView(R.id.iv_product_image);
        TextView nameView = helper.getView(R.id.tv_product_name);
        TextView priceView = helper.getView(R.id.tv_current_price);
        TextView oldPriceView = helper.getView(R.id.tv_old_price);
        TextView discountInfoView = helper.getView(R.id.tv_discount_info);

        if (isSuggestion) {
            imageView.setOnClickListener(new SuggestionShortcutListener(this));
            nameView.setOnClickListener(new ProductSuggestionListener(this));
            priceView.setOnClickListener(new SuggestionListener(this));

            // A pending image load left over from a recycled row is canceled so it cannot replace
            // the placeholder.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.prod_suggest_placeholder);
            nameView.setText("Sen Hemen’de Hangi Ürünü Görmek İstersin?");
            priceView.setText("Öneri Yap");
            oldPriceView.setVisibility(View.GONE);
            helper.getView(R.id.btn_plus).setVisibility(View.GONE);
            helper.getView(R.id.btn_minus).setVisibility(View.GONE);
            helper.getView(R.id.cl_added_product_count).setVisibility(View.GONE);
            discountInfoView.setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.btn_plus).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_minus).setVisibility(View.VISIBLE);

            imageView.setOnClickListener(new ProductDecrementListener(this, item));
            nameView.setOnClickListener(new ProductClearListener(this, item));
            priceView.setOnClickListener(new ProductResetListener(this, item));

            // Requires at least one image with a PRODUCT_DETAIL url; an empty image list throws
            // here.
            String imageUrl = item.getImages().get(0).getUrls().get("PRODUCT_DETAIL");
            Picasso.with(context).load(imageUrl).into(imageView, null);

            Integer regularPrice = item.getRegularPrice(), shownPrice = item.getShownPrice();

            int oldPriceVisibility;
            // shownPrice is unboxed and must not be null, but regularPrice may be. Example: a
            // regular price of 1500 with a shown price of 1200 displays both prices, while equal
            // prices or a missing regular price hide the old one.
            if (regularPrice != null && shownPrice < regularPrice) {
                String oldAmountStr = AppUtils.formatPrice(regularPrice);
                oldPriceView.setText(oldAmountStr);

                if (oldPriceView.getTag() == null) {
                    oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    oldPriceView.setTag(strikeTag);
                }
                oldPriceVisibility = View.VISIBLE;
            } else {
                oldPriceVisibility = View.GONE;
            }
            oldPriceView.setVisibility(oldPriceVisibility);
            priceView.setText(AppUtils.formatPrice(shownPrice));
            nameView.setText(item.getName());

            // Runs after the minus button was made visible above and may hide it again when
            // nothing is in the cart.
            bindCartState(helper, item);

            helper.getView(R.id.btn_plus).setOnClickListener(new IncreaseCartClickListener(this, item, helper, position));
            helper.getView(R.id.btn_minus).setOnClickListener(new ProductListDecreaseCartClickListener(this, item, helper, position));

            if (item.getBadges() != null && !item.getBadges().isEmpty()) {
                discountInfoView.setText(item.getBadges().get(0).getValue());
                discountInfoView.setVisibility(View.VISIBLE);
                // The first badge needs at least two color codes: index 1 colors the background
                // drawable and index 0 sets its tint.
                AppUtils.setDrawableColor(discountInfoView.getBackground(), item.getBadges().get(0).getColorCodes().get(1));
                AppUtils.setBackgroundTint(discountInfoView, item.getBadges().get(0).getColorCodes().get(0));
            } else {
                discountInfoView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the cart amount only for a user who is present; with no user or a missing amount the
     * count is 0. Example: an amount of 3 shows "3" with the minus button and counter visible,
     * while 0 hides both.
     */
    public final void bindCartState(BaseViewHolder helper, ProductModel product) {
        HomeActivity activity = (HomeActivity) host;

        int count = 0;

        if (activity.hasUser && product.getCartAmount() != null) {
            count = product.getCartAmount();
        }

        helper.getView(R.id.btn_minus).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_cart_count, Integer.toString(count));
        helper.getView(R.id.cl_added_product_count).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * indexOf gives -1 when the product is not in the adapter's data, and that value is tracked as
     * it is.
     */
    public static void openDetail(ProductListAdapter owner, ProductModel product) {
        BaseApplication.getUserSession().trackSelectContent(product, owner.trackingScreen, owner.trackingSection,
          owner.getData().indexOf(product));

        ((HomeActivity) owner.host).showOverlayFragment(ProductDetailFragment.newInstance(product));
    }
}
