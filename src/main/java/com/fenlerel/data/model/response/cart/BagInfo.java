/*
 * Gson-mapped bag data for a cart: the JSON keys PLASTIC_BAG and CLOTH_BAG fill the two nested
 * objects, each carrying amount, ordered amount with bag, price and quantity. The nested classes
 * have getters only, so their values can only be set by reflection, as Gson does, and every field
 * is a boxed Integer left null when the JSON omits it.
 */
package com.fenlerel.data.model.response.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BagInfo implements Serializable {

    public static class ClothBagInfo implements Serializable {
        private Integer amount = null;
        private Integer orderedAmountWithBag = null;
        private Integer price = null;
        private Integer quantity = null;

        public Integer getAmount() {
            return amount;
        }

        public Integer getOrderedAmountWithBag() {
            return orderedAmountWithBag;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getQuantity() {
            return quantity;
        }
    }

    public static class PlasticBagInfo implements Serializable {
        private Integer amount = null;
        private Integer orderedAmountWithBag = null;
        private Integer price = null;
        private Integer quantity = null;

        public Integer getAmount() {
            return amount;
        }

        public Integer getOrderedAmountWithBag() {
            return orderedAmountWithBag;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getQuantity() {
            return quantity;
        }
    }

    /**
     * The annotation names replace the field names as JSON keys, so renaming these fields does not
     * change which keys are read.
     */
    @SerializedName("PLASTIC_BAG")
    private PlasticBagInfo plasticBagInfo = null;

    @SerializedName("CLOTH_BAG")
    private ClothBagInfo clothBagInfo = null;

    public ClothBagInfo getClothBagInfo() {
        return clothBagInfo;
    }

    public PlasticBagInfo getPlasticBagInfo() {
        return plasticBagInfo;
    }
}
