/*
 * Extends DistrictBase with the id of a parent town and a zip code, both boxed and null until set.
 */
package com.fenlerel.data.model.response.location;

import com.fenlerel.data.model.response.DistrictBase;

import java.io.Serializable;

public class District extends DistrictBase implements Serializable {

    private Long townId;
    /**
     * Stored as a number, so a zip code written with a leading zero does not keep that zero.
     */
    private Integer zipCode;

    public Long getTownId() {
        return this.townId;
    }

    public Integer getZipCode() {
        return this.zipCode;
    }

    public void setTownId(Long townId) {
        this.townId = townId;
    }

    public void setZipCode(Integer zipCode) {
        this.zipCode = zipCode;
    }
}
