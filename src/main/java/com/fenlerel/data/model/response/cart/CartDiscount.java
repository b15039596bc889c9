package com.fenlerel.data.model.response.cart;

import com.fenlerel.data.model.response.DiscountBase;

import java.io.Serializable;

/**
 * A discount applied to the cart as a whole; all its state comes from DiscountBase.
 */
public class CartDiscount extends DiscountBase implements Serializable {
}
