package app.view;

/**
 * Marks the product suggestion screen (ProductSuggestionFragment) for ProfileFragmentHolder. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface ProfileView {
}
