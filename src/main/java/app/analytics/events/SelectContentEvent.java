/*
 * Reports that a product was chosen from a list when run as an RxJava Action. One item bundle from
 * buildProductBundle is nested under "items" for the tracker's select_content event. The same item
 * bundle then gains an fb_content entry and, flattened and timestamped, goes to the Facebook SDK
 * valued at the product's shown price.
 */
package app.analytics.events;

import android.os.Bundle;

import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.ProductModel;

import app.analytics.AnalyticsTracker;
import app.analytics.FacebookAnalytics;
import app.util.AppUtils;

import com.facebook.appevents.AppEventsLogger;

import io.reactivex.functions.Action;

public final class SelectContentEvent implements Action {
    public final CartManager analyticsHub;
    public final ProductModel product;
    public final String listName;
    public final String variant;
    public final Integer position;

    @Override
    public final void run() {
        CartManager hub = this.analyticsHub;
        ProductModel selectedProduct = this.product;
        String productListName = this.listName;
        String productVariant = this.variant;
        Integer productPosition = this.position;
        AnalyticsTracker analyticsLogger = hub.session;

        analyticsLogger.getClass();
        Bundle addToCartParams = new Bundle();
        double amount = selectedProduct.getUnit().toSelf(selectedProduct.getCartAmount());

        Bundle itemBundle = analyticsLogger.buildProductBundle(selectedProduct, amount, productListName, productVariant, productPosition);


        // Here "items" holds a single nested Bundle, not the list used by the cart and checkout
        // events.
        addToCartParams.putBundle("items", itemBundle);
        analyticsLogger.logEvent("select_content", addToCartParams);
        FacebookAnalytics facebook = analyticsLogger.firebaseLogger;
        double price = AppUtils.centsToDouble(selectedProduct.getShownPrice()) ;

        facebook.getClass();

        // fb_content is added to the item bundle after the tracker call. The Facebook event is
        // built from the item bundle alone, not from the outer params.
        itemBundle.putString("fb_content", facebook.buildItemsContent(itemBundle));
        AppEventsLogger facebookSdk = BaseApplication.facebookSdk;
        Bundle eventParams = facebook.flattenBundle(itemBundle);
        facebook.addTimestamp(eventParams);
        facebookSdk.logEvent("select_content", price, eventParams);
    }

    public SelectContentEvent(CartManager analyticsHub, ProductModel product, String listName, String variant, Integer position) {
        super();
        this.analyticsHub = analyticsHub;
        this.product = product;
        this.listName = listName;
        this.variant = variant;
        this.position = position;
    }
}
