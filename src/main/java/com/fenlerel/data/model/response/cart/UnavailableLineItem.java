/*
 * Holds one cart line's identifiers, name, images and unit label together with its quantity before
 * and after a change, kept both as numbers and as display strings, in a serializable bean whose
 * getters and setters pass values straight through.
 */
package com.fenlerel.data.model.response.cart;

import java.io.Serializable;
import java.util.Map;

public class UnavailableLineItem implements Serializable {

    private Map<String, String> dimensionImageUrlMap;
    /**
     * id, lineId and productId are three separate Long values that may each be null; nothing here
     * ties them to one another.
     */
    private Long id;
    private Long lineId;
    private String name;
    /**
     * The numeric quantities and the shown strings are set independently; no code keeps
     * shownNewQuantity in step with newQuantity or derives a removed amount from previousQuantity
     * and newQuantity.
     */
    private Integer newQuantity;
    private Integer previousQuantity;
    private Long productId;
    private String shownNewQuantity;
    private String shownRemovedQuantity;
    private String unitLabel;

    /**
     * Leaves every field null, so readers must expect nulls until the setters run.
     */
    public UnavailableLineItem() {
    }

    public Map<String, String> getDimensionImageUrlMap() {
        return dimensionImageUrlMap;
    }

    public Long getId() {
        return id;
    }

    public Long getLineId() {
        return lineId;
    }

    public String getName() {
        return name;
    }

    public Integer getNewQuantity() {
        return newQuantity;
    }

    public Integer getPreviousQuantity() {
        return previousQuantity;
    }

    public Long getProductId() {
        return productId;
    }

    public String getShownNewQuantity() {
        return shownNewQuantity;
    }

    public String getShownRemovedQuantity() {
        return shownRemovedQuantity;
    }

    public String getUnitLabel() {
        return unitLabel;
    }

    public void setDimensionImageUrlMap(Map<String, String> dimensionImageUrlMap) {
        this.dimensionImageUrlMap = dimensionImageUrlMap;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewQuantity(Integer newQuantity) {
        this.newQuantity = newQuantity;
    }

    public void setPreviousQuantity(Integer previousQuantity) {
        this.previousQuantity = previousQuantity;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setShownNewQuantity(String shownNewQuantity) {
        this.shownNewQuantity = shownNewQuantity;
    }

    public void setShownRemovedQuantity(String shownRemovedQuantity) {
        this.shownRemovedQuantity = shownRemovedQuantity;
    }

    public void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
    }
}
