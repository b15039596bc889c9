/*
 * Holds one product's details as sold in a given store, as a mutable bean that is filled through
 * its setters and read through its getters. It carries prices, amount-step rules for a main unit
 * and for an alternative unit, catalog links such as brand, category path, images and tags, and
 * discount text. No method computes anything or checks one field against another; each accessor
 * only reads or writes its own field. The nested enums give fixed sets of product status and
 * measurement units, and each constant carries a string equal to its own name.
 */
package com.fenlerel.data.model.response.product;

import com.fenlerel.data.model.response.Badge;
import com.fenlerel.data.model.response.CategoryTree;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Because the class is Serializable, Java serialization writes every non-transient field, so each
 * non-null referenced object, such as the brand, category, images and tag lists, must itself be
 * serializable or writing fails with NotSerializableException.
 */
public class StoreProductInfo implements Serializable {

    /**
     * The five alternative-unit fields form a second set of unit, step and limit values beside
     * unit, incrementAmount, initialIncrementAmount and maxAmount; no code here relates one set to
     * the other or checks them against each other.
     */
    private AlternativeUnitEnum alternativeUnit;
    private Integer alternativeUnitIncrementAmount;
    private Integer alternativeUnitInitialIncrementAmount;
    private Integer alternativeUnitMaxAmount;
    private Integer alternativeUnitValue;
    private List<Badge> badges;
    /**
     * The four prices (base, loyalty, regular, sale) are nullable Integer values with no unit or
     * scale given here, and no code compares them, so a missing price stays null and callers must
     * guard before unboxing to avoid a NullPointerException.
     */
    private Integer basePrice;
    private BrandInfo brand;
    private CategoryInfo category;
    private List<CategoryTree> categoryAscendants;
    private String description;
    private List<String> discountDescriptions;
    /**
     * Both the map and its lists belong to whoever set them; they are stored and returned by
     * reference, so changes made through getDiscounts are seen by every holder of this instance.
     */
    private Map<String, List<String>> discounts;
    private String externalCategoryId;
    private Long id;
    private List<ImageUrls> images;
    private Integer incrementAmount;
    private Integer initialIncrementAmount;
    private Integer loyaltyPrice;
    private Integer maxAmount;
    /**
     * Primitive boolean, so a new instance reports false rather than null when nothing sets it;
     * the same holds for useOnlyAlternativeUnit, unlike the Boolean newProduct, which can be null.
     */
    private boolean migroskop;
    private String name;
    private Boolean newProduct;
    private String prettyName;
    private List<TagInfo> productTags;
    /**
     * Like the other collections, this map is null until set, so readers should not assume an
     * empty map.
     */
    private Map<String, List<ProductPropertyInfo>> propertyInfosMap;
    private Integer regularPrice;
    private Integer salePrice;
    private String sku;
    private StatusEnum status;
    private Long storeId;
    private UnitEnum unit;
    private Integer unitAmount;
    private boolean useOnlyAlternativeUnit;

    public AlternativeUnitEnum getAlternativeUnit() {
        return this.alternativeUnit;
    }

    public Integer getAlternativeUnitIncrementAmount() {
        return this.alternativeUnitIncrementAmount;
    }

    public Integer getAlternativeUnitInitialIncrementAmount() {
        return this.alternativeUnitInitialIncrementAmount;
    }

    public Integer getAlternativeUnitMaxAmount() {
        return this.alternativeUnitMaxAmount;
    }

    public Integer getAlternativeUnitValue() {
        return this.alternativeUnitValue;
    }

    /**
     * Returns the stored list itself, not a copy; the same applies to every collection getter in
     * this class.
     */
    public List<Badge> getBadges() {
        return this.badges;
    }

    public Integer getBasePrice() {
        return this.basePrice;
    }

    public BrandInfo getBrand() {
        return this.brand;
    }

    public CategoryInfo getCategory() {
        return this.category;
    }

    public List<CategoryTree> getCategoryAscendants() {
        return this.categoryAscendants;
    }

    public String getDescription() {
        return this.description;
    }

    public List<String> getDiscountDescriptions() {
        return this.discountDescriptions;
    }

    public Map<String, List<String>> getDiscounts() {
        return this.discounts;
    }

    public String getExternalCategoryId() {
        return this.externalCategoryId;
    }

    public Long getId() {
        return this.id;
    }

    public List<ImageUrls> getImages() {
        return this.images;
    }

    public Integer getIncrementAmount() {
        return this.incrementAmount;
    }

    public Integer getInitialIncrementAmount() {
        return this.initialIncrementAmount;
    }

    public Integer getLoyaltyPrice() {
        return this.loyaltyPrice;
    }

    public Integer getMaxAmount() {
        return this.maxAmount;
    }

    public String getName() {
        return this.name;
    }

