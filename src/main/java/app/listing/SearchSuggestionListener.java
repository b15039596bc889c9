package app.listing;

import android.view.View;

import com.fenlerel.fragment.SearchFragment;

import app.listeners.SearchListenerA;

/**
 * Tapping a suggestion fills the search box and runs the search at once. The adapter's callback
 * must be a SearchListenerA.
 */
public final class SearchSuggestionListener implements View.OnClickListener {
    public final SearchSuggestionAdapter adapter;
    public final String query;

    public SearchSuggestionListener(SearchSuggestionAdapter searchSuggestionAdapter, String query) {
        this.adapter = searchSuggestionAdapter;
        this.query = query;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchFragment fragment = ((SearchListenerA) this.adapter.callback).fragment;
        fragment.etSearch.setText(this.query);
        fragment.performSearch();
    }
}
