package com.fenlerel.data.model;

/**
 * Sale unit of a product. The constants carry the names of StoreProductInfo.UnitEnum, since
 * converters map between the two by name, and the name is what the cart requests send.
 */
public enum Unit {

    PIECE,
    GRAM,
    MILLILITER,
    BUNCH,
    MILLIMETER,
    SET,
    TOME,
    SACK,
    SQUARE_MILLIMETER,
    CUBIC_MILLIMETER,
    ROLL,
    PACKET;

    /**
     * The amount counted in this unit, as the quantity analytics report. Cart amounts are already
     * kept in the product's own unit, so the number stays the same; no amount counts as 0.
     */
    public double toSelf(Integer amount) {
        return amount == null ? 0 : amount.doubleValue();
    }
}
