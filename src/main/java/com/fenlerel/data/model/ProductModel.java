/*
 * Holds one product merged from catalog, cart or order response data together with its cart state:
 * quantity in the cart, note and cart line id. Instances are plain mutable beans that
 * ProductConverter fills through setters. Two getters return a computed starting quantity when no
 * stored value exists, instead of just returning the field. The other getters return the stored
 * list and map references themselves, so changing a returned collection changes this model.
 */
package com.fenlerel.data.model;

import com.fenlerel.data.model.response.Badge;
import com.fenlerel.data.model.response.CategoryTree;
import com.fenlerel.data.model.response.product.BrandInfo;
import com.fenlerel.data.model.response.product.CategoryInfo;
import com.fenlerel.data.model.response.product.ImageUrls;
import com.fenlerel.data.model.response.product.ProductPropertyInfo;
import com.fenlerel.data.model.response.product.StoreProductInfo;
import com.fenlerel.data.model.response.product.TagInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Default Java serialization writes every non-transient field below. Each referenced response
 * type, such as Badge, BrandInfo or ImageUrls, must itself be serializable for an instance to be
 * written out.
 */
public class ProductModel implements Serializable {

    /**
     * Cart matching in the converter calls equals on each cart line's product id with this value,
     * so a null id never matches any line.
     */
    private Long id;
    private String name;
    /**
     * Boxed, so it is null when the source left it out; migroskop below is primitive and defaults
     * to false.
     */
    private Boolean newProduct;
    private boolean migroskop;
    private List<Badge> badges;
    private BrandInfo brand;
    private CategoryInfo category;
    /**
     * Whole-number prices in whatever unit the response uses. When built from StoreProductInfo,
     * shownPrice is the lowest of regular, sale and loyalty price; from cart or order products it
     * is copied as given.
     */
    private Integer regularPrice;
    private Integer shownPrice;
    private String description;
    private List<ImageUrls> images;
    /**
     * incrementAmount and unitAmount feed the fallback in getInitialIncrementAmount, so both must
     * be non-null whenever initialIncrementAmount is null.
     */
    private Integer incrementAmount;
    private Integer maxAmount;
    private StoreProductInfo.StatusEnum status;
    /**
     * Set by the converter through Unit.valueOf on the response's unit name.
     */
    private Unit unit;
    private Integer unitAmount;
    private List<TagInfo> productTags;
    private Integer initialIncrementAmount;
    private String sku;
    /**
     * Converters set 0 when no cart line matches this product, so a model coming out of them has a
     * number here.
     */
    private Integer cartAmount;
    /**
     * note and lineId are written only when a cart or order line is at hand; otherwise they keep
     * their previous value, which is null on a fresh model.
     */
    private String note;
    private Long lineId;
    private boolean useOnlyAlternativeUnit;
    private Unit alternativeUnit;
    /**
     * The converters copy these four alternative amounts only when the source reports an
     * alternative unit, so they stay null for products without one.
     */
    private Integer alternativeUnitIncrementAmount;
    private Integer alternativeUnitMaxAmount;
    private Integer alternativeUnitValue;
    private Integer alternativeUnitInitialIncrementAmount;
    /**
     * Copied on the cart-item and catalog paths but not on the order-item paths, where it stays
     * null.
     */
    private Map<String, List<String>> discounts;
    private List<String> discountDescriptions;
    private Map<String, List<ProductPropertyInfo>> propertyInfosMap;
    private List<CategoryTree> categoryAscendants;
    private String prettyName;

    public Unit getAlternativeUnit() {
        return alternativeUnit;
    }

    public Integer getAlternativeUnitIncrementAmount() {
        return alternativeUnitIncrementAmount;
    }

    // When not set, falls back to the larger of the alternative unit value and its increment amount
    public Integer getAlternativeUnitInitialIncrementAmount() {
        // A stored value is returned even when it is smaller than the computed one. Otherwise the
        // comparison unboxes both fields, so a null alternativeUnitValue or
        // alternativeUnitIncrementAmount throws NullPointerException. Example: value 500 with
        // increment 250 gives 500, and value 1 with increment 3 gives 3.
        Integer result = alternativeUnitInitialIncrementAmount;
        if (result == null) {
            if (alternativeUnitValue < alternativeUnitIncrementAmount) {
                result = alternativeUnitIncrementAmount;
            } else {
                result = alternativeUnitValue;
            }
        }
        return result;
    }

    public Integer getAlternativeUnitMaxAmount() {
        return alternativeUnitMaxAmount;
    }

    public Integer getAlternativeUnitValue() {
        return alternativeUnitValue;
    }

    public List<Badge> getBadges() {
        return badges;
    }

    public BrandInfo getBrand() {
        return brand;
    }

    public Integer getCartAmount() {
        return cartAmount;
    }

    public CategoryInfo getCategory() {
        return category;
    }

