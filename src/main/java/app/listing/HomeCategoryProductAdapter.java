/*
 * Binds one category's products as a headed section of a product grid, built on BaseListItem with
 * an item layout and a header layout. Each bind draws either the "suggest a product" placeholder
 * or a real product with image, prices, badge and cart controls. It also attaches new click
 * listeners that capture the product, the holder and the position. The cart buttons' listeners
 * change the shared ProductModel and call back into bindCartState to redraw the counter.
 * hostActivity must be a HomeActivity, because every navigation step and the login check cast it.
 */
package app.listing;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.adapters.ProductViewHolder;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.response.product.CategorizedProductList;
import com.fenlerel.data.model.response.product.ImageUrls;
import com.fenlerel.fragment.ProductDetailFragment;

import app.common.ActivityHost;
import app.masterpass.cards.DebouncedClickListener;
import app.ui.adapter.BaseListItem;
import app.ui.adapter.ListItemConfig;
import app.util.AppUtils;

public class HomeCategoryProductAdapter extends BaseListItem {

    public final CategorizedProductList productList;
    public ActivityHost hostActivity;
    public Context context;
    /**
     * Marker placed in the old-price view's tag once strike-through has been applied, so later
     * binds of a reused view skip setting the flag again.
     */
    public java.lang.Object strikeTag = new java.lang.Object();

    public HomeCategoryProductAdapter(ActivityHost activity,
                                      CategorizedProductList list) {
        super(createListConfig());
        productList      = list;
        this.hostActivity = activity;
        // The host is cast here, so an ActivityHost that is not a HomeActivity fails at
        // construction with ClassCastException.
        context = (HomeActivity) activity;
    }

