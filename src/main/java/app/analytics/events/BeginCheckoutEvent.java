/*
 * Reports the start of checkout for a whole cart when run as an RxJava Action. The tracker's
 * buildCartBundle produces one bundle that is logged as begin_checkout. That bundle is then
 * extended with Facebook keys for fb_mobile_initiated_checkout, valued at the cart revenue. An
 * Adjust event repeats the cart line id and revenue and adds the cart items, converted to
 * ProductModels and encoded by the mapper, plus the delivery price and total discount.
 */
package app.analytics.events;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.cart.CartInfo;

import app.analytics.AnalyticsItemMapper;
import app.analytics.AnalyticsTracker;
import app.analytics.FacebookAnalytics;
import app.util.AppUtils;

import com.facebook.appevents.AppEventsLogger;

import io.reactivex.functions.Action;

import java.util.List;

public final class BeginCheckoutEvent implements Action {

    public final CartManager analyticsHub;
    public final CartInfo cart;

    @Override
    public final void run() {
        CartManager hub = this.analyticsHub;
        CartInfo cartInfo = this.cart;
        AnalyticsTracker analyticsLogger = hub.session;
        Bundle checkoutParams = analyticsLogger.buildCartBundle(cartInfo);
        analyticsLogger.logEvent("begin_checkout", checkoutParams);
        FacebookAnalytics facebook = analyticsLogger.firebaseLogger;
        String.valueOf(cartInfo.getLine().getId());
        // fb_num_items counts cart item entries, not units: two entries with amounts 3 and 1 give
        // 2.
        int itemCount = cartInfo.getItemInfos().size();
        double revenue = AppUtils.centsToDouble(cartInfo.getRevenue());

        facebook.getClass();
        checkoutParams.putString("fb_content_type", "purchase");
        checkoutParams.putInt("fb_num_items", itemCount);
        // The payment-info flag is always sent as 0 for this event.
        checkoutParams.putInt("fb_payment_info_available", 0);
        checkoutParams.putString("fb_currency", "TRY");
        // fb_content is built from whatever list buildCartBundle stored under "items".
        checkoutParams.putString("fb_content", facebook.buildItemsJson(checkoutParams.getParcelableArrayList("items")));
        AppEventsLogger appEvents = BaseApplication.facebookSdk;
        Bundle eventParams = facebook.flattenBundle(checkoutParams);
        facebook.addTimestamp(eventParams);
        appEvents.logEvent("fb_mobile_initiated_checkout", revenue, eventParams);

        AnalyticsItemMapper mapper = analyticsLogger.productMapper;
        mapper.getClass();
        // Cart items are converted to ProductModels so encodeProducts can produce the single items
        // string for Adjust.
        List<ProductModel> products = ProductConverter.convertCartToProductModels(cartInfo.getItemInfos());
        AdjustEvent event = new AdjustEvent("uu7pls");
        event.addPartnerParameter("check_out_id", cartInfo.getLine().getId().toString());
        event.addPartnerParameter("check_out_value", AppUtils.centsToDouble(cartInfo.getRevenue()).toString());

        event.addPartnerParameter("currency", "TRY");
        event.addPartnerParameter("items", mapper.encodeProducts(products));
        // Shipping and discount are turned into text by concatenating the converted double with an
        // empty string, which gives Java's default double formatting.
        event.addPartnerParameter("shipping_value", "" + AppUtils.centsToDouble(cartInfo.getDeliveryPrice()));
        event.addPartnerParameter("discount_value", "" + AppUtils.centsToDouble(cartInfo.getTotalDiscount()));
        Adjust.trackEvent(event);
    }

    public BeginCheckoutEvent(CartManager analyticsHub, CartInfo cart) {
        super();
        this.analyticsHub = analyticsHub;
        this.cart = cart;
    }
}
