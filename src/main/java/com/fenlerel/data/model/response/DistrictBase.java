package com.fenlerel.data.model.response;

import java.io.Serializable;

/**
 * Common base of the location levels (city, town, district, street).
 */
public class DistrictBase implements Serializable {
}
