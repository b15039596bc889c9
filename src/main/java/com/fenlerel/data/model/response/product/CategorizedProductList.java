/*
 * Plain holder pairing one category summary with the store products listed under it.
 */
package com.fenlerel.data.model.response.product;

import com.fenlerel.data.model.ProductModel;

import java.io.Serializable;
import java.util.List;

public class CategorizedProductList implements Serializable {
    private SimpleCategory categoryInfo;
    /**
     * Held by reference and may be null; the setter stores the caller's list as is, and the getter
     * returns that same object.
     */
    private List<ProductModel> storeProductInfos;

    public SimpleCategory getCategoryInfo() {
        return categoryInfo;
    }

    public List<ProductModel> getStoreProductInfos() {
        return storeProductInfos;
    }

    public void setCategoryInfo(SimpleCategory categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public void setStoreProductInfos(List<ProductModel> storeProductInfos) {
        this.storeProductInfos = storeProductInfos;
    }
}
