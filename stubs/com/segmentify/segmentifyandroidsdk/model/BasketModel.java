// Stand-in for the Segmentify Android SDK (not served by the registry):
// a product added to or removed from the basket.
package com.segmentify.segmentifyandroidsdk.model;

public class BasketModel extends SegmentifyObject {
    private String step;
    private String productId;
    private Integer quantity;
    private Double price;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
