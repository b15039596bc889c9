package app.view;

/**
 * Marks the home screen fragment (HomeFragment) for HomePresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface HomeFragmentView {
}