    /**
     * May return null, so a condition such as if (getNewProduct()) throws NullPointerException
     * when the field was never set.
     */
    public Boolean getNewProduct() {
        return this.newProduct;
    }

    public String getPrettyName() {
        return this.prettyName;
    }

    public List<TagInfo> getProductTags() {
        return this.productTags;
    }

    public Map<String, List<ProductPropertyInfo>> getPropertyInfosMap() {
        return this.propertyInfosMap;
    }

    public Integer getRegularPrice() {
        return this.regularPrice;
    }

    public Integer getSalePrice() {
        return this.salePrice;
    }

    public String getSku() {
        return this.sku;
    }

    public StatusEnum getStatus() {
        return this.status;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public UnitEnum getUnit() {
        return this.unit;
    }

    public Integer getUnitAmount() {
        return this.unitAmount;
    }

    /**
     * The two primitive flags use the is prefix, which JavaBeans introspection recognizes as the
     * getter for a boolean property.
     */
    public boolean isMigroskop() {
        return this.migroskop;
    }

    public boolean isUseOnlyAlternativeUnit() {
        return this.useOnlyAlternativeUnit;
    }

    /**
     * Setters store the argument as given, including null, with no validation; passing null simply
     * clears the field.
     */
    public void setAlternativeUnit(AlternativeUnitEnum alternativeUnit) {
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

    public void setBasePrice(Integer basePrice) {
        this.basePrice = basePrice;
    }

    public void setBrand(BrandInfo brandInfo) {
        this.brand = brandInfo;
    }

    public void setCategory(CategoryInfo categoryInfo) {
        this.category = categoryInfo;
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

    public void setExternalCategoryId(String externalCategoryId) {
        this.externalCategoryId = externalCategoryId;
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

    public void setLoyaltyPrice(Integer loyaltyPrice) {
        this.loyaltyPrice = loyaltyPrice;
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

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Accepts any StatusEnum or null; nothing here restricts which status changes are allowed.
     */
    public void setStatus(StatusEnum statusEnum) {
        this.status = statusEnum;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setUnit(UnitEnum unitEnum) {
        this.unit = unitEnum;
    }

    public void setUnitAmount(Integer unitAmount) {
        this.unitAmount = unitAmount;
    }

    /**
     * Only records the flag; no getter or setter here consults it when unit or amount values are
     * read.
     */
    public void setUseOnlyAlternativeUnit(boolean useOnlyAlternativeUnit) {
        this.useOnlyAlternativeUnit = useOnlyAlternativeUnit;
    }

    /**
     * Enums are serialized by constant name, so renaming a constant breaks reading instances
     * written earlier.
     */
    public enum StatusEnum implements Serializable {
        WAITING("WAITING"),
        IN_SALE("IN_SALE"),
        STOCK_OUT("STOCK_OUT"),
        SEASON_OUT("SEASON_OUT"),
        DELIST("DELIST");

        /**
         * Every constant passes its own name, so getValue, toString and name() return the same
         * text, e.g. IN_SALE gives "IN_SALE".
         */
        private String value;

        public String toString() {
            // String.valueOf turns a null value into the text "null" instead of throwing; every
            // constant here sets a non-null value.
            return String.valueOf(this.value);
        }

        private StatusEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Has the same twelve constants and strings as AlternativeUnitEnum but is a separate type, so
     * a UnitEnum cannot be assigned to alternativeUnit; converting needs
     * AlternativeUnitEnum.valueOf(unit.name()) or a match on getValue.
     */
    public enum UnitEnum {
        PIECE("PIECE"),
        GRAM("GRAM"),
        MILLILITER("MILLILITER"),
        BUNCH("BUNCH"),
        MILLIMETER("MILLIMETER"),
        SET("SET"),
        TOME("TOME"),
        SACK("SACK"),
        SQUARE_MILLIMETER("SQUARE_MILLIMETER"),
        CUBIC_MILLIMETER("CUBIC_MILLIMETER"),
        ROLL("ROLL"),
        PACKET("PACKET");

        private String value;

        public String toString() {
            return String.valueOf(this.value);
        }

        private UnitEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Adding a constant to only one of the two unit enums makes that name-based conversion throw
     * IllegalArgumentException for the new constant.
     */
    public enum AlternativeUnitEnum {
        PIECE("PIECE"),
        GRAM("GRAM"),
        MILLILITER("MILLILITER"),
        BUNCH("BUNCH"),
        MILLIMETER("MILLIMETER"),
        SET("SET"),
        TOME("TOME"),
        SACK("SACK"),
        SQUARE_MILLIMETER("SQUARE_MILLIMETER"),
        CUBIC_MILLIMETER("CUBIC_MILLIMETER"),
        ROLL("ROLL"),
        PACKET("PACKET");

        private String value;

        public String toString() {
            return String.valueOf(this.value);
        }

        private AlternativeUnitEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
