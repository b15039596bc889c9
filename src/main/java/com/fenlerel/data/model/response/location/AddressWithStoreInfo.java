/*
 * Combines one Address with the store details resolved for it: the store id and StoreInfo, a
 * region id, a delivery model, a minimum cart amount and a distance message. All fields are
 * independent and null until set, and no method derives one from another.
 */
package com.fenlerel.data.model.response.location;

import java.io.Serializable;

public class AddressWithStoreInfo implements Serializable {
    private Address addressInfo;
    private String deliveryModel;
    private String distanceFromPointMessage;
    /**
     * A boxed Integer whose unit is not fixed here; null means unset, so a cart check must handle
     * null before comparing amounts.
     */
    private Integer minimumCartAmount;
    private Long regionId;

    /**
     * storeId and storeInfo are set separately and never compared, so they can name different
     * stores unless the caller keeps them aligned.
     */
    private Long storeId;
    private StoreInfo storeInfo;

    public Address getAddressInfo() {
        return this.addressInfo;
    }

    public String getDeliveryModel() {
        return this.deliveryModel;
    }

    public String getDistanceFromPointMessage() {
        return this.distanceFromPointMessage;
    }

    public Integer getMinimumCartAmount() {
        return this.minimumCartAmount;
    }

    public Long getRegionId() {
        return this.regionId;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public StoreInfo getStoreInfo() {
        return this.storeInfo;
    }

    public void setAddressInfo(Address addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setDeliveryModel(String deliveryModel) {
        this.deliveryModel = deliveryModel;
    }

    public void setDistanceFromPointMessage(String distanceFromPointMessage) {
        this.distanceFromPointMessage = distanceFromPointMessage;
    }

    public void setMinimumCartAmount(Integer minimumCartAmount) {
        this.minimumCartAmount = minimumCartAmount;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }
}
