/*
 * Holds one page of a product search response: the products, the total hit count, the page count,
 * the aggregation groups used for filtering, the sort options and metadata. Plain getters and
 * setters, with no checks or derived values.
 */
package com.fenlerel.data.model.response.product;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchInfo {
    /**
     * The literal "CATEGORY", made available through the static getCATEGORY accessor.
     */
    private static final String CATEGORY = "CATEGORY";
    private ArrayList<AggregationGroup> aggregationGroups;
    /**
     * Boxed, so it is null when the response omits it, and callers must check before unboxing.
     */
    private Long hitCount;
    private ProductSearchMetaData metaData;
    private Integer pageCount;
    private ArrayList<SortCriteria> sortCriteria;
    private List<StoreProductInfo> storeProductInfos;

    public static String getCATEGORY() {
        return CATEGORY;
    }

    public ArrayList<AggregationGroup> getAggregationGroups() {
        return aggregationGroups;
    }

    public Long getHitCount() {
        return hitCount;
    }

    public ProductSearchMetaData getMetaData() {
        return metaData;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public ArrayList<SortCriteria> getSortCriteria() {
        return sortCriteria;
    }

    public List<StoreProductInfo> getStoreProductInfos() {
        return storeProductInfos;
    }

    public void setAggregationGroups(ArrayList<AggregationGroup> aggregationGroups) {
        this.aggregationGroups = aggregationGroups;
    }

    public void setHitCount(Long hitCount) {
        this.hitCount = hitCount;
    }

    public void setMetaData(ProductSearchMetaData metaData) {
        this.metaData = metaData;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public void setSortCriteria(ArrayList<SortCriteria> sortCriteria) {
        this.sortCriteria = sortCriteria;
    }

    public void setStoreProductInfos(List<StoreProductInfo> storeProductInfos) {
        this.storeProductInfos = storeProductInfos;
    }
}
