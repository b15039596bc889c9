/*
 * Builds a brand tree where each node has a title and image plus either a brand id or a list of
 * child BrandModel nodes, depending on which constructor made it.
 */
package com.fenlerel.data.model.response;

import java.util.List;

public class BrandModel {
    private Long brandId;
    private String imageUrl;
    private List<BrandModel> subBrandList;
    private String title;

    /**
     * Leaves subBrandList null; a bare null as the third argument matches both constructors and
     * does not compile without a cast.
     */
    public BrandModel(String title, String imageUrl, Long brandId) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.brandId = brandId;
    }

    /**
     * Leaves brandId null; the list is stored by reference, so later changes to it appear under
     * this node.
     */
    public BrandModel(String title, String imageUrl, List<BrandModel> subBrandList) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.subBrandList = subBrandList;
    }

    public Long getBrandId() {
        return this.brandId;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public List<BrandModel> getSubBrandList() {
        return this.subBrandList;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubBrandList(List<BrandModel> subBrandList) {
        this.subBrandList = subBrandList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
