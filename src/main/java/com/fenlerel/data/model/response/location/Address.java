/*
 * Holds one address record as plain mutable state: contact names and phone, building, floor and
 * door numbers, free-text detail and direction, coordinates, tax fields and the billTo and shipTo
 * flags, plus nested City, District, Street and Town objects. Every field starts as null and
 * changes only through its setter. No method validates, derives or cross-checks a value, so
 * keeping related fields consistent is up to the caller. Getters and setters pass references
 * straight through without copying.
 */
package com.fenlerel.data.model.response.location;

import java.io.Serializable;
import java.util.Date;

public class Address implements Serializable {
    /**
     * Fixes the serialization stream version at 1, so serialized forms stay readable after
     * compatible field changes, with fields missing from the stream left null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed flags such as active, billTo and shipTo can be null when unset, so unboxing them
     * directly, as in if (getActive()), throws a NullPointerException, while Boolean.TRUE.equals
     * treats null as false.
     */
    private Boolean active;
    private Boolean billTo;
    private String buildingNumber;
    /**
     * Nested location objects are held as whole instances; City, District and Street each extend
     * DistrictBase, and each stays null until its setter runs.
     */
    private City city;

    /**
     * java.util.Date is mutable and getCreatedAt returns this same instance, so a caller that
     * changes the returned value changes this address too.
     */
    private Date createdAt;
    private String detail;
    private String direction;
    private District district;

    /**
     * Kept apart from the district object, so setting one leaves the other as it was, and the two
     * can disagree unless the caller sets both.
     */
    private Long districtId;
    private String doorNumber;
    private String firstName;
    private String floorNumber;

    private String fullAddress;
    private Long id;
    private String lastName;
    /**
     * Coordinates are boxed Doubles and either can be null, so any distance or map computation
     * must check both before unboxing.
     */
    private Double latitude;

    private Double longitude;
    private String name;

    /**
     * objectId and objectType are stored as a pair with no check between them; here objectId is a
     * Long, while NotificationData keeps its objectId as a String.
     */
    private Long objectId;
    private String objectType;
    private String phoneNumber;
    private Boolean shipTo;

    private Street street;
    private String taxNumber;
    private String taxOffice;
    private String taxPayer;
    private Town town;

    /**
     * Returns the literal 1L rather than reading serialVersionUID, so the two must be edited
     * together to stay equal.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }

    public Boolean getActive() {
        return this.active;
    }

    public Boolean getBillTo() {
        return this.billTo;
    }

    public String getBuildingNumber() {
        return this.buildingNumber;
    }

    public City getCity() {
        return this.city;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getDirection() {
        return this.direction;
    }

    public District getDistrict() {
        return this.district;
    }

    public Long getDistrictId() {
        return this.districtId;
    }

    public String getDoorNumber() {
        return this.doorNumber;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getFloorNumber() {
        return this.floorNumber;
    }

    public String getFullAddress() {
        return this.fullAddress;
    }

    public Long getId() {
        return this.id;
    }

    public String getLastName() {
        return this.lastName;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    public Long getObjectId() {
        return this.objectId;
    }

    public String getObjectType() {
        return this.objectType;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public Boolean getShipTo() {
        return this.shipTo;
    }

    public Street getStreet() {
        return this.street;
    }

    public String getTaxNumber() {
        return this.taxNumber;
    }

    public String getTaxOffice() {
        return this.taxOffice;
    }

    public String getTaxPayer() {
        return this.taxPayer;
    }

    public Town getTown() {
        return this.town;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setBillTo(Boolean billTo) {
        this.billTo = billTo;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setDoorNumber(String doorNumber) {
        this.doorNumber = doorNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setShipTo(Boolean shipTo) {
        this.shipTo = shipTo;
    }

    public void setStreet(Street street) {
        this.street = street;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setTaxOffice(String taxOffice) {
        this.taxOffice = taxOffice;
    }

    public void setTaxPayer(String taxPayer) {
        this.taxPayer = taxPayer;
    }

    public void setTown(Town town) {
        this.town = town;
    }
}
