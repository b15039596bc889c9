package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.product.Category;
import com.fenlerel.data.model.response.product.CategoryInfo;
import com.fenlerel.data.model.response.product.SimpleCategory;

import app.net.json.Cacheable;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Fetches the category tree, one category by id, and the top-level categories. Two of these calls
 * carry the Cacheable annotation.
 */
public interface CategoryService {

    @Cacheable
    @GET("categories")
    Observable<AppResponse<Category[]>> getCategoryTree();

    /**
     * The id is placed into the path, which starts with a slash and so resolves from the host
     * root, unlike the relative categories path above.
     */
    @GET("/categories/{id}")
    Observable<AppResponse<CategoryInfo>> getCategoryById(@Path("id") Long id);

    @Cacheable
    @GET("/categories/top-level")
    Observable<AppResponse<List<SimpleCategory>>> getTopLevelCategories();
}
