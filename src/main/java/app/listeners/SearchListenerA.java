/*
 * Binds the search suggestion adapter's SearchCallback to one search fragment, held in a final
 * field set at construction.
 */
package app.listeners;

import app.listing.SearchSuggestionAdapter;

import com.fenlerel.fragment.SearchFragment;

public final class SearchListenerA implements SearchSuggestionAdapter.SearchCallback {
    public final SearchFragment fragment;

    public SearchListenerA(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
