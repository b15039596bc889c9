/*
 * Extends DistrictBase with the id of its parent district and a free-text type, both null until
 * set.
 */
package com.fenlerel.data.model.response.location;

import com.fenlerel.data.model.response.DistrictBase;

import java.io.Serializable;

public class Street extends DistrictBase implements Serializable {
    /**
     * Only the id is kept, not a District object, so the district's own fields are not reachable
     * from a Street.
     */
    private Long districtId;
    private String type;

    public Long getDistrictId() {
        return this.districtId;
    }

    public String getType() {
        return this.type;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
