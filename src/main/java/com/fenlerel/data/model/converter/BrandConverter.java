/*
 * Turns the grouped brand response into a two-level BrandModel list. Each group becomes one entry
 * with its label and image, holding child entries for the group's brands.
 */
package com.fenlerel.data.model.converter;

import com.fenlerel.data.model.response.Brand;
import com.fenlerel.data.model.response.BrandModel;
import com.fenlerel.data.model.response.Group;
import com.fenlerel.data.model.response.product.ImageUrls;

import java.util.ArrayList;
import java.util.List;

public class BrandConverter {

    private BrandConverter() {
    }

    public static List<BrandModel> convertToBrandModel(List<Group> groups) {
        List<BrandModel> brandModels = new ArrayList<>();
        List<BrandModel> subItemBrandModels = null;

        for (Group group : groups) {
            // Reset for each group, so a group without shopping lists gets null children rather
            // than the previous group's list.
            subItemBrandModels = null;
            if (group.getShoppingLists() != null) {
                subItemBrandModels = new ArrayList<>();

                for (Brand brand : group.getShoppingLists()) {

                    // Uses the first image entry's BRAND url; a brand with an empty image list
                    // throws IndexOutOfBoundsException.
                    subItemBrandModels.add(new BrandModel(brand.getName(), brand.getImageUrls().get(0).getUrls().get("BRAND"), brand.getId()));
                }
            }
            brandModels.add(new BrandModel(group.getLabel(), group.getImageUrl(), subItemBrandModels));
        }

        return brandModels;
    }
}