    private static ListItemConfig createListConfig() {
        ListItemConfig.Builder config = new ListItemConfig.Builder();
        config.itemLayoutResId = R.layout.item_product_list;
        config.headerLayoutResId = R.layout.item_product_list_header;

        return new ListItemConfig(config);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder vh = (ProductViewHolder) holder;
        // position is used directly as an index into getStoreProductInfos.
        ProductModel product = productList.getStoreProductInfos().get(position);

        // An id of -1 marks the "suggest a product" placeholder item
        boolean isSuggestion = product.getId() == -1;

        // The placeholder gets its own listeners and fixed texts and hides price extras, counter
        // and buttons. Because holders are reused, the real-product path below turns the buttons
        // back on.
        if (isSuggestion) {
            // 1) Click listeners
            vh.ivImage        .setOnClickListener(new SuggestionClickListener(this));
            vh.tvProductName  .setOnClickListener(new SuggestionPromptClickListener(this));
            vh.tvPrice        .setOnClickListener(new SuggestionButtonClickListener(this));

            // 2) Visuals
            com.squareup.picasso.Picasso imageLoader = com.squareup.picasso.Picasso.with(context);
            // A drawable resource is loaded instead of a URL; the null callback means load results
            // are not reported.
            imageLoader.load(R.drawable.prod_suggest_placeholder)
                       .into(vh.ivImage, null);

            vh.tvProductName.setText("Sen Örnekmarket’te Hangi Ürünü Görmek İstersin?");
            vh.tvPrice      .setText("Öneri Yap");

            // 3) Hide extras
            vh.tvOldPrice     .setVisibility(View.GONE);
            vh.cartCountLayout.setVisibility(View.GONE);
            vh.increaseButton .setVisibility(View.GONE);
            vh.decreaseButton .setVisibility(View.GONE);
            vh.discountTextView.setVisibility(View.INVISIBLE);

            return;  // skip the rest
        }

        // restore visibility of enabled buttons:
        vh.increaseButton.setVisibility(View.VISIBLE);
        vh.decreaseButton.setVisibility(View.VISIBLE);

        // Image, name and price each open the product detail through debounced listeners, while
        // the cart buttons below use plain listeners.
        vh.ivImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ((HomeActivity) hostActivity).showOverlayFragment(ProductDetailFragment.newInstance(product));
            }
        });

        vh.tvProductName.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ((HomeActivity) hostActivity).showOverlayFragment(ProductDetailFragment.newInstance(product));
            }
        });

        vh.tvPrice.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ((HomeActivity) hostActivity).showOverlayFragment(ProductDetailFragment.newInstance(product));
            }
        });

        // Only the first image's PRODUCT_DETAIL URL is shown; an empty images list throws
        // IndexOutOfBoundsException.
        ImageUrls imageUrls   = product.getImages().get(0);
        java.lang.String  imageUrl    = imageUrls.getUrls().get("PRODUCT_DETAIL");

        com.squareup.picasso.Picasso.with(context)
                   .load(imageUrl)
                   .into(vh.ivImage, null);

        java.lang.String formattedOldPrice;
        TextView oldPriceTextView = vh.tvOldPrice;
        java.lang.String formattedPrice;
        TextView priceTextView    = vh.tvPrice;
        Integer price         = product.getRegularPrice();

        Integer sellingPrice   = product.getShownPrice();
        // A discount needs a regular price that is present and higher than the shown price.
        // Example: regular 1500 and shown 1200 show 1500 struck through; a null regular price or
        // equal prices hide the old price. sellingPrice is unboxed in the comparison, so a null
        // shown price throws there.
        boolean discountExists = price != null && sellingPrice < price;

        if (discountExists) {
            formattedOldPrice = AppUtils.formatPrice(price);

            oldPriceTextView.setText(formattedOldPrice);

            // The tag check makes strike-through a one-time change per TextView; after that the
            // flag stays set, and the view is hidden when no discount applies.
            if (oldPriceTextView.getTag() == null) {
                int flags = oldPriceTextView.getPaintFlags();
                flags |= Paint.STRIKE_THRU_TEXT_FLAG;
                oldPriceTextView.setPaintFlags(flags);
                oldPriceTextView.setTag(strikeTag);
            }
        }

        oldPriceTextView.setVisibility(discountExists ? View.VISIBLE : View.GONE);

        formattedPrice = AppUtils.formatPrice(sellingPrice);
        priceTextView.setText(formattedPrice);

        vh.tvProductName.setText(product.getName());
        // The cart counter is drawn before the listeners that change it are attached.
        bindCartState(vh, product);

        vh.increaseButton.setOnClickListener(new AddToCartClickListener(this, product, vh, position));

        vh.decreaseButton.setOnClickListener(new DecreaseCartClickListener(this, product, vh, position));

        // With no badges, the badge view becomes INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (product.getBadges() == null || product.getBadges().isEmpty()) {
            vh.discountTextView.setVisibility(View.INVISIBLE);
            return;
        }

        vh.discountTextView.setText(product.getBadges().get(0).getValue());
        vh.discountTextView.setVisibility(View.VISIBLE);
        // The first badge's color list needs at least two entries: index 1 colors the background
        // drawable and index 0 tints the view.
        AppUtils.setDrawableColor(vh.discountTextView.getBackground(),
                                  product.getBadges().get(0).getColorCodes().get(1));
        AppUtils.setBackgroundTint(vh.discountTextView,
                                   product.getBadges().get(0).getColorCodes().get(0));
    }

    /**
     * The counter and decrease button appear only for a positive amount, and without a signed-in
     * user the amount is treated as 0. Example: a signed-in user with amount 2 sees "2" and the
     * decrease button; a null amount or no user hides both.
     */
    public final void bindCartState(ProductViewHolder vh, ProductModel product) {
        int cartAmount = ((HomeActivity) hostActivity).hasUser && product.getCartAmount() != null ?
                product.getCartAmount() : 0;

        vh.decreaseButton.setVisibility(cartAmount > 0 ? View.VISIBLE : View.GONE);

        vh.cartCountTextView.setText(Integer.toString(cartAmount));
        vh.cartCountLayout.setVisibility(cartAmount <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getContentCount() {
        // The size is read from the shared list on each call, so it follows changes to that list.
        return productList.getStoreProductInfos().size();
    }

    @Override
    public RecyclerView.ViewHolder createDefaultViewHolder(View view) {
        return new SimpleViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view) {
        return new ProductViewHolder(view);
    }

    @Override
    public void onItemRecycled(RecyclerView.ViewHolder holder) {
        // The header holder must be a SimpleViewHolder whose itemView is a TextView.
        SimpleViewHolder vh = (SimpleViewHolder) holder;

        final ViewGroup.LayoutParams layoutParams = vh.itemView.getLayoutParams();
        final int height;

        // At adapter position 0 the header collapses to height 0 with empty text; at any other
        // position it shows the category name at wrap-content height.
        if (holder.getAdapterPosition() != 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((TextView) vh.itemView).setText(productList.getCategoryInfo().getName());

        } else {
            height = 0;
            ((TextView) vh.itemView).setText("");
        }

        layoutParams.height = height;
        vh.itemView.setLayoutParams(layoutParams);
    }
}
