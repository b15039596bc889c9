/*
 * Reports one product removed from the cart, first as a Firebase remove_from_cart event with a
 * single-item list and the cart line id, then as a Segmentify basket "remove" step. Product, cart
 * and cart line are read without null checks. Variant, list name and position go to
 * buildProductBundle as given and may be null, as in the cart-error call.
 */
package app.analytics.events;

import android.os.Bundle;

import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;
import com.segmentify.segmentifyandroidsdk.model.BasketModel;

import app.analytics.AnalyticsTracker;
import app.util.AppUtils;

import io.reactivex.functions.Action;

import java.util.ArrayList;

public final class RemoveCartEvent implements Action {
    public final CartManager analyticsHub;
    public final ProductModel product;
    public final CartInfo cart;
    public final String variant;
    public final String listName;
    public final Integer position;

    /**
     * Sends one remove-from-cart to Firebase and Segmentify, in that order.
     */
    @Override
    public final void run() {
        CartManager hub = this.analyticsHub;
        ProductModel removedProduct = this.product;
        CartInfo cartInfo = this.cart;
        String productVariant = this.variant;
        String productListName = this.listName;
        Integer productPosition = this.position;

        AnalyticsTracker analyticsLogger = hub.session;

        Bundle removeParams = new Bundle();
        ArrayList<Bundle> items = new ArrayList<>();

        // The product's cart amount is turned into a double by its unit's toSelf before it goes
        // into the item bundle.
        double amount = removedProduct.getUnit().toSelf(removedProduct.getCartAmount());
        items.add(analyticsLogger.buildProductBundle(removedProduct, amount, productVariant, productListName, productPosition));
        removeParams.putParcelableArrayList("items", items);
        // transaction_id carries the cart's line id here, while the purchase event fills it from
        // the order line.
        removeParams.putLong("transaction_id", cartInfo.getLine().getId());
        analyticsLogger.logEvent("remove_from_cart", removeParams);

        // The basket model comes from bannerMapper.createSegmentifyObject, then its step, product
        // id, quantity and price are set.
        BasketModel basket = analyticsLogger.bannerMapper.createSegmentifyObject(BasketModel.class);
        basket.setStep("remove");
        basket.setProductId(removedProduct.getId().toString());
        // One unit per event, as for the add.
        basket.setQuantity(1);
        // Segmentify gets the product's shown price, not the removed amount multiplied by a price.
        basket.setPrice(AppUtils.centsToDouble(removedProduct.getShownPrice()));
        SegmentifyManager.INSTANCE.sendAddOrRemoveBasket(basket);
    }

    public RemoveCartEvent(CartManager analyticsHub, ProductModel product, CartInfo cart, String variant, String listName, Integer position) {
        super();
        this.analyticsHub = analyticsHub;
        this.product = product;
        this.cart = cart;
        this.variant = variant;
        this.listName = listName;
        this.position = position;
    }
}