    public List<CategoryTree> getCategoryAscendants() {
        return categoryAscendants;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDiscountDescriptions() {
        return discountDescriptions;
    }

    public Map<String, List<String>> getDiscounts() {
        return discounts;
    }

    public Long getId() {
        return id;
    }

    /**
     * For models built from cart or order products this is an immutable one-element list, so add
     * or remove on it throws UnsupportedOperationException.
     */
    public List<ImageUrls> getImages() {
        return images;
    }

    public Integer getIncrementAmount() {
        return incrementAmount;
    }

    // When not set, falls back to the larger of the unit amount and the increment amount
    public Integer getInitialIncrementAmount() {
        // The comparison unboxes both fields, so a null unitAmount or incrementAmount throws
        // NullPointerException here. Example: unitAmount 250 and incrementAmount 100 return 250;
        // unitAmount 1 and incrementAmount 2 return 2. Equal values take the else branch and
        // return that same number.
        Integer result = initialIncrementAmount;
        if (result == null) {
            if (unitAmount < incrementAmount) {
                result = incrementAmount;
            } else {
                result = unitAmount;
            }
        }
        return result;
    }

    public Long getLineId() {
        return lineId;
    }

    public Integer getMaxAmount() {
        return maxAmount;
    }

    public String getName() {
        return name;
    }

    public Boolean getNewProduct() {
        return newProduct;
    }

    public String getNote() {
        return note;
    }

    public String getPrettyName() {
        return prettyName;
    }

    public List<TagInfo> getProductTags() {
        return productTags;
    }

    public Map<String, List<ProductPropertyInfo>> getPropertyInfosMap() {
        return propertyInfosMap;
    }

    public Integer getRegularPrice() {
        return regularPrice;
    }

    public Integer getShownPrice() {
        return shownPrice;
    }

    public String getSku() {
        return sku;
    }

    public StoreProductInfo.StatusEnum getStatus() {
        return status;
    }

    public Unit getUnit() {
        return unit;
    }

    public Integer getUnitAmount() {
        return unitAmount;
    }

    public boolean isMigroskop() {
        return migroskop;
    }

    public boolean isUseOnlyAlternativeUnit() {
        return useOnlyAlternativeUnit;
    }

    public void setAlternativeUnit(Unit alternativeUnit) {
        this.alternativeUnit = alternativeUnit;
    }

    public void setAlternativeUnitIncrementAmount(Integer alternativeUnitIncrementAmount) {
        this.alternativeUnitIncrementAmount = alternativeUnitIncrementAmount;
    }

    public void setAlternativeUnitInitialIncrementAmount(Integer alternativeUnitInitialIncrementAmount) {
        this.alternativeUnitInitialIncrementAmount = alternativeUnitInitialIncrementAmount;
    }

    public void setAlternativeUnitMaxAmount(Integer alternativeUnitMaxAmount) {
        this.alternativeUnitMaxAmount = alternativeUnitMaxAmount;
    }

    public void setAlternativeUnitValue(Integer alternativeUnitValue) {
        this.alternativeUnitValue = alternativeUnitValue;
    }

    public void setBadges(List<Badge> badges) {
        this.badges = badges;
    }

    public void setBrand(BrandInfo brand) {
        this.brand = brand;
    }

    public void setCartAmount(Integer cartAmount) {
        this.cartAmount = cartAmount;
    }

    public void setCategory(CategoryInfo category) {
        this.category = category;
    }

    public void setCategoryAscendants(List<CategoryTree> categoryAscendants) {
        this.categoryAscendants = categoryAscendants;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountDescriptions(List<String> discountDescriptions) {
        this.discountDescriptions = discountDescriptions;
    }

    public void setDiscounts(Map<String, List<String>> discounts) {
        this.discounts = discounts;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImages(List<ImageUrls> images) {
        this.images = images;
    }

    public void setIncrementAmount(Integer incrementAmount) {
        this.incrementAmount = incrementAmount;
    }

    public void setInitialIncrementAmount(Integer initialIncrementAmount) {
        this.initialIncrementAmount = initialIncrementAmount;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public void setMaxAmount(Integer maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMigroskop(boolean migroskop) {
        this.migroskop = migroskop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewProduct(Boolean newProduct) {
        this.newProduct = newProduct;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPrettyName(String prettyName) {
        this.prettyName = prettyName;
    }

    public void setProductTags(List<TagInfo> productTags) {
        this.productTags = productTags;
    }

    public void setPropertyInfosMap(Map<String, List<ProductPropertyInfo>> propertyInfosMap) {
        this.propertyInfosMap = propertyInfosMap;
    }

    public void setRegularPrice(Integer regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setShownPrice(Integer shownPrice) {
        this.shownPrice = shownPrice;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStatus(StoreProductInfo.StatusEnum status) {
        this.status = status;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public void setUnitAmount(Integer unitAmount) {
        this.unitAmount = unitAmount;
    }

    public void setUseOnlyAlternativeUnit(boolean useOnlyAlternativeUnit) {
        this.useOnlyAlternativeUnit = useOnlyAlternativeUnit;
    }
}
