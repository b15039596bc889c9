/*
 * Builds analytics Bundles for carts, products, orders and banners, and sends events and user
 * properties to the analytics instance that BaseApplication provides. The build methods only
 * assemble Bundles: buildCartBundle delegates to buildCartItemBundles, which converts cart items
 * to ProductModels and then calls buildProductBundle for each one. logEvent stamps a bundle and
 * sends it only when isGooglePlayAvailable returns true. Prices go through AppUtils.centsToDouble,
 * and the currency is fixed to TRY.
 */
package app.analytics;

import android.os.Bundle;

import app.util.AppUtils;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.Banner;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.cart.CartItemInfo;
import com.fenlerel.data.model.response.order.OrderItemInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AnalyticsTracker {

    public FacebookAnalytics firebaseLogger;
    public AnalyticsItemMapper productMapper;
    public SegmentifyTracker bannerMapper;

    /**
     * The mapper and logger objects are created lazily on BaseApplication's static fields, so
     * every tracker shares the same instances.
     */
    public AnalyticsTracker() {
        if (BaseApplication.facebookAnalytics == null) {
            BaseApplication.facebookAnalytics = new FacebookAnalytics();
        }
        firebaseLogger = BaseApplication.facebookAnalytics;
        if (BaseApplication.featureFlags == null) {
            BaseApplication.featureFlags = new AnalyticsItemMapper();
        }
        productMapper = BaseApplication.featureFlags;
        bannerMapper = BaseApplication.getSettings();
    }

    /**
     * Adds a "timestamp" entry to the caller's bundle, formatted as fourteen digits running from
     * year to second in the Turkish locale. It sends the event only when isGooglePlayAvailable
     * returns true; otherwise the event is dropped.
     */
    public final void logEvent(String event, Bundle bundle) {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("tr", "TR"));
        bundle.putString("timestamp", format.format(date));
        if (app.util2.AppUtils.isGooglePlayAvailable(BaseApplication.instance)) {
            BaseApplication.getAnalytics().logEvent(event, bundle);
        }
    }

    public final void trackSearchFocus() {
        logEvent("search_focus", new Bundle());
    }

    public final void trackVoiceSearch() {
        logEvent("voice_search", new Bundle());
    }

    /**
     * Despite its name, this sets a user property whose name is the event argument, and only when
     * isGooglePlayAvailable returns true.
     */
    public final void logStringEvent(String event, String string) {
        if (app.util2.AppUtils.isGooglePlayAvailable(BaseApplication.instance)) {
            BaseApplication.getAnalytics().setUserProperty(event, string);
        }
    }

    /**
     * Both item_id and transaction_id come from the cart line id, and both are left out when there
     * is no line.
     */
    public final Bundle buildCartBundle(CartInfo cartInfo) {
        Bundle bundle = new Bundle();
        if (cartInfo.getLine() != null) {
            bundle.putLong("item_id", cartInfo.getLine().getId());
        }
        bundle.putString("affiliation", "Sample Store");
        bundle.putDouble("value", AppUtils.centsToDouble(cartInfo.getRevenue()));
        bundle.putDouble("price", AppUtils.centsToDouble(cartInfo.getTotalPrice()));
        bundle.putString("currency", "TRY");

        // Shipping and discount are added only when they are non-null and greater than zero. For
        // example, a delivery price of 0 leaves out the "shipping" key.
        if (cartInfo.getDeliveryPrice() != null && cartInfo.getDeliveryPrice().intValue() > 0) {
            bundle.putDouble("shipping", AppUtils.centsToDouble(cartInfo.getDeliveryPrice()));
        }

        if (cartInfo.getTotalDiscount() != null && cartInfo.getTotalDiscount().intValue() > 0) {
            bundle.putDouble("discount", AppUtils.centsToDouble(cartInfo.getTotalDiscount()));
        }

        if (cartInfo.getLine() != null) {
            bundle.putLong("transaction_id", cartInfo.getLine().getId());
        }

        // When the cart has no items, buildCartItemBundles returns null, so "items" holds null.
        bundle.putParcelableArrayList("items", buildCartItemBundles(cartInfo.getItemInfos(), null, null));

        return bundle;
    }

    /**
     * Quantity becomes 0 when the amount is null. item_list is added only when both the area and
     * the sub-category are given, and a missing brand is replaced by a fixed name.
     */
    public final Bundle buildProductBundle(ProductModel productModel, Double amount, String areaOfUse, String subCategory, Integer productIndex) {
        Bundle bundle = new Bundle();
        bundle.putLong("product_id", productModel.getId());
        bundle.putString("item_id", productModel.getSku() != null ? productModel.getSku() : "");
        bundle.putString("item_name", productModel.getName());
        if (productModel.getCategory() != null) bundle.putString("item_category", AppUtils.getCategoryPath(productModel));
        if (areaOfUse != null && subCategory != null) bundle.putString("item_list", buildItemListName(areaOfUse, subCategory));
        bundle.putString("item_brand", productModel.getBrand() != null ? productModel.getBrand().getName() : "Markas\u0131z");
        bundle.putDouble("price", AppUtils.centsToDouble(productModel.getShownPrice()));
        bundle.putDouble("quantity", amount != null ? amount : 0);
        if (productIndex != null) bundle.putLong("index", productIndex);
        bundle.putString("currency", "TRY");

        return bundle;
    }

    /**
     * An empty list returns null rather than an empty list. Each bundle's index is the product's
     * position in the converted list, and its quantity is the cart amount passed through the
     * product unit's toSelf.
     */
    public final ArrayList<Bundle> buildCartItemBundles(List<CartItemInfo> cartItems, String areaOfUse, String subArea) {
        if(cartItems.isEmpty()) return null;

        List<ProductModel> products = ProductConverter.convertCartToProductModels(cartItems);

        ArrayList<Bundle> bundles = new ArrayList<>();

        for (int i = 0; i < products.size(); ++i) {

            ProductModel product = products.get(i);

            bundles.add(buildProductBundle(product, product.getUnit().toSelf(product.getCartAmount()), areaOfUse, subArea, i));
        }

        return bundles;
    }

    public final ArrayList<Bundle> buildOrderItemBundles(List<OrderItemInfo> orderItems, String areaOfUse, String subArea) {
        if(orderItems.isEmpty()) return null;

        List<ProductModel> products = ProductConverter.convertToProductModels(orderItems);

        ArrayList<Bundle> bundles = new ArrayList<>();

        for (int i = 0; i < products.size(); ++i) {
            ProductModel product = products.get(i);
            bundles.add(buildProductBundle(product, product.getUnit().toSelf(product.getCartAmount()), null, null, i));
        }

        return bundles;
    }

    /**
     * Always returns a list that holds a single bundle. The creative slot joins a prefix to the
     * position: position 2 off the shopping list gives "home_banner_top_2".
     */
    public final ArrayList<Bundle> buildBannerBundles(Banner banner, int position, boolean isForShoppingList) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        Bundle bundle = new Bundle();
        String creativeName = "";

        if (banner.getImageUrl() != null) {
            String[] parts = banner.getImageUrl().split("/");
            // The creative name is the last path segment of the image URL, for example
            // "img/banner1.png" gives "banner1.png". It stays empty when there is no URL.
            creativeName = parts[parts.length - 1];
        }

        bundle.putString("item_id", String.valueOf(banner.getId()));
        bundle.putString("item_name", banner.getIdentifier());
        bundle.putString("creative_name", creativeName);
        bundle.putString("content_type", "promotion");
        bundle.putString("creative_slot", (isForShoppingList ? "shopping_list_banner_" : "home_banner_top_") + position);

        bundles.add(bundle);

        return bundles;
    }

    /**
     * Slashes in the area become underscores, and the result is "subArea/area", or whichever part
     * is non-null, lowercased with the Turkish locale. For example, "home/top" and "Meyve" give
     * "meyve/home_top", and two nulls give "".
     */
    public final String buildItemListName(String areaOfUse, String subArea) {
        String from = areaOfUse != null ? areaOfUse.replace("/", "_") : "";
        String to = areaOfUse != null && subArea != null ? subArea + "/" + from : subArea != null ? subArea : from;
        return to.toLowerCase(new Locale("tr", "TR"));
    }
}
