/*
 * Holds the title and the query settings for one product listing, and fetches its pages through a
 * Criterion strategy object. Each static factory picks the Criterion subclass (brand, campaign,
 * category, favorites, search, search within a category, shopping list) and the title to show.
 * getProducts hands the page number to that criterion, which calls ProductServiceProvider and
 * returns an Observable that runs on the io scheduler and delivers on the Android main thread.
 * Filters, sort order and the hide-out-of-stock flag live on the shared criterion, so setters
 * called before a getProducts call shape that request. The whole object is Serializable; no
 * Observable is stored, since one is built on demand.
 */
package com.fenlerel.data.model.response.product;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.campaign.BaseCampaign;
import com.fenlerel.data.model.response.campaign.CampaignLinkType;
import com.fenlerel.data.model.response.campaign.ShoppingListCampaign;

import app.network.services.ProductServiceProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;

public class ProductListCriteria implements Serializable {
    private String title;

    /**
     * Only the two search factories set isSearch; the factories leave the brand, campaign and
     * shopping-list flags false, so these three change only through their setters.
     */
    private boolean isSearch = false;
    private boolean isShoppingList = false;
    private boolean isCampaign = false;
    private boolean isBrand = false;

    private Criterion criterion;

    /**
     * Private, so every instance comes from a factory and always has a criterion, which the
     * delegating getters below dereference without a null check.
     */
    private ProductListCriteria(String title, Criterion criterion) {
        this.title = title;
        this.criterion = criterion;
    }

    public static ProductListCriteria createFavoriteProductsListCriteria(String title) {
        return new ProductListCriteria(title, new FavoriteProductsCriterion());
    }

    public static ProductListCriteria createFromBrand(String title, Long brandId) {
        return new ProductListCriteria(title, new BrandProductsCriterion(brandId));
    }

    /**
     * The title is read from the campaign, so campaign must be non-null; categoryId stays null,
     * and the campaign request then carries no category.
     */
    public static ProductListCriteria createFromCampaign(BaseCampaign campaign) {
        return new ProductListCriteria(campaign.getTitle(), new CampaignCriterion(campaign, null));
    }

    public static ProductListCriteria createFromCampaign(BaseCampaign campaign, Long categoryId) {
        return new ProductListCriteria(campaign.getTitle(), new CampaignCriterion(campaign, categoryId));
    }

    /**
     * Takes the title from category.getData().getName(), so getData() must be non-null.
     */
    public static ProductListCriteria createFromCategory(Category category) {
        return new ProductListCriteria(category.getData().getName(), new CategoryCriterion(category));
    }

    public static ProductListCriteria createFromCategoryId(String title, Long categoryId) {
        return new ProductListCriteria(title, new CategoryCriterion(categoryId));
    }

    /**
     * The criterion built here stores only the id, so its categoryName and prettyName stay null.
     */
    public static ProductListCriteria createFromCategoryInfo(CategoryInfo categoryInfo) {
        return new ProductListCriteria(categoryInfo.getName(), new CategoryCriterion(categoryInfo));
    }

    /**
     * The query doubles as the title. filters may be null, and the search request then sends an
     * empty map.
     */
    public static ProductListCriteria createFromSearchQuery(String query, HashMap<String, String> filters) {
        ProductListCriteria productListCriteria = new ProductListCriteria(query, new SearchCriterion(query, filters));
        productListCriteria.setSearch(true);

        return productListCriteria;
    }

    public static ProductListCriteria createFromSearchWithCategoryQuery(String query, Long categoryId, HashMap<String, String> filters) {
        ProductListCriteria productListCriteria = new ProductListCriteria(query, new SearchWithCategoryCriterion(query, categoryId, filters));
        productListCriteria.setSearch(true);

        return productListCriteria;
    }

    /**
     * Both the title and the id used in requests come from shoppingListInfo, so it must be
     * non-null; categoryId may be null.
     */
    public static ProductListCriteria createFromShoppingListInfo(ShoppingListInfo shoppingListInfo, Long categoryId) {
        return new ProductListCriteria(shoppingListInfo.getName(), new ShoppingListCriterion(shoppingListInfo, categoryId));
    }

    /**
     * These getters read the shared Criterion fields, which only some subclasses fill: for example
     * getBrandId is null unless the criterion came from createFromBrand, and getShoppingListInfo
     * is null unless it came from createFromShoppingListInfo.
     */
    public Long getBrandId() {
        return criterion.brandId;
    }

    public BaseCampaign getCampaign() {
        return criterion.campaign;
    }

    public Criterion getCriterion() {
        return criterion;
    }

