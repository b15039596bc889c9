/*
 * Reports one product being added to the cart to four sinks in turn when run as an RxJava Action:
 * the AnalyticsTracker event log, the Facebook SDK, Adjust and Segmentify. The constructor sets
 * every field, and run reads the product, cart, variant, list name and position from them. A
 * single product bundle feeds both the tracker event and the Facebook event. The Adjust event
 * combines cart-level values with the quantity of this product found in the cart.
 */
package app.analytics.events;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.cart.CartItemInfo;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;
import com.segmentify.segmentifyandroidsdk.model.BasketModel;

import app.analytics.AnalyticsItemMapper;
import app.analytics.AnalyticsTracker;
import app.analytics.FacebookAnalytics;
import app.util.AppUtils;

import com.facebook.appevents.AppEventsLogger;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Iterator;

public final class AddToCartEvent implements Action {
    public final CartManager analyticsHub;
    public final ProductModel product;
    public final CartInfo cart;
    public final String variant;
    public final String listName;
    public final Integer position;

    @Override
    public final void run() {
        CartManager hub = this.analyticsHub;
        ProductModel addedProduct = this.product;
        CartInfo cartInfo = this.cart;
        String productVariant = this.variant;
        String productListName = this.listName;
        Integer productPosition = this.position;

        // hub.session supplies the AnalyticsTracker; its firebaseLogger, productMapper and
        // bannerMapper fields supply the Facebook, Adjust and Segmentify helpers used below.
        AnalyticsTracker analyticsLogger = hub.session;

        // The discarded getClass() call throws NullPointerException when the tracker is null,
        // before any event is built.
        analyticsLogger.getClass();
        Bundle addToCartParams = new Bundle();
        ArrayList items = new ArrayList();

        // The product's cart amount is converted through its unit's toSelf and passed as the
        // second argument of buildProductBundle.
        double amount = addedProduct.getUnit().toSelf(addedProduct.getCartAmount());
        items.add(analyticsLogger.buildProductBundle(addedProduct, amount, productVariant, productListName, productPosition));
        addToCartParams.putParcelableArrayList("items", items);
        // transaction_id is the cart line id, the same id later sent to Adjust as check_out_id.
        addToCartParams.putLong("transaction_id", cartInfo.getLine().getId());
        analyticsLogger.logEvent("add_to_cart", addToCartParams);
        FacebookAnalytics facebook = analyticsLogger.firebaseLogger;
        addedProduct.getSku();
        double price = AppUtils.centsToDouble(addedProduct.getShownPrice());

        facebook.getClass();

        // The Facebook keys are put into the same bundle only after the add_to_cart call. That
        // bundle is then flattened and timestamped into a new bundle for fb_mobile_add_to_cart,
        // valued at the shown price through centsToDouble. fb_content is built from the items list
        // already stored in the bundle.
        addToCartParams.putString("fb_content_type", "product");
        addToCartParams.putString("fb_currency", "TRY");
        addToCartParams.putString("fb_content", facebook.buildItemsJson(addToCartParams.getParcelableArrayList("items")));
        AppEventsLogger appEvents = BaseApplication.facebookSdk;
        Bundle eventParams = facebook.flattenBundle(addToCartParams);
        facebook.addTimestamp(eventParams);
        appEvents.logEvent("fb_mobile_add_to_cart", price, eventParams);
        AnalyticsItemMapper mapper = analyticsLogger.productMapper;
        mapper.getClass();
        AdjustEvent event = new AdjustEvent("2h94d7");
        event.addPartnerParameter("check_out_id", cartInfo.getLine().getId().toString());
        event.addPartnerParameter("cart_value", AppUtils.centsToDouble(cartInfo.getRevenue()).toString());

        // quantity of the added product in the cart, "0" when it is not there
        Iterator<CartItemInfo> infos = cartInfo.getItemInfos().iterator();
        // quantity comes from the first cart item whose product id equals the added product's id;
        // with items for ids 4 (amount 2) and 7 (amount 3) and an added product 7, the value is
        // "3".
        String quantity;
        while (true) {
            if (!infos.hasNext()) {
                quantity = "0";
                break;
            }
            CartItemInfo info = infos.next();
            if (info.getItem().getProductId().equals(addedProduct.getId())) {
                quantity = info.getItem().getAmount().toString();
                break;
            }
        }

        event.addPartnerParameter("quantity", quantity);
        event.addPartnerParameter("currency", "TRY");
        // The mapper's product parameters are added before trackEvent so they travel with this
        // event.
        mapper.addAdjustParameters(event, addedProduct);
        Adjust.trackEvent(event);
        BasketModel basket = analyticsLogger.bannerMapper.createSegmentifyObject(BasketModel.class);
        basket.setStep("add");
        basket.setProductId(addedProduct.getId().toString());
        // The Segmentify basket quantity is fixed at 1 per call, independent of the cart quantity
        // sent to Adjust.
        basket.setQuantity(1);
        basket.setPrice(AppUtils.centsToDouble(addedProduct.getShownPrice()));
        SegmentifyManager.INSTANCE.sendAddOrRemoveBasket(basket);
    }

    public AddToCartEvent(CartManager analyticsHub, ProductModel product, CartInfo cart, String variant, String listName, Integer position) {
        super();
        this.analyticsHub = analyticsHub;
        this.product = product;
        this.cart = cart;
        this.variant = variant;
        this.listName = listName;
        this.position = position;
    }
}
