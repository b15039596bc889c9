/*
 * Each setter stores one value, and this class never reads any field back, so any field whose
 * setter is not called stays null.
 */
package com.fenlerel.data.model.request.address;

/**
 * An address picked on the map with the form's details. id is set only when an existing address
 * is edited.
 */
public class AddressAddRequest {

    /**
     * Building, door and floor numbers are kept as text rather than numbers, so whatever the form
     * accepts is stored unchanged.
     */
    private String buildingNumber;
    private String detail;
    private String direction;
    private String doorNumber;
    private String floorNumber;
    private Long id;
    /**
     * Coordinates are boxed Doubles, so a point that was never set stays null rather than becoming
     * 0.0.
     */
    private Double latitude;
    private Double longitude;
    private String name;

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDoorNumber(String doorNumber) {
        this.doorNumber = doorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setId(Long id) {
        this.id = id;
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
}
