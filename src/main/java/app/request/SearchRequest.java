/*
 * Carries one search query string given at construction.
 */
package app.request;

public class SearchRequest {
    public String query;
    public SearchRequest(String query) {
        this.query = query;
    }
}
