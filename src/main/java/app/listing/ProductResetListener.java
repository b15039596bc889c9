/*
 * A DebouncedClickListener whose debounced click passes its adapter and product to
 * ProductListAdapter.openDetail.
 */
package app.listing;

import android.view.View;

import app.masterpass.cards.DebouncedClickListener;
import com.fenlerel.data.model.ProductModel;

public class ProductResetListener extends DebouncedClickListener {
    public final ProductListAdapter adapter;
    public final ProductModel product;

    public ProductResetListener(ProductListAdapter adapter, ProductModel product) {
        this.adapter = adapter;
        this.product = product;
    }

    /**
     * The cart amount is not reset here; this makes the same openDetail call as
     * ProductClearListener and ProductDecrementListener.
     */
    @Override
    public void onDebouncedClick(View v) { ProductListAdapter.openDetail(this.adapter, this.product); }
}
