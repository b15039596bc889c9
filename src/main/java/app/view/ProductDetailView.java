package app.view;

/**
 * Marks the product detail screen (ProductDetailFragment) for ProductDetailPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface ProductDetailView {
}
