package app.request;

import com.fenlerel.data.model.ProductModel;

public class ProductRequest {

    public boolean replace;
    public ProductModel product;
    public int quantity;

    /**
     * replace takes the isCart flag. Quantity is kept as given, and zero or negative values are
     * not rejected.
     */
    public ProductRequest(ProductModel product, int quantity, boolean isCart, String price, String originalPrice) {
        this.product = product;
        this.quantity = quantity;
        this.replace = isCart;
    }
}
