/*
 * Reports a placed order first as a Firebase purchase event, then reuses the same bundle, extended
 * with Facebook keys, for a Facebook purchase event. Money values are converted with
 * AppUtils.centsToDouble. The order's line, revenue and item list are read without null checks.
 */
package app.analytics.events;

import android.os.Bundle;

import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.response.order.OrderInfo;

import app.analytics.AnalyticsTracker;
import app.analytics.FacebookAnalytics;
import app.util.AppUtils;

import com.facebook.appevents.AppEventsLogger;

import io.reactivex.functions.Action;

public final class CheckoutEvent implements Action {

    public final CartManager analyticsHub;
    public final OrderInfo order;
    public final String coupon;

    /**
     * Sends the placed order as a purchase to Firebase and Facebook. The coupon is the applied
     * coupon or balance, or "NOCOUPON".
     */
    @Override
    public final void run() {
        CartManager hub = this.analyticsHub;
        OrderInfo orderInfo = this.order;
        AnalyticsTracker analyticsLogger = hub.session;

        Bundle purchaseParams = new Bundle();
        purchaseParams.putLong("transaction_id", orderInfo.getLine().getId());
        purchaseParams.putString("affiliation", "Sample Store");
        purchaseParams.putDouble("value", AppUtils.centsToDouble(orderInfo.getRevenue()));
        purchaseParams.putString("currency", "TRY");
        purchaseParams.putString("coupon", this.coupon);
        // Shipping and discount are added only when non-null and above zero, so a zero or missing
        // amount leaves the key out rather than sending 0.
        if (orderInfo.getDeliveryPrice() != null && orderInfo.getDeliveryPrice().intValue() > 0) {
            purchaseParams.putDouble("shipping", AppUtils.centsToDouble(orderInfo.getDeliveryPrice()));
        }
        if (orderInfo.getTotalDiscount() != null && orderInfo.getTotalDiscount().intValue() > 0) {
            purchaseParams.putDouble("discount", AppUtils.centsToDouble(orderInfo.getTotalDiscount()));
        }
        // buildOrderItemBundles gets the order items and two null arguments. The resulting list is
        // read back from this bundle under the same key to build the Facebook content JSON.
        purchaseParams.putParcelableArrayList("items", analyticsLogger.buildOrderItemBundles(orderInfo.getItemInfos(), null, null));
        analyticsLogger.logEvent("purchase", purchaseParams);

        FacebookAnalytics facebook = analyticsLogger.firebaseLogger;
        // Revenue is converted again here because Facebook takes the value as a separate logEvent
        // argument, not only as a bundle key.
        double revenue = AppUtils.centsToDouble(orderInfo.getRevenue());
        // Facebook keys go into the bundle only after it has been passed to logEvent.
        purchaseParams.putString("fb_content_type", "product");
        // fb_num_items is the number of entries in the order's item list.
        purchaseParams.putInt("fb_num_items", orderInfo.getItemInfos().size());
        purchaseParams.putString("fb_currency", "TRY");
        purchaseParams.putString("fb_content", facebook.buildItemsJson(purchaseParams.getParcelableArrayList("items")));
        AppEventsLogger appEvents = BaseApplication.facebookSdk;
        // Facebook receives the bundle returned by flattenBundle, after addTimestamp has been
        // applied to it.
        Bundle eventParams = facebook.flattenBundle(purchaseParams);
        facebook.addTimestamp(eventParams);
        appEvents.logEvent("fb_mobile_purchase", revenue, eventParams);
    }

    public CheckoutEvent(CartManager analyticsHub, OrderInfo order, String coupon) {
        super();
        this.analyticsHub = analyticsHub;
        this.order = order;
        this.coupon = coupon;
    }
}
