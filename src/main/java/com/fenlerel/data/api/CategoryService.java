package com.fenlerel.data.api;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.product.Category;
import com.fenlerel.data.model.response.product.CategoryInfo;
import com.fenlerel.data.model.response.product.SimpleCategory;

import app.net.json.Cacheable;

import h.a.n_2;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CategoryService {

    @Cacheable
    @GET("categories")
    n_2<AppResponse<Category[]>> getCategoryTree();

    @GET("/categories/{id}")
    n_2<AppResponse<CategoryInfo>> getCategoryById(@Path("id") Long id);

    @Cacheable
    @GET("/categories/top-level")
    n_2<AppResponse<List<SimpleCategory>>> getTopLevelCategories();
}
