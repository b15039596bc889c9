/*
 * Reports a product detail view when run as an RxJava Action: to the AnalyticsTracker as
 * view_item, to the Facebook helper through logContentView, to Adjust with product and Criteo view
 * data, and to Segmentify as a product view. The item bundle from buildProductBundle is shared by
 * the tracker and Facebook calls. The Segmentify model is filled field by field from the product.
 */
package app.analytics.events;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.criteo.AdjustCriteo;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.response.product.ImageUrls;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;

import app.analytics.AnalyticsItemMapper;
import app.analytics.AnalyticsTracker;
import app.analytics.EmptyListCallbackD;
import app.analytics.FacebookAnalytics;
import app.util.AppUtils;

import io.reactivex.functions.Action;

public final class ViewProductEvent implements Action {

    public final CartManager analyticsHub;
    public final ProductModel product;
    public final String listName;
    public final String variant;
    public final Integer position;


    @Override
    public final void run() {
        CartManager hub = this.analyticsHub;
        ProductModel viewedProduct = this.product;
        String productListName = this.listName;
        String productVariant = this.variant;
        Integer productPosition = this.position;
        AnalyticsTracker analyticsLogger = hub.session;

        analyticsLogger.getClass();
        Bundle viewParams = new Bundle();
        double unit = viewedProduct.getUnit().toSelf(viewedProduct.getCartAmount());

        Bundle itemBundle = analyticsLogger.buildProductBundle(
                viewedProduct, unit, productListName, productVariant, productPosition
        );

        viewParams.putBundle("items", itemBundle);
        analyticsLogger.logEvent("view_item", viewParams);
        FacebookAnalytics flogger = analyticsLogger.firebaseLogger;
        viewedProduct.getSku();
        String text = "product";

        double price = AppUtils.centsToDouble(
                viewedProduct.getShownPrice());

        // logContentView receives the content type "product", the shown price through
        // centsToDouble and the same item bundle nested in viewParams.
        flogger.logContentView(text, price, itemBundle);

        AnalyticsItemMapper mapper = analyticsLogger.productMapper;
        mapper.getClass();
        AdjustEvent event = new AdjustEvent("g4rbga");


        mapper.addAdjustParameters(event, viewedProduct);


        // The Criteo view data is injected before trackEvent, so it travels with this event.
        AdjustCriteo.injectViewProductIntoEvent(event, viewedProduct.getId().toString());

        Adjust.trackEvent(event);

        com.segmentify.segmentifyandroidsdk.model.ProductModel segmentifyProduct = analyticsLogger.bannerMapper.createSegmentifyObject(com.segmentify.segmentifyandroidsdk.model.ProductModel.class);


        segmentifyProduct.setProductId(viewedProduct.getId().toString());
        segmentifyProduct.setTitle(viewedProduct.getName());
        // The product must have a category, a brand and at least one image, since their getters
        // are dereferenced and images.get(0) is read.
        text = viewedProduct.getCategory().getName();

        segmentifyProduct.setCategory(text);

        price = AppUtils.centsToDouble(viewedProduct.getShownPrice());

        segmentifyProduct.setPrice(price);
        // The image is the PRODUCT_DETAIL entry in the url map of the first image.
        text = (String) ((ImageUrls)viewedProduct.getImages().get(0))
                .getUrls().get("PRODUCT_DETAIL");

        segmentifyProduct.setImage(text);

        segmentifyProduct.setBrand(viewedProduct.getBrand().getName());

        // The Segmentify url is a fixed prefix followed by the product's pretty name.
        segmentifyProduct.setUrl("shop.example/" + viewedProduct.getPrettyName());

        // EmptyListCallbackD.INSTANCE is passed as the callback for Segmentify's response to the
        // product view.
        SegmentifyManager.INSTANCE.sendProductView(segmentifyProduct, EmptyListCallbackD.INSTANCE);
    }

    public ViewProductEvent(CartManager analyticsHub, ProductModel product, String listName, String variant, Integer position) {
        super();
        this.analyticsHub = analyticsHub;
        this.product = product;
        this.listName = listName;
        this.variant = variant;
        this.position = position;
    }
}
