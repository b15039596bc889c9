package app.core.contract;

/**
 * Marks the search result screen for SearchResultPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface SearchResultView {
}
