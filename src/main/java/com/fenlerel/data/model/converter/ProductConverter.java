/*
 * Builds ProductModel instances from three response shapes: catalog StoreProductInfo, cart
 * CartItemInfo and order OrderItemInfo. Cart and order items pass through getProductModel, which
 * copies the shared SimpleProduct fields; each caller then adds cart amount, note and line id from
 * the relevant line. Catalog products are copied field by field in the two-argument
 * convertToProductModel. Cart state is found by a linear scan of CartInfo's items for the same
 * product id, and a product with no cart line gets cart amount 0. The list methods map items one
 * to one into a new list and return an empty list for null input; fillCartInfo instead mutates and
 * returns the models it was given.
 */
package com.fenlerel.data.model.converter;

import android.text.TextUtils;

import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.Unit;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.cart.CartItemInfo;
import com.fenlerel.data.model.response.cart.SimpleProduct;
import com.fenlerel.data.model.response.order.OrderItemInfo;
import com.fenlerel.data.model.response.product.BrandInfo;
import com.fenlerel.data.model.response.product.ImageUrls;
import com.fenlerel.data.model.response.product.StoreProductInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductConverter {

    private ProductConverter() {
    }

    /**
     * Keeps order and duplicates: two cart lines for the same product yield two models.
     */
    public static List<ProductModel> convertCartToProductModels(List<CartItemInfo> itemInfos) {
        List<ProductModel> productModels = new ArrayList<>();
        if (itemInfos != null) {
            for (CartItemInfo itemInfo : itemInfos) {
                productModels.add(convertToProductModel(itemInfo));
            }
        }
        return productModels;
    }

    /**
     * Order lines are paired with the current cart, not with their own ordered amounts. A product
     * ordered three times but now in the cart twice gets cart amount 2, and one no longer in the
     * cart gets 0. Each lookup scans the whole cart, so the cost grows with order size times cart
     * size.
     */
    public static List<ProductModel> convertOrderItemInfosToProductModels(List<OrderItemInfo> orderItems, CartInfo cartInfo) {

        List<ProductModel> productModels = new ArrayList<>();
        if (orderItems != null) {
            for (OrderItemInfo orderItem : orderItems) {
                CartItemInfo matchingCartItem = getMatchingCartItem(orderItem, cartInfo);
                productModels.add(convertToProductModel(orderItem, matchingCartItem));
            }
        }
        return productModels;
    }

    public static ProductModel convertToProductModel(CartItemInfo itemInfo) {

        SimpleProduct product = itemInfo.getProduct();

        // The id comes from the cart line item, not from the SimpleProduct.
        ProductModel productModel = getProductModel(product, itemInfo.getItem().getProductId());
        // Discounts are copied only on this cart path; the order-item overloads leave them null.
        productModel.setDiscounts(product.getDiscounts());
        productModel.setDiscountDescriptions(product.getDiscountDescriptions());
        productModel.setCartAmount(itemInfo.getItem().getAmount());
        productModel.setNote(itemInfo.getItem().getNote());
        productModel.setLineId(itemInfo.getItem().getLineId());
        productModel.setSku(product.getSku());

        if (productModel.getStatus() == null) {
            productModel.setStatus(product.getStatus());
        }

        return productModel;
    }

    /**
     * Uses the order line's own amount, note and line id as the cart fields, without any cart
     * lookup.
     */
    public static ProductModel convertToProductModel(OrderItemInfo orderItem) {
        SimpleProduct product = orderItem.getProduct();

        ProductModel productModel = getProductModel(product, orderItem.getItem().getProductId());

        productModel.setCartAmount(orderItem.getItem().getAmount());
        productModel.setNote(orderItem.getItem().getNote());
        productModel.setLineId(orderItem.getItem().getLineId());
        productModel.setSku(product.getSku());

        if (productModel.getStatus() == null) {
            productModel.setStatus(product.getStatus());
        }

        return productModel;
    }

    public static ProductModel convertToProductModel(OrderItemInfo orderItem, CartItemInfo matchingItemInfo) {

        SimpleProduct product = orderItem.getProduct();
        ProductModel productModel = getProductModel(product, orderItem.getItem().getProductId());
        // With no matching cart line only the amount is set, to 0; note and line id stay null, and
        // sku keeps the value getProductModel already set.
        if (matchingItemInfo != null) {
            productModel.setCartAmount(matchingItemInfo.getItem().getAmount());
            productModel.setNote(matchingItemInfo.getItem().getNote());
            productModel.setLineId(matchingItemInfo.getItem().getLineId());
            productModel.setSku(product.getSku());
        } else {
            productModel.setCartAmount(0);
        }
        if (productModel.getStatus() == null) {
            productModel.setStatus(product.getStatus());
        }
        return productModel;
    }

    /**
     * itemInfo may be null, which means the product is not in the cart.
     */
    public static ProductModel convertToProductModel(StoreProductInfo productInfo, CartItemInfo itemInfo) {
        ProductModel productModel = new ProductModel();
        productModel.setId(productInfo.getId());
        productModel.setName(productInfo.getName());
        productModel.setNewProduct(productInfo.getNewProduct());
        productModel.setMigroskop(productInfo.isMigroskop());
        productModel.setBadges(productInfo.getBadges());
        productModel.setBrand(productInfo.getBrand());
        productModel.setCategory(productInfo.getCategory());
        productModel.setRegularPrice(productInfo.getRegularPrice());
        // Derived rather than copied: regular 1000, sale 850 and loyalty 800 give 800. All three
        // prices must be non-null, or getShownPrice throws.
        productModel.setShownPrice(getShownPrice(productInfo.getRegularPrice(), productInfo.getSalePrice(), productInfo.getLoyaltyPrice()));
        productModel.setDescription(productInfo.getDescription());
        productModel.setImages(productInfo.getImages());
        productModel.setIncrementAmount(productInfo.getIncrementAmount());
        productModel.setMaxAmount(productInfo.getMaxAmount());
        productModel.setStatus(productInfo.getStatus());
        // Maps between the response enum and Unit by constant name, so a response unit with no
        // same-named Unit constant makes valueOf fail. A null unit throws NullPointerException at
        // name().
        productModel.setUnit(Unit.valueOf(productInfo.getUnit().name()));
        productModel.setUnitAmount(productInfo.getUnitAmount());
        productModel.setInitialIncrementAmount(productInfo.getInitialIncrementAmount());
        productModel.setSku(productInfo.getSku());
        productModel.setUseOnlyAlternativeUnit(productInfo.isUseOnlyAlternativeUnit());
        // Without an alternative unit the four alternative amounts stay null, which matters for
        // getAlternativeUnitInitialIncrementAmount.
        if (productInfo.getAlternativeUnit() != null) {
            productModel.setAlternativeUnitIncrementAmount(productInfo.getAlternativeUnitIncrementAmount());
            productModel.setAlternativeUnitMaxAmount(productInfo.getAlternativeUnitMaxAmount());
            productModel.setAlternativeUnitValue(productInfo.getAlternativeUnitValue());
            productModel.setAlternativeUnitInitialIncrementAmount(productInfo.getAlternativeUnitInitialIncrementAmount());
        }
        if (itemInfo != null) {
            productModel.setCartAmount(itemInfo.getItem().getAmount());
            productModel.setNote(itemInfo.getItem().getNote());
            productModel.setLineId(itemInfo.getItem().getLineId());
        } else {
            productModel.setCartAmount(0);
        }
        productModel.setProductTags(productInfo.getProductTags());
        productModel.setDiscounts(productInfo.getDiscounts());
        productModel.setDiscountDescriptions(productInfo.getDiscountDescriptions());
        productModel.setPropertyInfosMap(productInfo.getPropertyInfosMap());
        if (productInfo.getCategoryAscendants() != null)
            productModel.setCategoryAscendants(productInfo.getCategoryAscendants());
        productModel.setPrettyName(productInfo.getPrettyName());
        return productModel;

    }

    /**
     * Single-product counterpart of the list overload: finds this product's cart line, if there is
     * one, then converts.
     */
    public static ProductModel convertToProductModelWithCartInfo(StoreProductInfo productInfo, CartInfo cartInfo) {
        CartItemInfo matchingItemInfo = getMatchingCartItem(productInfo, cartInfo);
        return convertToProductModel(productInfo, matchingItemInfo);
    }

    public static List<ProductModel> convertToProductModels(List<OrderItemInfo> orderItems) {
        List<ProductModel> productModels = new ArrayList<>();
        if (orderItems != null) {
            for (OrderItemInfo orderItem : orderItems) {
                productModels.add(convertToProductModel(orderItem));
            }
        }
        return productModels;
    }

    /**
     * Each product triggers a full scan of the cart items.
     */
    public static List<ProductModel> convertToProductModels(List<StoreProductInfo> productInfos, CartInfo cartInfo) {
        List<ProductModel> productModels = new ArrayList<>();
        if (productInfos != null) {
            for (StoreProductInfo productInfo : productInfos) {
                CartItemInfo matchingCartItem = getMatchingCartItem(productInfo, cartInfo);
                productModels.add(convertToProductModel(productInfo, matchingCartItem));
            }
        }
        return productModels;
    }

    /**
     * The list itself must be non-null. An unmatched model gets amount 0 but keeps any note and
     * line id it already had, and a null cartInfo resets every amount to 0.
     */
    public static List<ProductModel> fillCartInfo(List<ProductModel> productModels, CartInfo cartInfo) {

        for (ProductModel productModel : productModels) {
            CartItemInfo matchingCartItem = getMatchingCartItem(productModel, cartInfo);
            if (matchingCartItem != null) {
                productModel.setCartAmount(matchingCartItem.getItem().getAmount());
                productModel.setNote(matchingCartItem.getItem().getNote());
                productModel.setLineId(matchingCartItem.getItem().getLineId());
            } else {
                productModel.setCartAmount(0);
            }
        }

        return productModels;
    }

    /**
     * Same update as fillCartInfo for one model, returning the same instance it received.
     */
    public static ProductModel fillCartInfoIntoSingleModel(ProductModel productModel, CartInfo cartInfo) {
        CartItemInfo matchingCartItem = getMatchingCartItem(productModel, cartInfo);
        if (matchingCartItem != null) {
            productModel.setCartAmount(matchingCartItem.getItem().getAmount());
            productModel.setNote(matchingCartItem.getItem().getNote());
            productModel.setLineId(matchingCartItem.getItem().getLineId());
        } else {
            productModel.setCartAmount(0);
        }
        return productModel;
    }

    /**
     * Scans every cart line without stopping, so when several lines share the product id the last
     * one wins: lines for ids 7, 9, 7 return the third. A null cart or an empty or null item list
     * returns null. A cart line with a null product id throws NullPointerException at equals.
     */
    private static CartItemInfo getMatchingCartItem(ProductModel product, CartInfo cartInfo) {
        if (cartInfo == null) {
            return null;
        }
        CartItemInfo matchingItemInfo = null;
        List<CartItemInfo> cartItemInfos = cartInfo.getItemInfos();
        if (cartItemInfos != null && !cartItemInfos.isEmpty()) {
            for (CartItemInfo itemInfo : cartItemInfos) {
                if (itemInfo.getItem().getProductId().equals(product.getId())) {
                    matchingItemInfo = itemInfo;
                }
            }
        }
        return matchingItemInfo;
    }

    /**
     * Same last-match scan, keyed on the order line's product id.
     */
    private static CartItemInfo getMatchingCartItem(OrderItemInfo matchingOrderItem, CartInfo cartInfo) {
        if (cartInfo == null) {
            return null;
        }
        CartItemInfo matchingItemInfo = null;
        List<CartItemInfo> cartItemInfos = cartInfo.getItemInfos();
        if (cartItemInfos != null && !cartItemInfos.isEmpty()) {
            for (CartItemInfo itemInfo : cartItemInfos) {
                if (itemInfo.getItem().getProductId().equals(matchingOrderItem.getItem().getProductId())) {
                    matchingItemInfo = itemInfo;
                }
            }
        }
        return matchingItemInfo;
    }

    /**
     * Same last-match scan, keyed on the catalog product's id.
     */
    private static CartItemInfo getMatchingCartItem(StoreProductInfo product, CartInfo cartInfo) {
        if (cartInfo == null) {
            return null;
        }
        CartItemInfo matchingItemInfo = null;
        List<CartItemInfo> cartItemInfos = cartInfo.getItemInfos();
        if (cartItemInfos != null && !cartItemInfos.isEmpty()) {
            for (CartItemInfo itemInfo : cartItemInfos) {
                if (itemInfo.getItem().getProductId().equals(product.getId())) {
                    matchingItemInfo = itemInfo;
                }
            }
        }
        return matchingItemInfo;
    }

    /**
     * Builds the part common to cart and order items; callers then fill cart amount, note, line id
     * and, on the cart path, discounts. productId is passed in separately because it comes from
     * the line item rather than from the product.
     */
    private static ProductModel getProductModel(SimpleProduct product, Long productId) {
        ProductModel productModel = new ProductModel();
        productModel.setId(productId);
        productModel.setName(product.getName());
        BrandInfo brandInfo = new BrandInfo();
        // The brand carries only a name, with a null or empty name stored as an empty string;
        // other BrandInfo fields keep their defaults.
        brandInfo.setName(TextUtils.isEmpty(product.getBrandName()) ? "" : product.getBrandName());
        productModel.setBrand(brandInfo);
        productModel.setMigroskop(product.isMigroskop());
        productModel.setNewProduct(product.isNewProduct());
        productModel.setBadges(product.getBadges());
        productModel.setRegularPrice(product.getRegularPrice());
        productModel.setShownPrice(product.getShownPrice());
        productModel.setDescription(product.getDescription());
        productModel.setUseOnlyAlternativeUnit(product.isUseOnlyAlternativeUnit());
        ImageUrls imageUrls = new ImageUrls();
        // Wraps the product's single dimension-to-url map as one ImageUrls inside an immutable
        // one-element list.
        imageUrls.setUrls(product.getDimensionImageUrlMap());
        productModel.setImages(Collections.singletonList(imageUrls));
        productModel.setIncrementAmount(product.getIncrementAmount());
        productModel.setMaxAmount(product.getMaxAmount());
        // Resolves the unit from the product's unit name through Unit.valueOf, the same name
        // lookup the catalog path makes after calling name().
        productModel.setUnit(Unit.valueOf(product.getUnit()));
        productModel.setUnitAmount(product.getUnitAmount());
        productModel.setSku(product.getSku());
        productModel.setStatus(product.getStatus());
        productModel.setInitialIncrementAmount(product.getInitialIncrementAmount());
        if (product.getAlternativeUnit() != null) {
            productModel.setAlternativeUnitIncrementAmount(product.getAlternativeUnitIncrementAmount());
            productModel.setAlternativeUnitMaxAmount(product.getAlternativeUnitMaxAmount());
            productModel.setAlternativeUnitValue(product.getAlternativeUnitValue());
            productModel.setAlternativeUnitInitialIncrementAmount(product.getAlternativeUnitInitialIncrementAmount());
        }
        return productModel;
    }

    // The lowest of the regular, sale and loyalty prices
    public static Integer getShownPrice(Integer regularPrice, Integer salePrice, Integer loyaltyPrice) {
        // Unboxes all three arguments, so any null throws NullPointerException. Example: regular
        // 1200, sale 1200 and loyalty 1100 give 1100.
        int shownPrice = Math.min(Math.min(salePrice, loyaltyPrice), regularPrice);
        return shownPrice;
    }
}
