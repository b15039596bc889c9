/*
 * A town in a location response; its fields are inherited from DistrictBase.
 */
package com.fenlerel.data.model.response.location;

import com.fenlerel.data.model.response.DistrictBase;

import java.io.Serializable;

public class Town extends DistrictBase implements Serializable {
}
