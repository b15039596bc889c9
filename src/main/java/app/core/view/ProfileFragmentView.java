package app.core.view;

/**
 * Marks the profile screen (ProfileFragment) for ProfilePresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface ProfileFragmentView {
}
