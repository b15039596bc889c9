/*
 * Adds no state of its own; all of its data comes from DistrictBase.
 */
package com.fenlerel.data.model.response.location;

import com.fenlerel.data.model.response.DistrictBase;

import java.io.Serializable;

public class City extends DistrictBase implements Serializable {
}
