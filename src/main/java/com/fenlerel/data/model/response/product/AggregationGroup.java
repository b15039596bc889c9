/*
 * Named group of aggregations with the request-parameter key they share. Its raw type string is
 * mapped on each read to AggregationType, and anything unrecognised falls back to OTHER.
 */
package com.fenlerel.data.model.response.product;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AggregationGroup implements Serializable {
    private String label;
    private String requestParamKey;
    /**
     * May be null when never set; the getter returns this same list instance.
     */
    private ArrayList<Aggregation> aggregationInfos;

    private String type;

    public enum AggregationType {
        CATEGORY,
        BRAND,
        DISCOUNT,
        SIZE,
        PIECE,
        OTHER;

        /**
         * Exact, case-sensitive name match: "BRAND" gives BRAND, while "brand", "OTHER" or any
         * unknown value reach the final OTHER.
         */
        public static AggregationType convert(String value){
            // TextUtils.isEmpty treats both null and "" as empty, which keeps the equals calls
            // below from seeing null.
            if (TextUtils.isEmpty(value)){
                return OTHER;
            }
            if (value.equals(CATEGORY.name())) {
                return CATEGORY;
            }
            if (value.equals(BRAND.name())){
                return BRAND;
            }
            if (value.equals(DISCOUNT.name())){
                return DISCOUNT;
            }
            if (value.equals(SIZE.name())){
                return SIZE;
            }
            if (value.equals(PIECE.name())){
                return PIECE;
            }

            return OTHER;
        }
    }

    public ArrayList<Aggregation> getAggregationInfos() {
        return aggregationInfos;
    }

    public String getLabel() {
        return label;
    }

    public String getRequestParamKey() {
        return requestParamKey;
    }

    public void setAggregationInfos(ArrayList<Aggregation> aggregationInfos) {
        this.aggregationInfos = aggregationInfos;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRequestParamKey(String requestParamKey) {
        this.requestParamKey = requestParamKey;
    }

    /**
     * Recomputed from the stored string on every call; an unset type gives OTHER.
     */
    public AggregationType getAggregationType() {
        return AggregationType.convert(type);
    }

    public void setType(String type) {
        this.type = type;
    }
}
