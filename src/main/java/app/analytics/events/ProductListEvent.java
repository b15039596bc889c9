/*
 * Logs a view_item_list event for a list of products shown to the user when run as an RxJava
 * Action. Each product becomes an item bundle through buildProductBundle with a null position. The
 * search term, together with a list name built from the term and category, describes the list.
 */
package app.analytics.events;

import android.os.Bundle;

import com.fenlerel.data.model.ProductModel;

import app.analytics.AnalyticsTracker;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public final class ProductListEvent implements Action {

    public final CartManager analyticsHub;
    public final List cartItems;
    public final String searchTerm;
    public final String category;
    public final boolean inStock;

    @Override public final void run() {
        CartManager hub = this.analyticsHub;
        List products = this.cartItems;
        String term = this.searchTerm;
        String listCategory = this.category;
        AnalyticsTracker analyticsLogger = hub.session;
        analyticsLogger.getClass();
        ArrayList itemBundles = new ArrayList();

        // The raw list is cast element by element to ProductModel; any other element type throws
        // ClassCastException.
        for (ProductModel product : (List<ProductModel>) products) {
            double amount = product.getUnit().toSelf(product.getCartAmount());
            itemBundles.add(analyticsLogger.buildProductBundle(product, amount, term, listCategory, null));
        }

        // An empty product list logs nothing at all.
        if (!itemBundles.isEmpty()) {

            Bundle listParams = new Bundle();
            listParams.putString("search_term", term);

            listParams.putString("item_list", analyticsLogger.buildItemListName(term, listCategory));
            listParams.putParcelableArrayList("items", itemBundles);
            analyticsLogger.logEvent("view_item_list", listParams);
        }

    }

    public ProductListEvent(CartManager analyticsHub, List cartItems, String searchTerm, String category, boolean inStock) {
        super();
        this.analyticsHub = analyticsHub;
        this.cartItems = cartItems;
        this.searchTerm = searchTerm;
        this.category = category;
        this.inStock = inStock;
    }
}
