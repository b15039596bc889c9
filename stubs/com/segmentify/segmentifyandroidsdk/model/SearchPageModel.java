// Stand-in for the Segmentify Android SDK (not served by the registry):
// a search page view.
package com.segmentify.segmentifyandroidsdk.model;

public class SearchPageModel extends SegmentifyObject {
    private String query;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
