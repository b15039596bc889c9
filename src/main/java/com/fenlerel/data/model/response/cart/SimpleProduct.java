/*
 * Holds one product's data as a mutable, serializable bean: naming and category, prices, ordering
 * amounts for a unit and an alternative unit, discounts, badges, images, a status and a storage
 * condition. Each field is reached only through its own getter and setter, with no validation,
 * defaults or derived values. Any rule about ranges, or about how fields relate, lives with the
 * code that fills or reads the object. The nested StorageConditionEnum limits the storage field to
 * three choices.
 */
package com.fenlerel.data.model.response.cart;

import com.fenlerel.data.model.response.Badge;
import com.fenlerel.data.model.response.product.StoreProductInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Java serialization of an instance succeeds only when the Badge objects and the runtime List and
 * Map implementations put into the fields are themselves serializable; the two enum fields always
 * are.
 */
public class SimpleProduct implements Serializable {

    /**
     * Each constant's value string is spelled exactly like the constant's name, so getValue() and
     * name() give the same text for all three; renaming a constant without touching its argument
     * would make them differ.
     */
    public enum StorageConditionEnum {
        NORMAL("NORMAL"),

        COLD("COLD"),

        FROZEN("FROZEN");

        /**
         * Set once by the constructor and exposed only through getValue().
         */
        private String value;

        StorageConditionEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The alternativeUnit fields are held apart from unit and its amounts; nothing here links the
     * two groups or requires the alternative ones to be filled when useOnlyAlternativeUnit is
     * true.
     */
    private String alternativeUnit;
    /**
     * These amounts are Integer rather than int, so each may be null when never set, and unboxing
     * a null one into an int throws NullPointerException.
     */
    private Integer alternativeUnitIncrementAmount;
    private Integer alternativeUnitInitialIncrementAmount;
    private Integer alternativeUnitMaxAmount;
    private Integer alternativeUnitValue;
    /**
     * Collection fields are stored and returned by reference, not copied, so changes a caller
     * makes to a list or map after passing or receiving it show up here too.
     */
    private List<Badge> badges;
    private String brandName;
    private String description;
    private Map<String, String> dimensionImageUrlMap;
    private List<String> discountDescriptions;
    /**
     * Each key maps to its own list of strings; this map and discountDescriptions are set
     * separately and never checked against each other.
     */
    private Map<String, List<String>> discounts;
    private String externalCategoryId;
    private Integer incrementAmount;
    private Integer initialIncrementAmount;
    private Integer maxAmount;
    /**
     * The three boolean flags are primitives that default to false when never set, unlike the
     * Integer fields, which default to null.
     */
    private boolean migroskop;
    private String name;
    private boolean newProduct;
    /**
     * regularPrice and shownPrice are independent values; nothing here computes one from the other
     * or from the discounts.
     */
    private Integer regularPrice;
    private String rootCategoryName;
    private Integer shownPrice;
    private String sku;
    /**
     * Typed with StoreProductInfo.StatusEnum, so this field shares its set of values with that
     * class.
     */
    private StoreProductInfo.StatusEnum status;
    /**
     * Null until set; the enum only restricts which non-null values are possible.
     */
    private StorageConditionEnum storageCondition;
    private String unit;
    private Integer unitAmount;
    private boolean useOnlyAlternativeUnit;

    public String getAlternativeUnit() {
        return alternativeUnit;
    }

    public Integer getAlternativeUnitIncrementAmount() {
        return alternativeUnitIncrementAmount;
    }

    public Integer getAlternativeUnitInitialIncrementAmount() {
        return alternativeUnitInitialIncrementAmount;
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

    public String getBrandName() {
        return brandName;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getDimensionImageUrlMap() {
        return dimensionImageUrlMap;
    }

    public List<String> getDiscountDescriptions() {
        return discountDescriptions;
    }

    public Map<String, List<String>> getDiscounts() {
        return discounts;
    }

    public String getExternalCategoryId() {
        return externalCategoryId;
    }

    public Integer getIncrementAmount() {
        return incrementAmount;
    }

    public Integer getInitialIncrementAmount() {
        return initialIncrementAmount;
    }

    public Integer getMaxAmount() {
        return maxAmount;
    }

    public String getName() {
        return name;
    }

    public Integer getRegularPrice() {
        return regularPrice;
    }

    public String getRootCategoryName() {
        return rootCategoryName;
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

    public StorageConditionEnum getStorageCondition() {
        return storageCondition;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getUnitAmount() {
        return unitAmount;
    }

    public boolean isMigroskop() {
        return migroskop;
    }

    public boolean isNewProduct() {
        return newProduct;
    }

    /**
     * The is prefix follows the bean rule for primitive boolean properties, pairing with
     * setUseOnlyAlternativeUnit.
     */
    public boolean isUseOnlyAlternativeUnit() {
        return useOnlyAlternativeUnit;
    }

    public void setAlternativeUnit(String alternativeUnit) {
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

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDimensionImageUrlMap(Map<String, String> dimensionImageUrlMap) {
        this.dimensionImageUrlMap = dimensionImageUrlMap;
    }

    public void setDiscountDescriptions(List<String> discountDescriptions) {
        this.discountDescriptions = discountDescriptions;
    }

    public void setDiscounts(Map<String, List<String>> discounts) {
        this.discounts = discounts;
    }

    public void setExternalCategoryId(String externalCategoryId) {
        this.externalCategoryId = externalCategoryId;
    }

    public void setIncrementAmount(Integer incrementAmount) {
        this.incrementAmount = incrementAmount;
    }

    public void setInitialIncrementAmount(Integer initialIncrementAmount) {
        this.initialIncrementAmount = initialIncrementAmount;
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

    public void setNewProduct(boolean newProduct) {
        this.newProduct = newProduct;
    }

    public void setRegularPrice(Integer regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setRootCategoryName(String rootCategoryName) {
        this.rootCategoryName = rootCategoryName;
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

    public void setStorageCondition(StorageConditionEnum storageCondition) {
        this.storageCondition = storageCondition;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitAmount(Integer unitAmount) {
        this.unitAmount = unitAmount;
    }

    public void setUseOnlyAlternativeUnit(boolean useOnlyAlternativeUnit) {
        this.useOnlyAlternativeUnit = useOnlyAlternativeUnit;
    }
}
