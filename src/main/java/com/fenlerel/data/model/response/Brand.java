package com.fenlerel.data.model.response;

import com.fenlerel.data.model.response.product.ImageUrls;

import java.io.Serializable;
import java.util.List;

/**
 * One brand of a brand group; its logo is under the "BRAND" key of the first imageUrls entry.
 */
public class Brand implements Serializable {
    private Long id;
    private List<ImageUrls> imageUrls;
    private String name;

    public Long getId() {
        return this.id;
    }

    public List<ImageUrls> getImageUrls() {
        return this.imageUrls;
    }

    public String getName() {
        return this.name;
    }
}
