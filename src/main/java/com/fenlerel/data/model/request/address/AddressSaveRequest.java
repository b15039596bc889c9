/*
 * Holds the fields a client fills in to save one address. These are flags for billing and shipping
 * use, a contact name and phone, four numeric location identifiers from city down to street, and
 * free-text detail and direction. An instance is built empty and filled through the setters. It
 * can also be copied from another instance, so subclasses such as
 * CorporateInvoiceAddressSaveRequest and DeliveryAddressSaveRequest start from a shared base and
 * add their own fields. All fields are wrapper types that start null, so an unset flag or
 * identifier stays null rather than false or zero.
 */
package com.fenlerel.data.model.request.address;

public class AddressSaveRequest {

    private Boolean billTo;
    private Boolean shipTo;
    private String name;
    private String phoneNumber;
    private Long cityId;
    private Long townId;
    private Long districtId;
    private Long streetId;
    private String detail;
    private String direction;

    public AddressSaveRequest() {}

    /**
     * Copies every field of the source into this object. The Boolean, Long and String values are
     * immutable, so calling a setter on either object later does not change the other. A null
     * source throws NullPointerException at the first getter call.
     */
    public AddressSaveRequest(AddressSaveRequest addressSaveRequest) {
        this.billTo = addressSaveRequest.getBillTo();
        this.shipTo = addressSaveRequest.getShipTo();
        this.name = addressSaveRequest.getName();
        // Reads the private field directly rather than through getPhoneNumber, which is allowed
        // inside the same class and gives the same value.
        this.phoneNumber = addressSaveRequest.phoneNumber;
        this.cityId = addressSaveRequest.getCityId();
        this.townId = addressSaveRequest.getTownId();
        this.districtId = addressSaveRequest.getDistrictId();
        this.streetId = addressSaveRequest.getStreetId();
        this.detail = addressSaveRequest.getDetail();
        this.direction = addressSaveRequest.getDirection();
    }

    public Boolean getBillTo() {
        return billTo;
    }

    public Long getCityId() {
        return cityId;
    }

    public String getDetail() {
        return detail;
    }

    public String getDirection() {
        return direction;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Boolean getShipTo() {
        return shipTo;
    }

    public Long getStreetId() {
        return streetId;
    }

    public Long getTownId() {
        return townId;
    }

    public void setBillTo(Boolean billTo) {
        this.billTo = billTo;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setShipTo(Boolean shipTo) {
        this.shipTo = shipTo;
    }

    public void setStreetId(Long streetId) {
        this.streetId = streetId;
    }

    public void setTownId(Long townId) {
        this.townId = townId;
    }
}
