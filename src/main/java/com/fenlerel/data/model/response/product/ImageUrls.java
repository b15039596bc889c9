package com.fenlerel.data.model.response.product;

import java.io.Serializable;
import java.util.Map;

/**
 * The URLs of one image by use, e.g. "PRODUCT_DETAIL", "CAMPAIGN_LIST", "BRAND". A missing key
 * reads as null.
 */
public class ImageUrls implements Serializable {
    private Map<String, String> urls;

    public Map<String, String> getUrls() {
        return this.urls;
    }

    public void setUrls(Map<String, String> urls) {
        this.urls = urls;
    }
}
