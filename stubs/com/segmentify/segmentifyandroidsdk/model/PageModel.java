// Stand-in for the Segmentify Android SDK (not served by the registry):
// a page view.
package com.segmentify.segmentifyandroidsdk.model;

public class PageModel extends SegmentifyObject {
    private String category;
    private String subCategory;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }
}
