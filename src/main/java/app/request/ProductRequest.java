package app.request;

import com.fenlerel.data.model.ProductModel;

public class ProductRequest {

    public boolean isIncrease;
    public ProductModel product;
    public int quantity;

    /**
     * isIncrease is true when the change raises the amount. Quantity is kept as given, and zero or
     * negative values are not rejected.
     */
    public ProductRequest(ProductModel product, int quantity, boolean isIncrease, String price, String originalPrice) {
        this.product = product;
        this.quantity = quantity;
        this.isIncrease = isIncrease;
    }
}
