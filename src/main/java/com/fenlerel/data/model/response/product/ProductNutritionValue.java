package com.fenlerel.data.model.response.product;

/**
 * One row of the nutrition table, built from a property's name and value.
 */
public class ProductNutritionValue {
    private String name;
    private String value;

    public ProductNutritionValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
