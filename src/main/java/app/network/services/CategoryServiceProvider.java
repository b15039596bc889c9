/*
 * Holds a CategoryService that ApiClient.createService builds when this object is constructed.
 */
package app.network.services;

import com.fenlerel.data.api.CategoryService;

import app.network2.ApiClient;

public class CategoryServiceProvider {

    public static CategoryServiceProvider instance;

    public CategoryService categoryService;

    public CategoryServiceProvider() {
        categoryService = ApiClient.createService(CategoryService.class);
    }

}
