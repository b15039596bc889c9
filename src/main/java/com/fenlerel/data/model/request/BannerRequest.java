package com.fenlerel.data.model.request;

/**
 * Names the banner placeholder whose banners are asked for.
 */
public class BannerRequest {

    private String placeholder;

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