    /**
     * Null until setHideStocksOut is called, and the null is passed through to the request as is.
     */
    public Boolean getHideStocksOut() {
        return criterion.hideStocksOut;
    }

    /**
     * Each call builds a new Observable, so nothing is requested until the caller subscribes; the
     * current filter, sort and stock settings are read at call time.
     */
    public Observable<AppResponse<ProductSearchInfo>> getProducts(Integer pageNumber) {
        return criterion.getProducts(pageNumber);
    }

    public ShoppingListInfo getShoppingListInfo() {
        return criterion.shoppingListInfo;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBrand() {
        return isBrand;
    }

    public boolean isCampaign() {
        return isCampaign;
    }

    /**
     * Checks the criterion's type rather than a flag, so it is true for all three category
     * factories regardless of the setters.
     */
    public boolean isCategoryProductListing() {
        return criterion instanceof CategoryCriterion;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public boolean isShoppingList() {
        return isShoppingList;
    }

    public void setBrand(boolean brand) {
        isBrand = brand;
    }

    public void setCampaign(boolean campaign) {
        isCampaign = campaign;
    }

    /**
     * Replaces the whole map rather than merging into it. Brand, category and search criteria send
     * null as an empty map, while the shopping-list paths pass null on unchanged.
     */
    public void setFilteredAggregations(HashMap<String, String> filteredAggregations) {
        criterion.filteredAggregations = filteredAggregations;
    }

    public void setHideStocksOut(Boolean hideStocksOut) {
        criterion.hideStocksOut = hideStocksOut;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setShoppingList(boolean shoppingList) {
        isShoppingList = shoppingList;
    }

    /**
     * Passed to the service unchanged; null while unset.
     */
    public void setSortOrder(String sortOrder) {
        criterion.sortOrder = sortOrder;
    }

    public static class BrandProductsCriterion extends Criterion {
        public BrandProductsCriterion(Long brandId) {
            this.brandId = brandId;
        }

        @Override
        public Observable<AppResponse<ProductSearchInfo>> getProducts(Integer pageNumber) {
            ProductServiceProvider provider = ProductServiceProvider.getInstance();
            // A null field is swapped for a fresh empty map only for this request; the stored
            // field stays null.
            HashMap<String, String> filters = filteredAggregations == null ? new HashMap<>() : filteredAggregations;
            // subscribeOn(io) runs the network call off the UI thread, and observeOn(mainThread)
            // delivers results on the Android main thread so subscribers can touch views.
            return provider.productService.getByBrandId(brandId,
                pageNumber,
                filters,
                sortOrder,
                hideStocksOut
            ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        }
    }

    public static class CampaignCriterion extends Criterion {
        public CampaignCriterion(BaseCampaign campaign, Long categoryId) {
            this.campaign = campaign;
            this.categoryId = categoryId;
        }

        @Override
        public Observable<AppResponse<ProductSearchInfo>> getProducts(Integer pageNumber) {
            // A SHOPPING_LIST campaign must be a ShoppingListCampaign for this cast to succeed;
            // its list id then goes through the shopping-list request, with filteredAggregations
            // passed even when null.
            if (campaign.getLinkType() == CampaignLinkType.SHOPPING_LIST) {
                return ProductServiceProvider.getInstance().getProductsByShoppingList(
                    ((ShoppingListCampaign) campaign).getShoppingList().getId(),
                    categoryId,
                    pageNumber,
                    filteredAggregations,
                    sortOrder,
                    hideStocksOut
                ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            } else {
                ProductServiceProvider provider = ProductServiceProvider.getInstance();
                CampaignLinkType linkType = campaign.getLinkType();
                HashMap<String, String> filters = filteredAggregations == null ? new HashMap<>() : filteredAggregations;
                // Any other link type is sent by its enum name as the discount type, for example a
                // constant NAMED_X is sent as "NAMED_X"; categoryId is null when built by the
                // one-argument factory.
                return provider.productService.getProductsByDiscountType(
                    linkType.name(),
                    pageNumber,
                    categoryId,
                    filters,
                    sortOrder,
                    hideStocksOut
                ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            }
        }
    }

    public static class CategoryCriterion extends Criterion {
        /**
         * Redeclares categoryId and hides Criterion.categoryId, so code holding this object as a
         * Criterion reads the base field, which stays null for category criteria; getCategoryId
         * and getProducts use this field.
         */
        public Long categoryId;
        public String categoryName;
        public String prettyName;

        public CategoryCriterion(Category category) {
            this.categoryId = category.getData().getId();
            this.categoryName = category.getData().getName();
            this.prettyName = category.getData().getPrettyName();
        }

        /**
         * Unlike the first constructor it also sets the filters and leaves prettyName null.
         */
        public CategoryCriterion(Category category, HashMap<String, String> smartFiltersMap) {
            this.categoryId = category.getData().getId();
            this.categoryName = category.getData().getName();
            this.filteredAggregations = smartFiltersMap;
        }

        /**
         * Only the id is known here; the name fields stay null.
         */
        public CategoryCriterion(CategoryInfo categoryInfo) {
            this.categoryId = categoryInfo.getId();
        }

        public CategoryCriterion(Long categoryId) {
            this.categoryId = categoryId;
        }

        public Long getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getPrettyName() {
            return prettyName;
        }

        @Override
        public Observable<AppResponse<ProductSearchInfo>> getProducts(Integer pageNumber) {
            ProductServiceProvider provider = ProductServiceProvider.getInstance();
            HashMap<String, String> filters = filteredAggregations == null ? new HashMap<>() : filteredAggregations;
            return provider.productService.getByCategoryId(categoryId,
                    pageNumber,
                    filters,
                    sortOrder,
                    hideStocksOut
            ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        }
    }

    public static class FavoriteProductsCriterion extends Criterion {
        /**
         * Private, so only ProductListCriteria can create it.
         */
        private FavoriteProductsCriterion() {
        }

        @Override
        public Observable<AppResponse<ProductSearchInfo>> getProducts(Integer pageNumber) {
            // Ignores the page number, filters, sort order and stock flag, so every page request
            // returns the same full favorites response.
            return ProductServiceProvider.getInstance().productService.getFavoriteProducts()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        }
    }

    public static class SearchCriterion extends Criterion {
        public String query;

        /**
         * smartFiltersMap becomes the criterion's filter map and may be null.
         */
        public SearchCriterion(String query, HashMap<String, String> smartFiltersMap) {
            this.query = query;
            this.filteredAggregations = smartFiltersMap;
        }

        @Override
        public Observable<AppResponse<ProductSearchInfo>> getProducts(Integer pageNumber) {
            ProductServiceProvider provider = ProductServiceProvider.getInstance();
            HashMap<String, String> filters = filteredAggregations == null ? new HashMap<>() : filteredAggregations;
            return provider.productService.searchProduct(query,
                    pageNumber,
                    filters,
                    sortOrder,
                    hideStocksOut
            ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        }
    }

    public static class SearchWithCategoryCriterion extends Criterion {
        public String query;

        public SearchWithCategoryCriterion(String query, Long categoryId, HashMap<String, String> smartFiltersMap) {
            this.query = query;
            this.filteredAggregations = smartFiltersMap;
            this.categoryId = categoryId;
        }

        @Override
        public Observable<AppResponse<ProductSearchInfo>> getProducts(Integer pageNumber) {
            ProductServiceProvider provider = ProductServiceProvider.getInstance();
            HashMap<String, String> filters = filteredAggregations == null ? new HashMap<>() : filteredAggregations;
            return provider.productService.searchProductWithCategory(query,
                    categoryId,
                    pageNumber,
                    filters,
                    sortOrder,
                    hideStocksOut
            ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        }
    }

    public static class ShoppingListCriterion extends Criterion {
        public ShoppingListCriterion(ShoppingListInfo shoppingListInfo, Long categoryId) {
            this.shoppingListInfo = shoppingListInfo;
            this.categoryId = categoryId;
        }

        @Override
        public Observable<AppResponse<ProductSearchInfo>> getProducts(Integer pageNumber) {
            // Unlike the other branches, null filters are not replaced by an empty map here;
            // shoppingListInfo must be non-null for getId().
            return ProductServiceProvider.getInstance().getProductsByShoppingList(
                shoppingListInfo.getId(),
                categoryId,
                pageNumber,
                filteredAggregations,
                sortOrder,
                hideStocksOut
            ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        }
    }

    /**
     * Base for all query strategies: it holds the union of fields any subclass needs, and each
     * subclass fills only its own. All fields are public and mutable, and the outer class's
     * setters write them directly. Serialization carries them along with ProductListCriteria.
     */
    public abstract static class Criterion implements Serializable {
        public Long brandId;
        public BaseCampaign campaign;
        public Long categoryId;
        public HashMap<String, String> filteredAggregations;
        public Boolean hideStocksOut;
        public ShoppingListInfo shoppingListInfo;
        public String sortOrder;

        /**
         * Private, so only classes nested in ProductListCriteria can extend it.
         */
        private Criterion() {
        }

        public BaseCampaign getCampaign() {
            return campaign;
        }

        public abstract Observable<AppResponse<ProductSearchInfo>> getProducts(Integer pageNumber);

        public ShoppingListInfo getShoppingListInfo() {
            return shoppingListInfo;
        }
    }
}
