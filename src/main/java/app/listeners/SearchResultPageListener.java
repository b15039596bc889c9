package app.listeners;

import com.fenlerel.fragment.SearchResultFragment;

public final class SearchResultPageListener implements f.c.a.c.a.b_2.c_2 {
    public final SearchResultFragment fragment;

    public SearchResultPageListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        SearchResultFragment searchResultFragment = fragment;
        String query = searchResultFragment.query;
        // The page number goes up by one before loading. page must not be null, or unboxing
        // throws.
        searchResultFragment.page = Integer.valueOf(searchResultFragment.page.intValue() + 1);
        fragment.loader.load(query, searchResultFragment.page, false);
    }
}
